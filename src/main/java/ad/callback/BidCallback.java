/*
 * Reacts to the bidding outcome of a rendered splash ad kept in the adCache of the listener's
 * manager. On a loss, it reports the loss to the cached ad, using a price read from that ad's
 * extra info, and evicts the cache entry. On a win, it tells the request it is ready to show.
 */
package ad.callback;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.velraria.probe.HeadlineAdapter;
import com.vg.nativecodec.NativeStringDecoder;

import ads.adapter.base.AdRequest;
import app.config.RemoteConfig2;
import app.asset.loader.LogHelper;
import ads.security.strings.codec.impl.decoder.StringDecoder;

//竞价回调
public  class BidCallback implements AdRequest.AdCallback {

    public final SplashLoadListener manager;

    public BidCallback(SplashLoadListener controlCentral) {
        this.manager = controlCentral;
    }


    @Override
    public void onFail() {
        // Only an ad that is cached is told about the loss, but the entry is removed in either
        // case; removing an absent key from a SparseArray changes nothing.
        if ((manager.splashAdManager).adCache.get(manager.adRequest.getId()) != null) {
            CSJSplashAd splashBiddingAd =  (manager.splashAdManager).adCache.get(manager.adRequest.getId());

            // The loss price is an Integer from the ad's media extra info, converted by
            // RemoteConfig2.toInt and widened to double.
            splashBiddingAd.loss((double) RemoteConfig2.toInt((Integer) (manager.splashAdManager).adCache.get(manager.adRequest.getId()).getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 67))), NativeStringDecoder.decodeString(new byte[]{}, 164), null);

        }
        (manager.splashAdManager).adCache.remove(manager.adRequest.getId());
    }

    @Override
    public void onWin() {
        // Winning leaves the cache untouched, so the rendered ad stays stored under the request
        // id.
        manager.adRequest.onReady();//通知页面展示
        LogHelper.logTagged(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 80) + manager.adRequest.getSlotId());



    }

}
