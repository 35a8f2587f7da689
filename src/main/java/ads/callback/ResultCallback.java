/*
 * Declares a single callback that receives a ResultData value.
 */
package ads.callback;

import app.sdk.core.ads.api.model.ResultData;

public interface ResultCallback {
    void onResult(ResultData resultData);
}
