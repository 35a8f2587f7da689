/*
 * Builds the parameter map sent with a lost-bid report, and sends that report to whichever ad SDK
 * object is stored for a request. notifyBiddingFailure looks up the ad by request id in a
 * SparseArray supplied by the caller. It scales the ad's eCPM with BiddingPrice.lossPrice and
 * passes that price into buildParams. It then hands the map to the ad's biddingFail and removes
 * the entry from the array. The subclasses in this package each hold such an array for one ad
 * type.
 */
package ad.bidding;

import android.util.SparseArray;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.dorvinor.jobs.BaiduAdapter;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.LinkedHashMap;
import java.util.Random;

import ads.adapter.base.AdRequest;
import ads.adapter.bidding.BiddingPrice;
import app.asset.loader.LogHelper;
import app.text.codec.decode.impl.StringDecoder;

public class BiddingHelper {

    /**
     * The LinkedHashMap keeps insertion order, so entries come out in the order they are put here.
     * The first entry is the current time in whole seconds; for example, 12345678 ms becomes
     * 12345.
     */
    public static LinkedHashMap<String, Object> buildParams(String type, boolean isTest, int bidPrice) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        Long ts = System.currentTimeMillis() / 1000; //秒
        params.put(NativeStringDecoder.decodeString(new byte[]{}, 60), ts);
        Integer tid = 3;
        params.put(StringDecoder.decode(new byte[]{}, 16), tid);
        // nextInt(3) + 1 gives 1, 2 or 3 with equal chance.
        Integer random = new Random().nextInt(3) + 1;
        params.put(NativeStringDecoder.decodeString(new byte[]{}, 81), random);
        int ig;
        // string switch: hash code first, then equals
        int hashCode = type.hashCode();
        if (hashCode == -1396342996 && type.equals(NativeStringDecoder.decodeString(new byte[]{}, 38))) {
            ig = 6;
        } else if ((hashCode == 112202875 && type.equals(NativeStringDecoder.decodeString(new byte[]{}, 184)))
                || (hashCode == 433879839 && type.equals(StringDecoder.decode(new byte[]{}, 166)))) {
            ig = 4;
        } else {
            ig = 2;
        }
        params.put(StringDecoder.decode(new byte[]{}, 73), ig);
        Integer price = bidPrice;
        params.put(NativeStringDecoder.decodeString(new byte[]{}, 175), price);

        // These three entries are added only for non-test calls. Every call in this file passes
        // false, so here they are always present.
        if (!isTest) {
            params.put(StringDecoder.decode(new byte[]{}, 50), NativeStringDecoder
                    .decodeString(new byte[]{}, 108));
            Integer id = 1;
            params.put(StringDecoder.decode(new byte[]{}, 197), id);
            Integer flowType = 2;
            params.put(NativeStringDecoder.decodeString(new byte[]{}, 98), flowType);
        }
        return params;
    }

    /**
     * A null request does nothing. The looked-up object is dereferenced for logging before any
     * type check, so the array must hold an entry for the request id.
     */
    public void notifyBiddingFailure(SparseArray array, AdRequest bidingInfo) {
        if (bidingInfo != null) {
            Object object = array.get(bidingInfo.getId());
            LogHelper.logDebug(BaiduAdapter.TAG, bidingInfo.getType() + StringDecoder.decode(new byte[]{}, 179)
                    + object.getClass().getSimpleName());
            // Non-bidding requests send no loss report, but their entry is still removed below.
            if (bidingInfo.isBidding()) {
                if (object instanceof SplashAd) {
                    SplashAd ad = (SplashAd) object;
                    // getECPMLevel returns a string. parseInt throws NumberFormatException if it
                    // is empty or not numeric, and that exception also skips the removal at the
                    // end.
                    int eCPM = Integer.parseInt(ad.getECPMLevel());
                    int scaledECPM = BiddingPrice.lossPrice(eCPM);
                    ad.biddingFail(BiddingHelper.buildParams(NativeStringDecoder.decodeString(new byte[]{}, 97),
                            false, scaledECPM), null);
                } else if (object instanceof RewardVideoAd) {
                    RewardVideoAd ad = (RewardVideoAd) object;
                    int eCPM = Integer.parseInt(ad.getECPMLevel());
                    int scaledECPM = BiddingPrice.lossPrice(eCPM);
                    ad.biddingFail(buildParams(StringDecoder.decode(new byte[]{}, 82), false, scaledECPM), null);
                } else if (object instanceof NativeResponse) {
                    NativeResponse ad = (NativeResponse) object;
                    int eCPM = Integer.parseInt(ad.getECPMLevel());
                    int scaledECPM = BiddingPrice.lossPrice(eCPM);
                    ad.biddingFail(BiddingHelper.buildParams(StringDecoder.decode(new byte[]{}, 151), false,
                            scaledECPM), null);
                } else if (object instanceof ExpressInterstitialAd) {
                    ExpressInterstitialAd ad = (ExpressInterstitialAd) object;
                    int eCPM = Integer.parseInt(ad.getECPMLevel());
                    int scaledECPM = BiddingPrice.lossPrice(eCPM);
                    ad.biddingFail(BiddingHelper.buildParams(StringDecoder.decode(new byte[]{}, 14), false,
                            scaledECPM), null);
                } else if (object instanceof FullScreenVideoAd) {
                    FullScreenVideoAd ad = (FullScreenVideoAd) object;
                    int eCPM = Integer.parseInt(ad.getECPMLevel());
                    int scaledECPM = BiddingPrice.lossPrice(eCPM);
                    ad.biddingFail(BiddingHelper.buildParams(StringDecoder.decode(new byte[]{}, 22), false,
                            scaledECPM), null);
                } else if (object instanceof ExpressResponse) {
                    ExpressResponse ad = (ExpressResponse) object;
                    int eCPM = Integer.parseInt(ad.getECPMLevel());
                    int scaledECPM = BiddingPrice.lossPrice(eCPM);
                    ad.biddingFail(BiddingHelper.buildParams(NativeStringDecoder.decodeString(new byte[]{}, 67),
                            false, scaledECPM), null);
                } else {
                    LogHelper.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 141) + object
                            .getClass().getSimpleName());
                }
            }
            // This drops the array's reference to the ad whether or not a report was sent.
            array.remove(bidingInfo.getId());
        }
    }
}
