/*
 * Callback that receives a single JSON object as its result.
 */
package app.tracking.callback;

import org.json.JSONObject;

public interface JsonListener {
    void onJson(JSONObject res);
}
