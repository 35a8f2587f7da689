// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.trace.model.ExtraInfo (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.trace.model;

import com.kwad.sdk.core.response.json.BaseJsonParse;

import java.util.List;

// the model its adapter serves as com.kwad.sdk.trace.extra.ExtraInfo, under the name these adapters give it
public class ExtraInfo extends com.kwad.sdk.trace.extra.ExtraInfo {
    public static class Detail extends BaseJsonParse {
        public boolean enabled;
        public List<ExtraInfo.ItemInfo> itemInfoList;
        public String name;
    }

    public static class ItemInfo extends BaseJsonParse {
        public List<ExtraInfo.ItemInfo> children;
        public String className;
        public String fieldName;
        public String hint;
        public List<String> nameList;
        public String subtitle;
        public String title;
    }
}
