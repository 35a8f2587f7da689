/*
 * Reports the outcome of an ad auction back to the ad SDK object held for a request. Both public
 * methods look up the loaded ad by the request's id in the shared map, log its type and class, and
 * stop early unless the request is marked as bidding. They then choose the SDK type by comparing
 * the object's simple class name with decoded names, cast to that type, and call its loss or win
 * notification with a price based on the ad's own eCPM. Unmatched classes are only logged.
 */
package ad.fullscreen;

import android.util.SparseArray;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;
import com.vg.nativecodec.NativeStringDecoder;

import app.asset.loader.LogHelper;
import ads.adapter.bidding.BiddingPrice;
import ads.adapter.base.AdRequest;
import app.common.text.codec.strings.StringDecoder;

/**
 * 用来同步广告的竞价结果
 */
public class AdBidNotifier {

    /**
     * Tells a bidding ad that it lost. A null request returns before anything is read from the
     * map.
     */
    public void notifyLoss(SparseArray<?> adMap, AdRequest adRequest) {
        if (adRequest == null) {
            return;
        }
        // The map is keyed by request id and holds ad objects of several SDK types, hence the
        // wildcard and Object. The logs below call getClass on this value before the bidding
        // check, so an entry is expected for every id passed in.
        Object adData = adMap.get(adRequest.getId());
        LogHelper.logDebug(StringDecoder.decode(new byte[]{},240), adRequest.getType() + StringDecoder.decode(new byte[]{},27) + adData.getClass().getSimpleName());
        LogHelper.logDebug(StringDecoder.decode(new byte[]{},188), adRequest.getType() + NativeStringDecoder.decode(new byte[]{},103) + adData.getClass().getName());
        // Non-bidding requests get only the two log lines and no notification.
        if (adRequest.isBidding() == false) {
            return;
        }

        // Dispatch goes by the runtime simple class name, so a subclass with another name falls to
        // the final else branch even where the cast would succeed.
        String simpleName = adData.getClass().getSimpleName();
        if (simpleName.equals(StringDecoder.decode(new byte[]{},133))) {
            LogHelper.logDebugMessage(NativeStringDecoder.decode(new byte[]{},45), StringDecoder.decode(new byte[]{},8));
            SplashAD ad = (SplashAD) adData;
            // The reported price is derived by BiddingPrice.lossPrice from this ad's own eCPM and
            // is passed with the fixed value 1 and a decoded string. The other four branches
            // repeat this call shape for their ad types.
            ad.sendLossNotification(BiddingPrice.lossPrice(ad.getECPM()), 1, NativeStringDecoder.decode(new byte[]{},105));
        } else if (simpleName.equals(NativeStringDecoder.decode(new byte[]{},135))) {
            LogHelper.logDebugMessage(StringDecoder.decode(new byte[]{},19), NativeStringDecoder.decode(new byte[]{},148));
            UnifiedInterstitialAD ad = (UnifiedInterstitialAD) adData;
            ad.sendLossNotification(BiddingPrice.lossPrice(ad.getECPM()), 1, StringDecoder.decode(new byte[]{},21));
        } else if (simpleName.equals(NativeStringDecoder.decode(new byte[]{},190))) {
            UnifiedBannerView ad = (UnifiedBannerView) adData;
            ad.sendLossNotification(BiddingPrice.lossPrice(ad.getECPM()), 1, NativeStringDecoder.decode(new byte[]{},8));
            LogHelper.logDebugMessage(StringDecoder.decode(new byte[]{},116), NativeStringDecoder.decode(new byte[]{},252));
        } else if (simpleName.equals(NativeStringDecoder.decode(new byte[]{},198))) {
            NativeExpressADView ad = (NativeExpressADView) adData;
            ad.sendLossNotification(BiddingPrice.lossPrice(ad.getECPM()), 1, StringDecoder.decode(new byte[]{},148));
            LogHelper.logDebugMessage(StringDecoder.decode(new byte[]{},240), NativeStringDecoder.decode(new byte[]{},191));
        } else if (simpleName.equals(NativeStringDecoder.decode(new byte[]{},39))) {
            LogHelper.logDebugMessage(StringDecoder.decode(new byte[]{},34), NativeStringDecoder.decode(new byte[]{},96));
            RewardVideoAD ad = (RewardVideoAD) adData;
            ad.sendLossNotification(BiddingPrice.lossPrice(ad.getECPM()), 1, StringDecoder.decode(new byte[]{},175));
        } else {
            // Any other class is logged by its simple name and receives no loss notice.
            LogHelper.logDebugMessage(StringDecoder.decode(new byte[]{},138), NativeStringDecoder.decode(new byte[]{},189) + adData.getClass().getSimpleName());
        }

    }


    /**
     * Works like notifyLoss for the winning side, with the same null check, map lookup, logging
     * and bidding check before dispatch.
     */
    public void notifyWin(SparseArray<?> adMap, AdRequest adRequest) {
        if (adRequest == null) {
            return;
        }
        Object adData = adMap.get(adRequest.getId());
        LogHelper.logDebug(NativeStringDecoder.decode(new byte[]{},26), adRequest.getType() + NativeStringDecoder.decode(new byte[]{},250) + adData.getClass().getSimpleName());
        LogHelper.logDebug(StringDecoder.decode(new byte[]{},63), adRequest.getType() + StringDecoder.decode(new byte[]{},9) + adData.getClass().getName());
        if (adRequest.isBidding() == false) {
            return;
        }

        String simpleName = adData.getClass().getSimpleName();
        if (simpleName.equals(NativeStringDecoder.decode(new byte[]{},200))) {
            SplashAD ad = (SplashAD) adData;
            // A win reports the ad's eCPM unchanged, without the BiddingPrice adjustment that the
            // loss path applies.
            ad.sendWinNotification(ad.getECPM());
        } else if (simpleName.equals(NativeStringDecoder.decode(new byte[]{},115))) {
            UnifiedInterstitialAD ad = (UnifiedInterstitialAD) adData;
            ad.sendWinNotification(ad.getECPM());
        } else if (simpleName.equals(StringDecoder.decode(new byte[]{},25))) {
            UnifiedBannerView ad = (UnifiedBannerView) adData;
            ad.sendWinNotification(ad.getECPM());
        } else if (simpleName.equals(StringDecoder.decode(new byte[]{},66))) {
            NativeExpressADView ad = (NativeExpressADView) adData;
            ad.sendWinNotification(ad.getECPM());
        } else if (simpleName.equals(StringDecoder.decode(new byte[]{},62))) {
            RewardVideoAD ad = (RewardVideoAD) adData;
            ad.sendWinNotification(ad.getECPM());
        } else {
            // Unrecognised classes get no win notice, only this log line.
            LogHelper.logDebugMessage(StringDecoder.decode(new byte[]{},29), StringDecoder.decode(new byte[]{},223) + adData.getClass().getSimpleName());
        }
    }

}
