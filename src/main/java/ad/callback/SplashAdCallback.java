/*
 * Forwards splash-ad events from the SDK to the current request held by a SplashAdManager. Clicks
 * and shows are passed to that request, or reported as standalone CLICK or PRESENT events when no
 * request is set. A close ends the request and removes it from the manager.
 */
package ad.callback;

import ads.adapter.base.AdRequest;
import app.asset.loader.LogHelper;
import app.asset.loader.MainThread2;
import ad.shell.text.codec.impl.StringDecoder;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.Inspent;
import com.velraria.probe.HeadlineAdapter;
import com.vg.nativecodec.NativeStringDecoder;

public class SplashAdCallback implements CSJSplashAd.SplashAdListener {
    public final SplashAdManager holder;

    public SplashAdCallback(SplashAdManager holder) {
        this.holder = holder;
    }

    @Override
    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
        LogHelper.log(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 156));
        // The manager's currentRequest is read afresh on each event, so null means no request is
        // registered at that moment.
        if (holder.currentRequest != null) {
            holder.currentRequest.onClick();
        } else {
            AdRequest.report(NativeStringDecoder.decodeString(new byte[]{}, 235), AdRequest.Event.CLICK, "");
        }
    }

    @Override
    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
        LogHelper.log(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 96));
        if (holder.currentRequest != null) {
            // onClose runs before removeSplash, while the manager still holds the request.
            holder.currentRequest.onClose();
            holder.removeSplash(holder.currentRequest);
        }
    }

    @Override
    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
        LogHelper.log(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 179));
        // The flag is set on every show, whether or not a request is present.
        holder.isShowPending = true;
        if (holder.currentRequest != null) {
            holder.currentRequest.onExposed();
            Inspent.tjShowEvent(holder.currentRequest);
            MainThread2.runDelayed(new Runnable() {
                @Override
                public void run() {
                    // Only reads the flag; nothing is done with it after the delay.
                    boolean showPending = holder.isShowPending;
                }
            }, 6000);
        } else {
            AdRequest.report(StringDecoder.decode(new byte[]{}, 106), AdRequest.Event.PRESENT, "");
        }
    }
}
