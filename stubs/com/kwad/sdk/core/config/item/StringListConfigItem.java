// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.config.item.StringListConfigItem: a config item
// holding a list of strings (a JSON array).
package com.kwad.sdk.core.config.item;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class StringListConfigItem extends ConfigItem<List<String>> {
    public StringListConfigItem(String key, List<String> defaultValue) {
        super(key, defaultValue);
    }

    @Override
    protected List<String> parse(JSONObject json, String key) {
        JSONArray array = json.optJSONArray(key);
        if (array == null) {
            return getDefault();
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
