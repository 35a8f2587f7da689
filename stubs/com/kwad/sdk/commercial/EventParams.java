// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.commercial.EventParams: the business params of a
// commercial report (the ad style, or the ad's request id and style) and the report's error code.
package com.kwad.sdk.commercial;

import com.kwad.sdk.core.response.model.AdTemplate;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventParams {
    private EventParams() {
    }

    public static JSONObject fromAdStyle(int adStyle) {
        JSONObject json = new JSONObject();
        try {
            json.put("ad_style", adStyle);
        } catch (JSONException ignored) {
        }
        return json;
    }

    public static JSONObject fromAdTemplate(AdTemplate template) {
        JSONObject json = new JSONObject();
        if (template != null) {
            try {
                json.put("llsid", template.llsid);
            } catch (JSONException ignored) {
            }
        }
        return json;
    }

    public static JSONObject fromTemplate(AdTemplate template) {
        return fromAdTemplate(template);
    }

    public static int toErrorCode(int error) {
        return error;
    }
}
