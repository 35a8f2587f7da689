/*
 * Receives load, cache and playback callbacks for one full-screen video ad and forwards them to
 * its AdRequest. A load fires a tracking event priced either from the ad's extra info for bidding
 * requests or from the request's own price otherwise. When the video is cached, the ad is stored
 * in the owner's cacheStore under the request id. Bidding requests then get a BiddingCallback and
 * an eCPM, while other requests are marked ready. Closing removes that cache entry and releases
 * the request, so the ad stays reachable by id from caching until close.
 */
package ad.callback;

import sdk.core.ads.engine.AdEngine;
import android.text.TextUtils;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.velraria.probe.HeadlineAdapter;
import com.vg.nativecodec.NativeStringDecoder;

import app.asset.loader.LogHelper;
import ad.sdk.core.AdManager;
import ads.adapter.base.AdRequest;
import ad.util.codec.StringDecoder;
import ad.util.text.TextAppender;

// 全屏广告加载与交互监听器
public class FullScreenAdListener implements TTAdNative.FullScreenVideoAdListener, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    public final FullScreenVideoLoader owner;

    public final AdRequest request;

    public FullScreenAdListener(FullScreenVideoLoader owner, AdRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void onError(int code, String message) {
        String tag = HeadlineAdapter.TAG;
        StringBuilder builder = new StringBuilder();
        TextAppender.appendDecoded(new byte[]{}, 151, builder, code);
        LogHelper.logDebugMessage(tag, builder.append(NativeStringDecoder.decodeString(new byte[]{}, 170)).append(message).toString());
        // The integer SDK code is passed on as a String, together with the SDK message, after the
        // log text is built.
        request.onError(String.valueOf(code), message);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        // The extra is copied only when the media extra map exists and holds a non-empty value for
        // the key; that value must be a String for the casts to succeed.
        if (ad.getMediaExtraInfo() != null && !TextUtils.isEmpty((String) ad.getMediaExtraInfo().get(StringDecoder.decodeString(new byte[]{}, 50))))
            request.putExtra(NativeStringDecoder.decodeString(new byte[]{}, 126), (String) ad.getMediaExtraInfo().get(StringDecoder.decodeString(new byte[]{}, 32)));
        // onReceived is signalled whether or not the extra was copied, and before the tracking
        // event.
        request.onReceived();
        // Bidding requests report the price carried in the ad's extra info, and other requests
        // report their own price; concatenating with "" turns a missing value into the text null.
        if (request.isBidding()) {
            Inspent.tjEvent(request, "" + ad.getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 226)));
        } else {
            Inspent.tjEvent(request, "" + request.getPrice());
        }
    }

    /**
     * This no-argument cache callback is ignored; caching work happens in the overload that
     * receives the ad.
     */
    @Override
    public void onFullScreenVideoCached() {
        // ignore
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
        LogHelper.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 244) + (Integer) ad.getMediaExtraInfo().get(StringDecoder.decodeString(new byte[]{}, 23)));
        // Keying the ad by request id lets later code fetch it by id; onAdClose removes the same
        // key.
        owner.cacheStore.put(request.getId(), ad);
        if (request.isBidding()) {
            // The bid callback is attached before the price check, so it is set even when the
            // request then fails.
            request.setBidCallback(new BiddingCallback(this));
            // Bidding requests never reach onReady here; they end either in onError with an empty
            // code or with setEcpm.
            if (ad.getMediaExtraInfo().get(StringDecoder.decodeString(new byte[]{}, 148)) == null) {
                request.onError("", StringDecoder.decodeString(new byte[]{}, 51));
                return;
            }
            request.setEcpm((Integer) ad.getMediaExtraInfo().get(StringDecoder.decodeString(new byte[]{}, 225)));
        } else {
            request.onReady();
        }
    }

    @Override
    public void onAdShow() {
        // Exposure is recorded on the request before the show tracking event fires.
        request.onExposed();
        Inspent.tjShowEvent(request);
    }

    @Override
    public void onAdVideoBarClick() {
        String msg = NativeStringDecoder.decode(
            new byte[]{}, 112
        );
        // The Toast uses the application from AdEngine as its context, so no activity is needed to
        // show the short message.
        Toast.makeText(
            AdEngine.instance().getApplication(),
            msg,
            Toast.LENGTH_SHORT
        ).show();
        request.onClick();
    }

    @Override
    public void onAdClose() {
        String msg = app.util.text.codec.decoder.StringDecoder.decode(
            new byte[]{}, 246
        );
        LogHelper.logDebugMessage(HeadlineAdapter.TAG, msg);

        // The request hears about the close, then the cached ad is dropped by id, and only after
        // that is the request released.
        request.onClose();
        owner.cacheStore.remove(request.getId());
        request.release();
    }

    @Override
    public void onVideoComplete() {
        // Completion is only logged; the request is not notified.
        String msg = NativeStringDecoder.decode(
            new byte[]{}, 9
        );
        LogHelper.logDebugMessage(HeadlineAdapter.TAG, msg);
    }

    @Override
    public void onSkippedVideo() {
        // Skipping is only logged; the request is not notified.
        String msg = app.util.text.codec.decoder.StringDecoder.decode(
            new byte[]{}, 124
        );
        LogHelper.logDebugMessage(HeadlineAdapter.TAG, msg);
    }
}
