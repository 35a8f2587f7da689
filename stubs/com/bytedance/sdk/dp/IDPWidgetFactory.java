// Stand-in for the content SDK's (Pangrowth DP SDK) widget factory interface com.bytedance.sdk.dp.IDPWidgetFactory,
// with its callback types; the project's own factories implement it.
package com.bytedance.sdk.dp;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface IDPWidgetFactory {

    IDPWidget createDoubleFeed(@Nullable DPWidgetGridParams params);

    IDPWidget createDraw(@Nullable DPWidgetDrawParams params);

    IDPWidget createGrid(@Nullable DPWidgetGridParams params);

    IDPWidget createLiveCard(@Nullable DPWidgetLiveCardParams params);

    void createLiveEntrance(@NonNull Context context, @NonNull ILiveEntranceCallback callback);

    IDPWidget createNewsOneTab(@Nullable DPWidgetNewsParams params);

    IDPWidget createNewsTabs(@Nullable DPWidgetNewsParams params);

    void enterByApi(DPWidgetNewsParams params, String token, IEnterListener listener);

    void enterNewsDetail(@Nullable DPWidgetNewsParams params, long groupId, String token);

    void enterVideoDetail(@Nullable DPWidgetVideoParams params, long vid, String token);

    String getApiParams();

    String getApiParams(DPApiScene scene);

    void loadBanner(@Nullable DPWidgetBannerParams params, @Nullable Callback callback);

    void loadBubble(@Nullable DPWidgetBubbleParams params, @Nullable Callback callback);

    void loadCustomVideoCard(@Nullable DPWidgetVideoCardParams params, @Nullable Callback callback);

    void loadInnerPush(@Nullable DPWidgetInnerPushParams params, @Nullable Callback callback);

    void loadNativeNews(@Nullable DPWidgetNewsParams params, @Nullable IDPNativeData.DPNativeDataListener listener);

    void loadNativeVideo(@Nullable DPWidgetVideoParams params, @Nullable IDPNativeData.DPNativeDataListener listener);

    void loadSmallVideoCard(@Nullable DPWidgetVideoCardParams params, @Nullable Callback callback);

    void loadTextChain(@Nullable DPWidgetTextChainParams params, @Nullable Callback callback);

    void loadUniversalVideo(@Nullable DPWidgetUniversalParams params, @Nullable Callback callback);

    void loadVideoCard(@Nullable DPWidgetVideoCardParams params, @Nullable Callback callback);

    void loadVideoSingleCard(@Nullable DPWidgetVideoSingleCardParams params, @Nullable Callback callback);

    void loadVideoSingleCard4News(@Nullable DPWidgetVideoSingleCardParams params, @Nullable Callback callback);

    void notifyUserInfo(@NonNull DPUser user);

    void pushNews(@Nullable DPWidgetNewsParams params);

    void uploadLog(String label, String event, JSONObject json);

    interface Callback {
        void onError(int code, String msg);

        void onSuccess(IDPElement element);
    }

    interface IEnterListener {
        void onEnterResult(int code, String msg);
    }

    interface ILiveEntranceCallback {
    }
}
