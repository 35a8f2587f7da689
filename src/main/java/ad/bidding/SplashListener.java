/*
 * Turns splash-ad callbacks into a debug log line plus an AdRequest.report call tagged with this
 * slot id, and for some events acts on the shared SplashContainer. Presenting makes the ad layout
 * visible. Dismissal, failure and closing the landing page release the overlay through
 * removeAdView. Cache success and cache failure do nothing.
 */
package ad.bidding;

import android.view.View;

import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.dorvinor.jobs.BaiduAdapter;
import com.vg.nativecodec.NativeStringDecoder;

import ads.adapter.base.AdRequest;
import app.asset.loader.LogHelper;
import app.strings.builder.util.StringAppender;
import app.strings.codec.core.impl.StringDecoder;

public class SplashListener implements SplashInteractionListener {

    public final SplashContainer container;
    public final String slotId;

    @Override
    public void onAdCacheSuccess() {
    }

    @Override
    public void onAdPresent() {
        LogHelper.logDebug(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[] {}, 53));
        AdRequest.report(StringDecoder.decodeString(new byte[] {}, 63), AdRequest.Event.PRESENT, this.slotId);
        // The container's adLayout must be set before the ad presents, because it is used here
        // without a null check.
        this.container.adLayout.setVisibility(View.VISIBLE);
    }

    public SplashListener(SplashContainer container, String slotId) {
        this.container = container;
        this.slotId = slotId;
    }

    @Override
    public void onADLoaded() {
        LogHelper.logDebug(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[] {}, 225));
        AdRequest.report(StringDecoder.decodeString(new byte[] {}, 223), AdRequest.Event.LOADED, this.slotId);
    }

    @Override
    public void onAdClick() {
        LogHelper.logDebug(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[] {}, 135));
        AdRequest.report(NativeStringDecoder.decodeString(new byte[] {}, 204), AdRequest.Event.CLICK, this.slotId);
    }

    @Override
    public void onAdDismissed() {
        LogHelper.logDebug(BaiduAdapter.TAG, StringDecoder.decodeString(new byte[] {}, 119));
        AdRequest.report(StringDecoder.decodeString(new byte[] {}, 116), AdRequest.Event.DISMISS, this.slotId);
        this.container.removeAdView();
    }

    @Override
    public void onAdExposed() {
        LogHelper.logDebug(BaiduAdapter.TAG, StringDecoder.decodeString(new byte[] {}, 156));
        AdRequest.report(NativeStringDecoder.decodeString(new byte[] {}, 187), AdRequest.Event.EXPOSED, this.slotId);
    }

    @Override
    public void onAdCacheFailed() {
    }

    @Override
    public void onAdFailed(String reason) {
        // The failure reason is appended to the message and logged under the adapter tag before
        // the ERROR report.
        StringAppender.appendAndLog(new byte[] {}, 184, new StringBuilder(), reason, BaiduAdapter.TAG);
        AdRequest.report(NativeStringDecoder.decodeString(new byte[] {}, 213), AdRequest.Event.ERROR, this.slotId);
        // A failed ad releases the overlay just as a dismissal does.
        this.container.removeAdView();
    }

    @Override
    public void onAdSkip() {
        LogHelper.logDebug(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[] {}, 190));
        // A skip is reported as DISMISS but does not call removeAdView, so the overlay is left in
        // place here.
        AdRequest.report(StringDecoder.decodeString(new byte[] {}, 6), AdRequest.Event.DISMISS, this.slotId);
    }

    @Override
    public void onLpClosed() {
        LogHelper.logDebug(BaiduAdapter.TAG, StringDecoder.decodeString(new byte[] {}, 134));
        // Closing the landing page counts as a dismissal and also releases the overlay.
        AdRequest.report(StringDecoder.decodeString(new byte[] {}, 181), AdRequest.Event.DISMISS, this.slotId);
        this.container.removeAdView();
    }
}
