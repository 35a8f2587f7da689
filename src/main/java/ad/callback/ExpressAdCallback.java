/*
 * Relays the SDK's express-ad events to one AdRequest. Clicks and impressions are forwarded to the
 * request, and impressions are also reported through Inspent. A render failure becomes a request
 * error carrying the SDK code and message. On a successful render the view is attached to the
 * screen, either through the supplied ActivityHost or directly onto the last activity. The request
 * is then marked opened and the view is stored in the shared cache under the request id.
 */
package ad.callback;

import sdk.core.ads.engine.AdEngine;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import ads.adapter.base.ActivityHost;
import ads.adapter.base.AdRequest;
import ad.sdk.core.AdManager;
import app.adconfig.SplashConfig;
import app.asset.loader.LogHelper;
import ad.shell.text.codec.impl.StringDecoder;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.velraria.probe.HeadlineAdapter;
import com.vg.nativecodec.NativeStringDecoder;
import com.yzs.dorsalin.R;

public class ExpressAdCallback implements TTNativeExpressAd.ExpressAdInteractionListener {

    /**
     * Its viewCache map receives each rendered view, keyed by the request id.
     */
    public final NativeExpressAdCache viewCache;
    public final AdRequest slot;
    /**
     * May be null, in which case the view is added straight to the last activity's content.
     */
    public final ActivityHost container;

    public ExpressAdCallback(NativeExpressAdCache cache, AdRequest slot, ActivityHost container) {
        this.viewCache = cache;
        this.slot = slot;
        this.container = container;
    }

    @Override
    public void onAdClicked(View view, int i) {
        LogHelper.log(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 136) + i);
        slot.onClick();
    }

    @Override
    public void onAdShow(View view, int i) {
        LogHelper.log(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 94) + i);
        slot.onExposed();
        Inspent.tjShowEvent(slot);
    }

    @Override
    public void onRenderFail(View view, String s, int i) {
        String tag = HeadlineAdapter.TAG;
        StringBuilder builder = new StringBuilder();
        LogHelper.appendDecoded(new byte[]{}, 30, builder, i);
        LogHelper.appendDecodedAndLog(new byte[]{}, 36, builder, s, tag);
        slot.onError(String.valueOf(i), s);
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {
        LogHelper.log(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 244) + v + NativeStringDecoder.decodeString(new byte[]{}, 241) + v1);
        // A request that was closed before rendering finished gets no view attached and is never
        // marked opened or cached.
        if (slot.getStatus() == AdRequest.STATUS_CLOSED) {
            return;
        }
        Activity lastActivity = AdManager.sharedInstance().getLastActivity();
        LogHelper.log(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 127) + lastActivity.toString() + NativeStringDecoder.decodeString(new byte[]{}, 177) + lastActivity.getClass().getName());
        // When the engine reports a restricted state, the finished render is turned into an error
        // on the request instead of being shown.
        if (AdEngine.instance().isRestricted()) {
            slot.onError("", NativeStringDecoder.decodeString(new byte[]{}, 89));
            LogHelper.log(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 122));
            return;
        }
        // -2 is WRAP_CONTENT for both width and height, combined with BOTTOM and CENTER gravity
        // for when a FrameLayout holds the view.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        view.setId(R.id.fyo);
        FrameLayout container2 = new FrameLayout(AdManager.sharedInstance().getLastActivity());
        if (container != null) {
            // With a zero top margin the view is wrapped in a new FrameLayout using these params.
            // Otherwise the bare view goes to the host with a different action string.
            if (SplashConfig.getInstance().getMarginTop() == 0) {
                container2.addView(view, layoutParams);
                container.handleViewAction(container2, StringDecoder.decode(new byte[]{}, 69));
            } else {
                container.handleViewAction(view, StringDecoder.decode(new byte[]{}, 27));
            }
        } else {
            AdManager.sharedInstance().getLastActivity().addContentView(view, layoutParams);
        }
        slot.markOpened();
        viewCache.viewCache.put(slot.getId(), view);
    }
}
