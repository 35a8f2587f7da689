// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.response.model.JsonParseable: the models' base
// under its second name, so it is BaseJsonParse.
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public abstract class JsonParseable extends BaseJsonParse {
}
