/*
 * Handles Baidu express interstitial callbacks for one AdRequest and passes each outcome on to
 * that request, looking up the loaded ad in the loader's shared map by request id. When an ad
 * fails or there is none, its entry is removed and the error code is reported as a string. A
 * bidding request whose ad is cached gets an AuctionCallback and a price parsed from the ECPM
 * level, so it is marked ready only after a win. A non-bidding request is ready at once. Closing
 * an ad starts the oldest queued request.
 */
package ad.bidding;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.baidu.mobads.sdk.internal.Inspent;
import com.dorvinor.jobs.BaiduAdapter;
import com.vg.nativecodec.NativeStringDecoder;

import ads.adapter.base.AdRequest;
import app.asset.loader.LogHelper;
import app.util.text.codec.StringDecoder;
import app.util.format.builder.StringAppender;

public class AdEventListener implements ExpressInterstitialListener {

    public final AdRequest request;
    public final InterstitialLoader loader;

    public AdEventListener(InterstitialLoader loader, AdRequest request) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public void onAdFailed(int code, String msg) {
        StringAppender.appendAndLog(new byte[]{}, 144, new StringBuilder(), msg, BaiduAdapter.TAG);
        // The failed ad is removed from the map before the error is reported, so the loader no
        // longer holds it under this id.
        loader.ads.remove(request.getId());
        // The numeric code is turned into a string, so code 3000 is reported as "3000".
        request.onError(""+code, msg);
    }

    @Override
    public void onNoAd(int code, String msg) {
        StringAppender.appendAndLog(new byte[]{}, 138, StringAppender.newBuilder(code), msg, BaiduAdapter.TAG);
        loader.ads.remove(request.getId());
        request.onError(""+code, msg);
    }

    @Override
    public void onADLoaded() {
        request.onReceived();
        // A bidding request reports its ECPM level. A non-bidding request reports its fixed price.
        if (request.isBidding()) {
            if(TextUtils.isEmpty(loader.ads.get(request.getId()).getECPMLevel())){
                LogHelper.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 98));
            }else {
                // Parsing and then concatenating normalises the level, so "0120" is passed on as
                // "120". A level that is not numeric throws NumberFormatException.
                Inspent.tjEvent(request,Integer.parseInt(loader.ads.get(request.getId()).getECPMLevel())+"");
            }

        } else {
            Inspent.tjEvent(request,request.getPrice()+"");
        }
        LogHelper.logDebug(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 229));
    }

    @Override
    public void onAdCacheSuccess() {
        LogHelper.logDebug(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 198)+ request.getId());

        if (request.isBidding()) {
            ExpressInterstitialAd vlion = loader.ads.get(request.getId());
            // The callback is attached before the price is set, so onWin marks this request ready
            // and onFail goes to the loader.
            request.setBidCallback(new AuctionCallback(this));
            // With no ad or an empty ECPM level there is no price to bid with, so the request
            // fails with an empty code.
            if(vlion != null && !TextUtils.isEmpty(vlion.getECPMLevel())){
                int price = Integer.parseInt(vlion.getECPMLevel());
                request.setEcpm(price);
            }else {
                request.onError("", NativeStringDecoder.decodeString(new byte[]{}, 47));
            }
        } else {
            // Non-bidding requests skip the auction and are ready as soon as the ad is cached.
            request.onReady();
        }
    }

    @Override
    public void onAdCacheFailed() {
        LogHelper.logDebug(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 199));
        request.onError("", StringDecoder.decode(new byte[]{}, 186));
    }

    @Override
    public void onAdClose() {
        LogHelper.logDebug(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 251));
        request.onClose();
        request.release();
        // The oldest queued request (index 0) is loaded before it is removed. If loadAd queues a
        // request again, it is appended behind, and the same head entry is still the one removed.
        if(loader.pendingAds.size() > 0){
            loader.loadAd(loader.pendingAds.get(0));
            loader.pendingAds.remove(0);
        }
    }

    @Override
    public void onAdClick() {
        LogHelper.logDebug(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 211));
        request.onClick();
    }

    @Override
    public void onVideoDownloadSuccess() {
        LogHelper.logDebug(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 99));
    }

    @Override
    public void onVideoDownloadFailed() {
        LogHelper.logDebug(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 76));

    }

    @Override
    public void onLpClosed() {
        LogHelper.logDebug(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 76));
    }

    @Override
    public void onADExposed() {
        // The request is told of the exposure first, and the show event is recorded afterwards.
        request.onExposed();
        Inspent.tjShowEvent(request);
    }

    @Override
    public void onADExposureFailed() {
        LogHelper.logDebug(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 210));
    }

}
