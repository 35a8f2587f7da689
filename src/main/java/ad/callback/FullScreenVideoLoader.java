/*
 * Builds an SDK AdSlot for one full-screen video request and starts the load, with a
 * FullScreenAdListener bound to this loader receiving the result. Each call refreshes the screen
 * size and may add a prime rit and load sequence taken from a JSON config in the request extras.
 * The retry counter and prime rit persist on the instance between calls. cacheStore holds ads by
 * request id, which BiddingCallback reads and clears on a lost bid.
 */
package ad.callback;

import android.text.TextUtils;
import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.velraria.probe.HeadlineAdapter;
import com.vg.nativecodec.NativeStringDecoder;

import app.asset.loader.DeviceInfo;
import app.cache.config.IntPair;
import app.asset.loader.LogHelper;
import ad.sdk.core.AdManager;
import sdk.core.ads.engine.AdEngine;
import ads.adapter.base.AdRequest;
import ad.util.codec.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads full-screen video ads.
 */
public class FullScreenVideoLoader extends AdBase {

    public int adHeight;

    /**
     * Set from the first request's position id when the config switch is 1, and never reset in
     * this class.
     */
    public String primeRit;

    /**
     * Counts consecutive bidding loads under the retry limit; reset to 0 whenever the prime rit is
     * applied.
     */
    public int retryCount;

    public int adWidth;

    public SparseArray<TTFullScreenVideoAd> cacheStore = new SparseArray<>();

    @Override
    public void loadAd(AdRequest adRequest) {
        AdManager.sharedInstance().prepare();
        IntPair screenSize = DeviceInfo.getScreenSize(AdEngine.instance().getApplication());
        adWidth = screenSize.getFirst();
        adHeight = screenSize.getSecond();
        LogHelper.logDebug(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 147) + adRequest.getId());
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adRequest.getPosId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(adWidth, adHeight)
                .setExpressViewAcceptedSize(500.0F, 500.0F)
                .setUserID(NativeStringDecoder.decodeString(new byte[]{}, 55))
                .setMediaExtra(StringDecoder.decodeString(new byte[]{}, 41))
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .setOrientation(2);

        // A missing or empty config skips all of this and loads with the base slot.
        String extraConfig = adRequest.getExtra(StringDecoder.decodeString(new byte[]{}, 179));
        if (!TextUtils.isEmpty(extraConfig)) {
            try {
                JSONObject jsonObject = new JSONObject(extraConfig);
                // A missing switch key throws JSONException, caught below, so the load still
                // proceeds without a prime rit.
                int switchValue = jsonObject.getInt(NativeStringDecoder.decodeString(new byte[]{}, 198));
                int retryLimit = 0;
                try {
                    // A missing limit leaves retryLimit at 0, which means no retry.
                    retryLimit = jsonObject.getInt(NativeStringDecoder.decodeString(new byte[]{}, 194));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (switchValue == 1) {
                    if (primeRit == null) {
                        primeRit = adRequest.getPosId();
                    }
                    boolean needRetry = false;
                    if (retryLimit != 0) {
                        retryCount += 1;
                        // With a limit of 3, the first two bidding calls set needRetry and skip
                        // the prime rit; the third reaches 3, resets the counter and applies it.
                        // Non-bidding requests always reset and apply.
                        if (retryCount < retryLimit && adRequest.isBidding()) {
                            needRetry = true;
                        } else {
                            retryCount = 0;
                        }
                    } else {
                        retryCount = 0;
                    }
                    if (!needRetry) {
                        if (adRequest.isBidding()) {
                            LogHelper.logDebug(HeadlineAdapter.TAG, adRequest.describe() + StringDecoder.decodeString(new byte[]{}, 6) + retryLimit);
                        }
                        builder.setPrimeRit(primeRit);
                        // A missing or non-numeric value throws NumberFormatException, which the
                        // JSONException handler does not catch.
                        builder.setAdloadSeq(Integer.valueOf(adRequest.getExtra(NativeStringDecoder.decodeString(new byte[]{}, 54))));
                        LogHelper.logDebug(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 113) + primeRit + StringDecoder.decodeString(new byte[]{}, 108) + adRequest.getExtra(NativeStringDecoder.decodeString(new byte[]{}, 42)));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        AdSlot adSlot = builder.build();
        TTAdSdk.getAdManager().createAdNative(AdEngine.instance().getApplication()).
                loadFullScreenVideoAd(adSlot, new FullScreenAdListener(this, adRequest));
    }
}
