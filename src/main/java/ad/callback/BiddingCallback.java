/*
 * Routes the outcome of a bidding round to whichever of three ad listeners this callback was built
 * with. Each constructor stores exactly one listener and leaves the other two null. onWin and
 * onFail test them in a fixed order: the express listener first, then the load listener, otherwise
 * the full-screen listener. On a win it reports a price to the ad or signals the request ready. On
 * a loss it reports a loss for the ad cached under the request id and then drops that cache entry.
 */
package ad.callback;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.velraria.probe.HeadlineAdapter;
import com.vg.nativecodec.NativeStringDecoder;

import ads.adapter.base.AdRequest;
import app.asset.loader.LogHelper;
import app.config.RemoteConfig2;
import ad.util.codec.StringDecoder;

//竞价结果回调
public class BiddingCallback implements AdRequest.AdCallback {

    /**
     * Non-null only when built for express ads; on a win its ad and adInfo are used.
     */
    public final ExpressInteractionListener interactionListener;

    public final AdLoadListener loadListener;

    public final FullScreenAdListener listener;

    /**
     * After any constructor exactly one of the three listener fields is non-null, and the branch
     * chains in onWin and onFail depend on that.
     */
    public BiddingCallback(ExpressInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
        this.loadListener = null;
        this.listener = null;
    }

    public BiddingCallback(AdLoadListener listener) {
        this.interactionListener = null;
        this.loadListener = listener;
        this.listener = null;
    }

    public BiddingCallback(FullScreenAdListener listener) {
        this.interactionListener = null;
        this.loadListener = null;
        this.listener = listener;
    }

    @Override
    public void onWin() {
        if (interactionListener != null) {
            LogHelper.logTagged(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 97));

            // Reads an Integer from the ad's media extra info, passes it through
            // RemoteConfig2.scaleDown and reports it as the winning price before announcing the
            // native ad as loaded.
            interactionListener.ad.win(RemoteConfig2.scaleDown((Integer) interactionListener.ad.getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 144))));

            interactionListener.listener.request.onNativeLoaded(interactionListener.adInfo);
        } else if (loadListener != null) {
            loadListener.request.onReady();
        } else {
            // Reached only when both other listeners are null, so listener must be non-null here.
            LogHelper.logTagged(HeadlineAdapter.TAG, StringDecoder.decodeString(new byte[]{}, 149));
            listener.request.onReady();
        }
    }

    @Override
    public void onFail() {
        if (interactionListener != null) {
            LogHelper.logTagged(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 183));

            // The loss is reported only if an ad is still stored under this request id; its price
            // comes from the same media extra info, this time through RemoteConfig2.scaleUp.
            if (interactionListener.listener.loader.loadedAds.get(interactionListener.listener.request.getId()) != null) {
                interactionListener.listener.loader.loadedAds.get(interactionListener.listener.request.getId()).loss(
                        RemoteConfig2.scaleUp((Integer) interactionListener.listener.loader.loadedAds.get(interactionListener.listener.request.getId()).getMediaExtraInfo().get(app.codec.text.cipher.impl.StringDecoder.decodeString(new byte[]{}, 195))),
                        NativeStringDecoder.decodeString(new byte[]{}, 201),
                        null
                );
            }
            // Removed even when no ad was found, so a failed request leaves no entry for its id in
            // loadedAds.
            interactionListener.listener.loader.loadedAds.remove(interactionListener.listener.request.getId());
        } else if (loadListener != null) {
            // Same pattern for reward video ads in adCache: report the loss with a scaled-up
            // price, then remove the entry.
            if (loadListener.loader.adCache.get(loadListener.request.getId()) != null) {
                ((TTRewardVideoAd) loadListener.loader.adCache.get(loadListener.request.getId())).loss((double) RemoteConfig2.scaleUp((Integer) ((TTRewardVideoAd) loadListener.loader.adCache.get(loadListener.request.getId())).getMediaExtraInfo().get(ad.codec.strings.internal.decoder.StringDecoder.decodeString(new byte[]{},174))), ad.codec.strings.internal.decoder.StringDecoder.decodeString(new byte[]{},88), null);
            }
            loadListener.loader.adCache.remove(loadListener.request.getId());
        } else {
            LogHelper.logTagged(HeadlineAdapter.TAG, StringDecoder.decodeString(new byte[]{}, 197));
            if (listener.owner.cacheStore.get(listener.request.getId()) != null) {
                ((TTFullScreenVideoAd) listener.owner.cacheStore.get(listener.request.getId())).
                        loss((double) RemoteConfig2.scaleUp((Integer) listener.owner.cacheStore.get(listener.request.getId()).getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 255))), StringDecoder.decodeString(new byte[]{}, 150), null);
            }
            // Because the entry is removed after the loss call, a later lookup by this id returns
            // null, so a repeated onFail skips the loss report.
            listener.owner.cacheStore.remove(listener.request.getId());
        }
    }
}
