// Stand-in for the Kuaishou ad SDK internal com.kwad.components.core.webview.tachikoma.model.TachikomaOptions: a JSON
// model the reward page's bridge passes along as it came.
package com.kwad.components.core.webview.tachikoma.model;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class TachikomaOptions extends BaseJsonParse {
}
