// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.config.item.entry.ConfigEntry (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.core.config.item.entry;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class ConfigEntry extends BaseJsonParse {
    public String valueA;
    public String valueB;
}
