/*
 * Builds splash ad load requests for the openadsdk splash API and later removes a shown splash
 * view. loadSplashAd2 sizes an AdSlot from the screen metrics. It can also add fallback fields
 * parsed from a JSON extra on the request. It then loads with a 5000 ms timeout and sends the
 * results to a new SplashLoadListener bound to this manager and that request. The listener and
 * BidCallback share this manager's adCache, keyed by request id. removeSplash detaches the
 * request's view from viewGroups on the main thread and resets the loading and pending-show flags.
 */
package ad.callback;

import sdk.core.ads.engine.AdEngine;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.velraria.probe.HeadlineAdapter;
import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import ad.sdk.core.AdManager;
import ads.adapter.base.AdRequest;
import app.asset.loader.DeviceInfo;
import app.asset.loader.LogHelper;
import app.asset.loader.MainThread2;
import ads.security.strings.codec.impl.decoder.StringDecoder;

public class SplashAdManager extends AdBase {

    public FrameLayout container;
    
    /**
     * Every constructor call overwrites this, so it holds the most recently created manager.
     */
    public static SplashAdManager instance;
    public AdRequest currentRequest = null;
    public RelativeLayout splashLayout=null;
    /**
     * Reset to false by removeSplash.
     */
    public boolean isLoading = false;
    /**
     * When this is true at removal, removeSplash calls the request's onClose before releasing it,
     * then clears the flag.
     */
    public boolean isShowPending = false;
    /**
     * Splash views keyed by request id; removeSplash detaches the view and drops its entry.
     */
    public SparseArray<ViewGroup> viewGroups=new SparseArray<>();;

    /**
     * Rendered ads keyed by request id, filled by SplashLoadListener on render success and evicted
     * by BidCallback after a lost bid.
     */
    public SparseArray<CSJSplashAd> adCache=new SparseArray<>();;

    public SplashAdManager() {
        new SparseArray<>();
        instance=this;
    }

    /**
     * Returns the stored instance and creates one only when none exists yet.
     */
    public static SplashAdManager getInstance() {
        if (instance == null) {
            instance = new SplashAdManager();
        }
        return instance;
    }


    /**
     * Counts the bidding loads that were sent without fallback fields; it is reset to 0 once the
     * fields are applied.
     */
    public int retryCount;
    /**
     * Position id of the first request that carried a type 1 extra; it is kept across later
     * requests.
     */
    public String primeRit;

    public void loadSplashAd2(AdRequest request) {
        // 获取屏幕尺寸（宽高）
        DeviceInfo.getScreenSize(AdEngine.instance().getApplication());
        //获取设备方向 横屏 竖
        int orientation = AdEngine.instance().getApplication().getResources().getConfiguration().orientation;

        // 转换为 dp 单位
        float screenWidthDp = DisplayUtils.getScreenWidthDp( AdEngine.instance().getApplication());

        int screenWidthPixels = AdEngine.instance().getApplication().getApplicationContext().getResources().getDisplayMetrics().widthPixels;

        // This height is used directly for the image size and also as the dp input to dpToPx for
        // the express size.
        int screenHeightPx=(int) DisplayUtils.getNamedDimension(AdEngine.instance().getApplication());


        // Each accepted size adds 300 to each side, so a 1080-pixel-wide screen asks for images
        // 1380 pixels wide.
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(request.getPosId())
                .setExpressViewAcceptedSize(screenWidthDp + 300, DisplayUtils.dpToPx(AdEngine.instance().getApplication(), screenHeightPx) + 300)
                .setImageAcceptedSize(screenWidthPixels + 300, (int) (screenHeightPx + 300))
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .setSupportDeepLink(true);


        // Fallback setup runs only when this extra is non-empty. A parse failure, or a missing
        // type key, is printed and leaves the slot without fallback fields.
        String jsonStr = request.getExtra(StringDecoder.decode(new byte[]{}, 250));
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                int type = jsonObject.getInt(StringDecoder.decode(new byte[]{}, 186));
                int seqLength = 0;
                try {
                    // A missing or non-integer sequence length is tolerated and stays 0.
                    seqLength = jsonObject.getInt(StringDecoder.decode(new byte[]{}, 93));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (type == 1) { // 代表支持降级
                    if (primeRit==null){
                        primeRit=request.getPosId();
                    }
                    // For a bidding request with a known sequence length, the fallback fields are
                    // held back while retryCount + 1 is below seqLength. With seqLength 3, the
                    // first two calls raise retryCount to 1 and then 2. The third call applies the
                    // fields, because 2 + 1 is not below 3.
                    if (seqLength != 0 && request.isBidding() && retryCount + 1 < seqLength) {
                        retryCount++;
                    } else {
                        if (request.isBidding()) {
                            LogHelper.logDebug(HeadlineAdapter.TAG, request.describe() + NativeStringDecoder.decodeString(new byte[]{}, 110) + seqLength);
                        }

                        // The load sequence is read from the request extra under the same decoded
                        // key, not from the JSON. Integer.valueOf throws NumberFormatException on
                        // a missing or non-numeric value, and nothing here catches it.
                        adSlotBuilder.setPrimeRit(primeRit)
                                .setAdloadSeq(Integer.valueOf(request.getExtra(StringDecoder.decode(new byte[]{}, 93))));


                        LogHelper.logDebug(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 88) + primeRit + NativeStringDecoder.decodeString(new byte[]{}, 241) + request.getExtra(NativeStringDecoder.decodeString(new byte[]{}, 41)));
                        // Reset so that the next series of bidding requests starts counting from
                        // zero.
                        retryCount=0;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        AdSlot adSlot = adSlotBuilder
                .build();




        // A new TTAdNative is created for each load, using the application context.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(AdEngine.instance().getApplication());

        // The listener captures this manager and the request, so a rendered ad lands in this
        // adCache under that request's id.
        ttAdNative.loadSplashAd(adSlot, new SplashLoadListener(this,request), 5000);
    }

    /**
     * 移除开屏广告
     */
     public void removeSplash(AdRequest request) {

        // The view and flag changes are posted to the main thread because they touch the view
        // hierarchy.
        MainThread2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup viewGroup=viewGroups.get(request.getId());
                LogHelper.logDebug(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 158) + (viewGroup==null));
                if (viewGroup != null) {
                    // The view is detached only if it is still attached to a parent; its map entry
                    // is dropped after that.
                    ViewGroup parent = (ViewGroup) viewGroup.getParent();
                    if (parent != null) {
                        parent.removeView(viewGroup);
                    }
                    viewGroups.remove(request.getId());
                }
                // 重置状态
                isLoading = false;

                if (request!=null) {
                    // onClose fires only when a show was pending, while release always follows for
                    // the request.
                    if (isShowPending){
                        request.onClose();
                    }

                    request.release();
                }
                isShowPending = false;
            }
        });
    }
}
