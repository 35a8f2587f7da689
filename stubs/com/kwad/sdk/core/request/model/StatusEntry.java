// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.request.model.StatusEntry (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.core.request.model;

import com.kwad.sdk.core.response.json.BaseJsonParse;

// no adapter in the repo serves this model: it keeps the JSON object it is given and writes it back
public class StatusEntry extends BaseJsonParse {
}
