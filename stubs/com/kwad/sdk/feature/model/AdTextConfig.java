// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.feature.model.AdTextConfig (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.feature.model;

import com.kwad.sdk.core.response.json.BaseJsonParse;
import com.kwad.sdk.model.text.AdText;

import java.util.List;

public class AdTextConfig extends BaseJsonParse {
    public List<AdTextConfig.AdTextInfo> textInfoList;
    public List<String> textList;

    // the model its adapter serves as com.kwad.sdk.model.text.AdText.AdTextInfo, under the name these adapters give it
    public static class AdTextInfo extends AdText.AdTextInfo {
    }
}
