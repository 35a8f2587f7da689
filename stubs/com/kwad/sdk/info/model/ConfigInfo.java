// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.info.model.ConfigInfo (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.info.model;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class ConfigInfo extends BaseJsonParse {
    public String configExtra;
    public String configGroup;
    public int configId;
    public String configKey;
    public String configType;
    public String configValue;
}
