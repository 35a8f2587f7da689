// Stand-in for the Pangle SDK loader implementation: answers a load with placeholder ads, an empty code id with an error.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

final class StandInAdNative implements TTAdNative {
    static final int ERROR_NO_CODE_ID = 40006;
    static final String ERROR_NO_CODE_ID_MSG = "code id is empty";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    StandInAdNative(Context context) {
        this.context = context;
    }

    private interface ErrorSink {
        void onError(int code, String message);
    }

    /** On the main thread, as the SDK does: an empty code id fails through the sink, any other runs the load. */
    private void post(final AdSlot slot, final ErrorSink sink, final Runnable onLoad) {
        handler.post(() -> {
            if (slot == null || slot.getCodeId() == null || slot.getCodeId().isEmpty()) {
                sink.onError(ERROR_NO_CODE_ID, ERROR_NO_CODE_ID_MSG);
            } else {
                onLoad.run();
            }
        });
    }

    /** The slot's count of ads (at least one), each made anew. */
    private static <T> List<T> ads(AdSlot slot, Supplier<? extends T> make) {
        List<T> ads = new ArrayList<>();
        // Placeholder ads are made locally, exactly the slot's count and never fewer than one,
        // with no network request; the Pangle SDK fetches ads from its servers and can answer with
        // fewer ads or a no-fill error.
        for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
            ads.add(make.get());
        }
        return ads;
    }

    @Override
    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        post(slot, listener::onError, () -> listener.onNativeExpressAdLoad(ads(slot, () -> new StandInExpressAd(context, slot))));
    }

    @Override
    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    @Override
    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    @Override
    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    @Override
    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        post(slot, listener::onError, () -> listener.onFeedAdLoad(ads(slot, () -> new StandInFeedAd(context))));
    }

    @Override
    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener) {
        post(slot, listener::onError, () -> listener.onDrawFeedAdLoad(ads(slot, () -> new StandInFeedAd(context))));
    }

    @Override
    public void loadNativeAd(AdSlot slot, NativeAdListener listener) {
        post(slot, listener::onError, () -> listener.onNativeAdLoad(ads(slot, () -> new StandInFeedAd(context))));
    }

    @Override
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        post(slot, listener::onError, () -> {
            StandInRewardVideoAd ad = new StandInRewardVideoAd();
            // Load and both cached callbacks fire back to back here, unlike the Pangle SDK, which
            // reports the cache only after the video has downloaded.
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        post(slot, listener::onError, () -> {
            StandInFullScreenVideoAd ad = new StandInFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    @Override
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        post(slot, (code, message) -> listener.onSplashLoadFail(new CSJAdError(code, message)), () -> {
            StandInSplashAd ad = new StandInSplashAd(context);
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }
}
