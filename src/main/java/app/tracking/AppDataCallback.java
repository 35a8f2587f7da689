/*
 * Callback contract that delivers either a JSON result or an integer error code.
 */
package app.tracking;

import org.json.JSONObject;

public interface AppDataCallback {


    void onSuccess(JSONObject jsonObject);

    void onFailure(int errorCode);


}
