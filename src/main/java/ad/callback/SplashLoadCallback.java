/*
 * Handles the ad SDK's splash load, render and display callbacks for one overlay held by an
 * OverlayManager. Each stage logs a debug line and reports an AdRequest event tagged with the
 * holder's overlayTag. Load failure, render failure and the ad's close all dismiss the holder. On
 * render success the splash view replaces the frameLayout contents, unless overlayLayout is null,
 * and a display listener is attached.
 */
package ad.callback;

import android.view.View;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.velraria.probe.HeadlineAdapter;
import com.vg.nativecodec.NativeStringDecoder;
import ad.text.decode.codec.impl.StringDecoder;
import ads.adapter.base.AdRequest;
import app.asset.loader.LogHelper;

public class SplashLoadCallback implements TTAdNative.CSJSplashAdListener {

    public final OverlayManager holder;

    public SplashLoadCallback(OverlayManager holder) {
        this.holder = holder;
    }

    @Override
    public void onSplashLoadSuccess(CSJSplashAd splashAd) {
        // A successful load only logs; the view is placed on the holder only after rendering
        // succeeds.
        LogHelper.logDebug(HeadlineAdapter.TAG, StringDecoder.decode(new byte[] {}, 36));
    }

    @Override
    public void onSplashLoadFail(CSJAdError adError) {
        LogHelper.logDebug(HeadlineAdapter.TAG, StringDecoder.decode(new byte[] {}, 118) + adError.getCode() + NativeStringDecoder.decodeString(new byte[] {}, 201) + adError.getMsg());
        AdRequest.report(NativeStringDecoder.decodeString(new byte[] {}, 18), AdRequest.Event.ERROR, holder.overlayTag);
        // ERROR is reported before dismissing, so the failure is recorded for the overlay's tag.
        holder.dismiss();
    }

    @Override
    public void onSplashRenderSuccess(final CSJSplashAd splashAd) {
        LogHelper.logDebug(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[] {}, 181) + splashAd.getInteractionType());

        AdRequest.report(NativeStringDecoder.decodeString(new byte[] {}, 241), AdRequest.Event.RENDERED, holder.overlayTag);

        // With no overlayLayout the view is not attached and no display listener is set, so this
        // ad never marks the holder as showing.
        if(holder.overlayLayout == null) {
            LogHelper.logDebug(HeadlineAdapter.TAG, StringDecoder.decode(new byte[] {}, 135) + false + (holder.overlayLayout == (null)));
            return;
        }

        final View splashView = splashAd.getSplashView();
        // Clearing first leaves this splash view as the frame's only child.
        holder.frameLayout.removeAllViews();
        holder.frameLayout.addView(splashView);

        // The listener is set only after the view is in the frame, so show, click and close events
        // refer to the attached view.
        splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                LogHelper.logDebug(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[] {}, 189));
                // isShowing is set on display rather than on render, because rendering comes
                // before the ad appears.
                holder.isShowing = true;
                AdRequest.report(StringDecoder.decode(new byte[] {}, 98), AdRequest.Event.PRESENT, holder.overlayTag);
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                LogHelper.logDebug(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[] {}, 148));
                AdRequest.report(NativeStringDecoder.decodeString(new byte[] {}, 195), AdRequest.Event.CLICK, holder.overlayTag);
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                LogHelper.logDebug(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[] {}, 13));
                // Any closeType dismisses the holder.
                holder.dismiss();
            }
        });
    }

    @Override
    public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError adError) {
        LogHelper.logDebug(HeadlineAdapter.TAG, StringDecoder.decode(new byte[] {}, 96) + adError.getMsg() + NativeStringDecoder.decodeString(new byte[] {}, 118) + adError.getCode());
        // Render failure takes the same ERROR-then-dismiss path as load failure.
        AdRequest.report(NativeStringDecoder.decodeString(new byte[] {}, 85), AdRequest.Event.ERROR, holder.overlayTag);
        holder.dismiss();
    }
}
