/*
 * Opens a follow-up view when JS asks. The call's JSON is parsed into PageOpenData, and its
 * showPresenter flag decides between showing the reward context's presenter and launching the ad's
 * web view activity. The Android context, the ad template and the reward context are captured at
 * construction and cleared by onDestroy, so any call after teardown passes nulls on.
 */
package com.kwad.components.ad.reward.bridge;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ksad.json.annotation.KsJson;
import com.kwad.components.ad.reward.RewardContext;
import com.kwad.components.ad.reward.presenter.PresenterHelper;
import com.kwad.components.core.page.AdWebViewActivityProxy;
import com.kwad.sdk.core.log.KsLogger;
import com.kwad.sdk.core.response.json.BaseJsonParse;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.bridge.BridgeHandler;
import com.kwad.sdk.core.webview.bridge.CallBackFunction;
import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONObject;

public final class PageOpener implements BridgeHandler {
    private AdTemplate mAdTemplate;
    private Context mContext;
    private RewardContext presenter;

    @KsJson
    public static class PageOpenData extends BaseJsonParse {
        public boolean showPresenter;
    }

    /**
     * rewardContext must not be null, because its ad template is read here.
     */
    public PageOpener(Context context, RewardContext rewardContext) {
        this.mContext = context;
        this.mAdTemplate = rewardContext.mAdTemplate;
        this.presenter = rewardContext;
    }

    @Override
    public final void handleJsCall(String data, @NonNull CallBackFunction callBackFunction) {
        // Any failure while parsing or opening is logged and swallowed, so a bad call opens
        // nothing and JS gets no reply.
        try {
            JSONObject jsonObject = new JSONObject(data);
            PageOpenData pageOpenData = new PageOpenData();
            pageOpenData.parseJson(jsonObject);
            openPage(pageOpenData);
        } catch (Exception e) {
            KsLogger.printStackTraceOnly(e);
        }
    }

    @Override
    @NonNull
    public final String getKey() {
        return NativeStringDecoder.decodeString(new byte[]{}, 78);
    }

    @Override
    public final void onDestroy() {
        this.presenter = null;
        this.mContext = null;
        this.mAdTemplate = null;
    }

    private void openPage(PageOpenData pageOpenData) {
        // When the parse leaves the flag unset it stays false, so the web view activity is
        // launched.
        if (pageOpenData.showPresenter) {
            PresenterHelper.showPresenter(this.presenter);
        } else {
            AdWebViewActivityProxy.launch(this.mContext, this.mAdTemplate);
        }
    }
}
