// Stand-in for the Kuaishou ad SDK internal com.kwad.components.core.webview.jshandler.ClickActionHandler: the
// bridge handler for a page's click action: reads the action, fills the client values and reports it.
package com.kwad.components.core.webview.jshandler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.sdk.core.adlog.client.ClientParams;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.core.webview.bridge.BridgeHandler;
import com.kwad.sdk.core.webview.bridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class ClickActionHandler implements BridgeHandler {
    protected final JsBridgeContext mBridgeContext;

    public ClickActionHandler(JsBridgeContext bridgeContext) {
        mBridgeContext = bridgeContext;
    }

    public static class ActionData {
        private final int mActionType;
        private final String mPayload;

        public ActionData(int actionType, String payload) {
            mActionType = actionType;
            mPayload = payload;
        }

        public int getActionType() {
            return mActionType;
        }

        public String getPayload() {
            return mPayload;
        }
    }

    @NonNull
    @Override
    public String getKey() {
        return "clickAction";
    }

    @Override
    public void handleJsCall(String data, @NonNull CallBackFunction callBackFunction) {
        try {
            JSONObject json = new JSONObject(data);
            onClickAction(new ActionData(json.optInt("actionType"), json.optString("payload")));
        } catch (JSONException e) {
            callBackFunction.onError(-1, e.getMessage());
        }
    }

    public void onClickAction(@NonNull ActionData actionData) {
        ClientParams clientParams = new ClientParams();
        fillClientParams(clientParams);
        reportAction(true, mBridgeContext == null ? null : mBridgeContext.mAdTemplate, null, clientParams);
    }

    public void fillClientParams(ClientParams clientParams) {
    }

    public void reportAction(boolean flag, AdTemplate adTemplate, @Nullable JSONObject jsonObject, @Nullable ClientParams clientParams) {
    }

    @Override
    public void onDestroy() {
    }
}
