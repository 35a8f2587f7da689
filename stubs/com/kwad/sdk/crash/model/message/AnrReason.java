// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.crash.model.message.AnrReason (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.crash.model.message;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class AnrReason extends BaseJsonParse {
    public String mLongMsg;
    public String mShortMsg;
    public String mTag;
}
