// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.trace.items.model.ItemListConfig (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.trace.items.model;

import com.kwad.sdk.core.response.json.BaseJsonParse;

import java.util.List;

public class ItemListConfig extends BaseJsonParse {
    public List<ItemListEntry> entries;
    public int listType;
}
