/*
 * Creates one Baidu express interstitial ad per AdRequest and stores it in a SparseArray keyed by
 * request id. It starts loading with an AdEventListener that reports back to this loader. Requests
 * held in pendingAds are started one at a time by the listener when an ad closes.
 */
package ad.bidding;

import android.util.SparseArray;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.dorvinor.jobs.BaiduAdapter;

import java.util.ArrayList;
import java.util.List;

import sdk.core.ads.engine.AdEngine;
import ads.adapter.base.AdRequest;
import app.asset.loader.LogHelper;
import app.util.text.codec.StringDecoder;

public class InterstitialLoader extends BiddingHelper {

    /**
     * The listener removes an entry here when its ad fails or there is no ad. A repeated request
     * id replaces the earlier ad.
     */
    public SparseArray<ExpressInterstitialAd> ads = new SparseArray<>();
    public AdRequest currentAd;
    public List<AdRequest> pendingAds = new ArrayList<>();



    public void loadAd(AdRequest ad) {
        // 当前广告类型为5时不加载：非竞价请求排队，竞价请求忽略
        if(currentAd != null && currentAd.getState() == 5){
            if(!ad.isBidding()){
                pendingAds.add(ad);
            }
            return;
        }

        ExpressInterstitialAd vlion = new ExpressInterstitialAd(AdEngine.instance().getApplication(), ad.getAdId());
        AdEventListener listener = new AdEventListener(this, ad);
        vlion.setLoadListener(listener);

        /**
         * 加载广告缓存到本地
         */
        ads.put(ad.getId(),vlion) ;
        // The ad is already in the map before load() runs, because the listener reads it back by
        // request id when it is loaded and cached.
        vlion.load();
        LogHelper.logDebug(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 130)+ad.getId());
    }

}
