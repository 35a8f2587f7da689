/*
 * Handles a JS call that carries a JSON object by reading its boolean field enabled and passing
 * the flag to the overridable onResult. The parse and the onResult call both run inside a task
 * posted to the UI thread, so handleJsCall returns before either happens. No reply is sent through
 * the callback function.
 */
package com.kwad.components.ad.reward.bridge;

import androidx.annotation.NonNull;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonParse;
import com.kwad.sdk.core.webview.bridge.BridgeHandler;
import com.kwad.sdk.core.webview.bridge.CallBackFunction;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.ThreadUtils;
import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONObject;

public class BoolResultHandler implements BridgeHandler {

    @KsJson
    public static class BoolResult extends BaseJsonParse {
        public boolean enabled;
    }

    @Override
    public final void handleJsCall(final String data, @NonNull CallBackFunction callBackFunction) {
        ThreadUtils.postOnUiThread(new Task() {
            @Override
            public final void doTask() {
                // Stays false when the data is not valid JSON or lacks the field, because any
                // exception from the parse is swallowed.
                boolean enabled = false;
                try {
                    BoolResult boolResult = new BoolResult();
                    boolResult.parseJson(new JSONObject(data));
                    enabled = boolResult.enabled;
                } catch (Exception ignored) {
                }
                // Runs after a failed parse too, so onResult sees false for bad input rather than
                // not being called.
                BoolResultHandler.this.onResult(enabled);
            }
        });
    }

    @Override
    @NonNull
    public final String getKey() {
        return NativeStringDecoder.decodeString(new byte[]{}, 200);
    }

    // Called on the UI thread with the parsed flag; subclasses override it.
    public void onResult(boolean enabled) {
    }

    @Override
    public final void onDestroy() {
    }
}
