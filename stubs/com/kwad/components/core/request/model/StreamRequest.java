// Stand-in for the Kuaishou ad SDK internal com.kwad.components.core.request.model.StreamRequest (holder of the models its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.components.core.request.model;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class StreamRequest {
    public static class StreamInfo extends BaseJsonParse {
        public int streamLength;
        public int streamOffset;
        public int streamPosition;
        public int streamType;
    }
}
