// Stand-in for the Kuaishou ad SDK internal com.kwad.components.core.webview.jshandler.AdDataHandler: only its
// AdResult, the ad list a bridge pushes to the page (the templates' JSON under "adTemplateList").
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.json.BaseJsonParse;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdDataHandler {
    public static final class AdResult extends BaseJsonParse {
        private final AdResultData mData;

        public AdResult(AdResultData data) {
            mData = data;
        }

        @Override
        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            JSONArray list = new JSONArray();
            for (AdTemplate template : mData.getAdTemplateList()) {
                list.put(template.toJson());
            }
            try {
                json.put("adTemplateList", list);
            } catch (org.json.JSONException ignored) {
            }
            return json;
        }
    }
}
