/*
 * Builds reward-video ad slots from AdRequests and starts asynchronous loads through the SDK,
 * handing each result to a new AdLoadListener. The first loadAd call only records the screen size
 * and re-runs itself two seconds later, so image sizes are known before any request goes out. A
 * bidding-strategy extra on the request can add a prime placement and load sequence to the slot;
 * retryCount spreads that over several bidding calls and primeRit is fixed by the first request
 * reaching that branch.
 */
package ad.callback;

import sdk.core.ads.engine.AdEngine;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;

import ad.codec.strings.internal.decoder.StringDecoder;
import app.adconfig.SplashConfig;
import app.cache.config.IntPair;
import app.asset.loader.LogHelper;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.velraria.probe.DeviceInfo;
import com.velraria.probe.HeadlineAdapter;
import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import ad.sdk.core.AdManager;
import ads.adapter.base.AdRequest;

public class RewardVideoLoader extends AdBase {


    /**
     * Bidding loads counted since the prime placement was last applied; reset to 0 each time it is
     * applied.
     */
    public int retryCount;
    /**
     * Set once from the first qualifying request's position id and reused for every later request.
     */
    public String primeRit;
    public boolean loading = false;
    public int imageWidth;
    public int imageHeight;
    /**
     * Filled by AdLoadListener on each successful load, keyed by request id.
     */
    public final SparseArray<TTRewardVideoAd> adCache = new SparseArray<>();
    /**
     * Only the value 1 changes behaviour: it marks the very first call, which defers instead of
     * loading.
     */
    public int callCount = 0;

    public void loadAd(AdRequest request) {
       
        callCount++;
        // new Handler() binds to the calling thread's Looper, so that thread must have one; the
        // deferred call arrives with callCount 2 and goes on to load.
        if (callCount == 1) {
            // 首次调用先获取屏幕尺寸，延迟后再请求
            IntPair pair = app.asset.loader.DeviceInfo.getScreenSize(AdEngine.instance().getApplication());
            imageWidth = pair.getFirst();
            imageHeight = pair.getSecond();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAd(request);
                }
            }, 2000);
            return;
        }

        // A top margin of 0 in the splash config selects horizontal orientation, anything else
        // vertical.
        int orientation = SplashConfig.getInstance().getMarginTop() == 0 ? TTAdConstant.HORIZONTAL : TTAdConstant.VERTICAL;
        JSONObject extraParams = new JSONObject();
        // A failure to add either field is only printed; the slot is still built with whatever the
        // object holds.
        try {
            extraParams.put(StringDecoder.decodeString(new byte[]{},52), request.getId());
            extraParams.put(NativeStringDecoder.decodeString(new byte[]{},133), request.getPosId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogHelper.logDebug(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{},184) + extraParams.toString());

        AdSlot.Builder builder = new AdSlot.Builder()
                //广告位id
                .setCodeId(request.getPosId())
                .setSupportDeepLink(true)
                //广告尺寸
                .setExpressViewAcceptedSize(500f, 500f)
                .setImageAcceptedSize(imageWidth, imageHeight)
                .setUserID(DeviceInfo.getDeviceSerial())
                .setMediaExtra(extraParams.toString())
                .setOrientation(orientation)
                .setAdLoadType(TTAdLoadType.PRELOAD);
        String biddingStrategy = request.getExtra(StringDecoder.decodeString(new byte[]{},3));
        if (!TextUtils.isEmpty(biddingStrategy)) {
            try {
                JSONObject strategyObject = new JSONObject(biddingStrategy);
                int gslType = strategyObject.getInt(StringDecoder.decodeString(new byte[]{},19));
                // Stays 0 when the strategy has no such field, which makes the prime placement
                // apply on every call.
                int failLimit = 0;
                try {
                    failLimit = strategyObject.getInt(NativeStringDecoder.decodeString(new byte[]{},61));
                }catch (JSONException e) {
                    e.printStackTrace();
                }
                if (gslType == 1) {
                    if (primeRit == null) {
                        primeRit = request.getPosId();
                    }
                    if (failLimit != 0 && request.isBidding()) {
                        // Example with failLimit 3: the first two bidding calls raise retryCount
                        // to 1 and 2; on the third, 2 + 1 is not below 3, so the prime placement
                        // is applied and the count returns to 0.
                        if ((retryCount + 1) < failLimit) {
                            retryCount++;
                        }
                        else {
                            if (request.isBidding()) {
                                LogHelper.logDebug(HeadlineAdapter.TAG, request.getPosId() + NativeStringDecoder.decodeString(new byte[]{},189) + failLimit);
                            }
                            builder.setPrimeRit(primeRit);
                            // The load-sequence extra must parse as an integer; a missing or
                            // non-numeric value throws NumberFormatException, which the
                            // JSONException handler below does not catch.
                            builder.setAdloadSeq(Integer.valueOf(request.getExtra(NativeStringDecoder.decodeString(new byte[]{},125))));
                            LogHelper.logDebug(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{},176) + primeRit + NativeStringDecoder.decodeString(new byte[]{},173) + request.getExtra(StringDecoder.decodeString(new byte[]{},71)));
                            retryCount = 0;
                        }
                    } else {
                        // Reached when failLimit is 0 or the request is not bidding, so the prime
                        // placement is added without counting.
                        if (request.isBidding()) {
                            LogHelper.logDebug(HeadlineAdapter.TAG, request.getPosId() + NativeStringDecoder.decodeString(new byte[]{},189) + failLimit);
                        }
                        builder.setPrimeRit(primeRit);
                        builder.setAdloadSeq(Integer.valueOf(request.getExtra(NativeStringDecoder.decodeString(new byte[]{},125))));
                        LogHelper.logDebug(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{},176) + primeRit + NativeStringDecoder.decodeString(new byte[]{},173) + request.getExtra(StringDecoder.decodeString(new byte[]{},71)));
                        retryCount = 0;
                    }
                }
            } catch (JSONException e) {
                // An unparsable strategy or a missing type field skips every prime-placement
                // setting; the slot is still built and loaded.
                e.printStackTrace();
            }
        }
        AdSlot adSlot = builder
                .build();

        //请求广告，调用激励视频异步请求接口
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(AdEngine.instance().getApplication());
        // Each load gets its own listener bound to this loader and request, so its result lands in
        // this loader's adCache.
        mTTAdNative.loadRewardVideoAd(adSlot, new AdLoadListener(this, request));
    }
}
