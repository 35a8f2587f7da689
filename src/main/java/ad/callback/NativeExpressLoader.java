/*
 * Builds an ad slot for an AdRequest and asks the SDK for one preloaded express ad, with a
 * LoadListener taking the result. A JSON request parameter can switch on prime-rit loading. That
 * mode reuses the first position id seen, and bidding requests use it only after a counted number
 * of attempts. loadedAds keeps each loaded ad by request id so the callbacks can win, remove and
 * destroy it.
 */
package ad.callback;

import sdk.core.ads.engine.AdEngine;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.velraria.probe.HeadlineAdapter;
import com.vg.nativecodec.NativeStringDecoder;

import ad.sdk.core.AdManager;
import ads.adapter.base.AdRequest;
import app.config.AdWidthHelper;
import app.asset.loader.DeviceInfo;
import app.cache.config.IntPair;
import app.asset.loader.LogHelper;
import app.codec.text.cipher.impl.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeExpressLoader extends AdBase {
    /**
     * Holds the shorter side of the screen, recomputed on each loadAd.
     */
    public int expressSize;
    /**
     * Set from the first request that turns prime-rit loading on, then kept for this loader's
     * lifetime.
     */
    public String primeRit;
    /**
     * Counts bidding attempts since the last prime-rit load and is reset to 0 when that load
     * happens.
     */
    public int retryCount;
    public SparseArray<TTNativeExpressAd> loadedAds = new SparseArray<>();

    @Override
    public void loadAd(AdRequest request) {
        IntPair screenSize = DeviceInfo.getScreenSize(AdEngine.instance().getApplication());
        expressSize = screenSize.getFirst();
        int second = screenSize.getSecond();
        if (expressSize > second) {
            expressSize = second;
        }
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(request.getPosId())
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .setAdCount(1);
        String s = request.getParam(StringDecoder.decodeString(new byte[]{}, 64));
        if (!TextUtils.isEmpty(s)) {
            try {
                JSONObject object = new JSONObject(s);
                // A missing switch value throws and skips the whole prime-rit step. A missing
                // retry value only leaves retry at 0.
                int pangleNative = object.getInt(NativeStringDecoder.decodeString(new byte[]{}, 31));
                int retry = 0;
                try {
                    retry = object.getInt(StringDecoder.decodeString(new byte[]{}, 210));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (pangleNative == 1) {
                    if (primeRit == null) {
                        primeRit = request.getPosId();
                    }
                    // Bidding requests only fall back to the prime rit once the retry limit is reached
                    if (retry == 0 || !request.isBidding() || ++retryCount >= retry) {
                        if (request.isBidding()) {
                            LogHelper.logDebug(HeadlineAdapter.TAG, request.describe() +
                                    StringDecoder.decodeString(new byte[]{}, 184) +
                                    retry);
                        }
                        builder.setPrimeRit(this.primeRit);
                        // Integer.valueOf throws NumberFormatException, not JSONException, for a
                        // missing or non-numeric sequence parameter.
                        builder.setAdloadSeq(Integer.valueOf(request.getParam(StringDecoder.decodeString(new byte[]{}, 56))));
                        LogHelper.logDebug(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 39) +
                                primeRit +
                                StringDecoder.decodeString(new byte[]{}, 204) +
                                request.getParam(StringDecoder.decodeString(new byte[]{}, 249)));
                        retryCount = 0;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The width parameter is parsed as an integer string, and 0 falls back to AdWidthHelper's
        // width.
        int adWidth = Integer.valueOf(request.getParams().get(StringDecoder.decodeString(new byte[]{}, 161)));
        if (adWidth == 0) {
            adWidth = AdWidthHelper.getAdWidth();
        }
        //期望个性化模板广告的大小,代表广告宽度
        builder.setExpressViewAcceptedSize(adWidth, 0);
        AdSlot adSlot = builder.build();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(AdEngine.instance().getApplication());
        // Each load creates a new TTAdNative and a LoadListener bound to this loader and request.
        adNative.loadNativeExpressAd(adSlot, new LoadListener(this, request));
    }
}
