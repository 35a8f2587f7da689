/*
 * Receives the result of one express draw-feed load and forwards it to the AdRequest that started
 * it. A failed or empty load is reported as an error; otherwise the request is told the ad
 * arrived, the first ad gets video and interaction listeners, and render() is called. Clicks and
 * shows map to request.onClick and request.onExposed. Only a successful render wraps the rendered
 * view in an AdInfo3 with its size and hands it to request.onNativeLoaded.
 */
package ad.callback;

import sdk.core.ads.engine.AdEngine;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.velraria.probe.HeadlineAdapter;
import com.vg.nativecodec.NativeStringDecoder;
import ads.adapter.base.AdRequest;
import ad.sdk.core.AdManager;
import app.ad.view2.AdInfo3;
import app.ad.view2.AdInfo2;
import app.asset.loader.LogHelper;
import ad.text.codec.impl.core.StringDecoder;

import java.util.HashMap;
import java.util.List;

public class ExpressLoadListener implements TTAdNative.NativeExpressAdListener {

    /**
     * The request that every callback reports to; set once in the constructor.
     */
    private final AdRequest request;

    public ExpressLoadListener(AdRequest requestBean) {
        this.request = requestBean;

    }

    /**
     * 拉取广告失败
     */
    @Override
    public void onError(int code, String message) {
        LogHelper.logTagged(HeadlineAdapter.TAG, StringDecoder.decodeString(new byte[]{}, 19) + message);
        // The numeric SDK error code is passed as text, e.g. 40001 becomes "40001".
        request.reportError(code + "", message);
    }

    /**
     * 拉取广告成功
     */
    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // An empty list is reported as an error with an empty code and the same message as logged,
        // so the request never gets onReceived for it.
        if (ads.isEmpty()) {
            LogHelper.logTagged(HeadlineAdapter.TAG, (StringDecoder.decodeString(new byte[]{}, 57)));
            request.reportError("", StringDecoder.decodeString(new byte[]{}, 57));
        } else {
            LogHelper.logTagged(HeadlineAdapter.TAG, (NativeStringDecoder.decodeString(new byte[]{}, 123)));
            // onReceived fires before rendering starts, so the request learns of the load whether
            // or not rendering later succeeds.
            request.onReceived();

            // AdInfo3 is created here but filled in only inside onRenderSuccess, which captures
            // it.
            AdInfo3 adInfo3 = new AdInfo3(AdEngine.instance().getApplication(), request);
            adInfo3.setRenderType(NativeStringDecoder.decodeString(new byte[]{}, 245));
            // Only the first ad is used even if the SDK returns more; the slot asks for one.
            final TTNativeExpressAd ad = ads.get(0);
            // Copies a value from the ad's media extra info into the request only when that map
            // exists and the looked-up value is a non-empty String.
            if (ad != null && ad.getMediaExtraInfo() != null && !TextUtils.isEmpty((String) ad.getMediaExtraInfo().get(StringDecoder.decodeString(new byte[]{}, 73))))
                request.putExtra(StringDecoder.decodeString(new byte[]{}, 106), (String) ad.getMediaExtraInfo().get(StringDecoder.decodeString(new byte[]{}, 192)));
            // Only onClickRetry does anything, writing a debug log; the other video callbacks are
            // left empty.
            ad.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {

                /**
                 * 广告视频加载
                 */
                @Override
                public void onVideoLoad() {
                }

                /**
                 * 广告视频资源加载失败！！！
                 */
                @Override
                public void onVideoError(int errorCode, int extraCode) {
                }

                /**
                 * 广告开始开始播放
                 */
                @Override
                public void onVideoAdStartPlay() {
                }

                /**
                 * 广告视频播放完成
                 */
                @Override
                public void onVideoAdComplete() {
                }

                /**
                 * 广告视频继续播放
                 */
                @Override
                public void onVideoAdContinuePlay() {
                }

                /**
                 * 进度更新
                 */
                @Override
                public void onProgressUpdate(long current, long duration) {
                }

                /**
                 * 广告视频暂停播放
                 */
                @Override
                public void onVideoAdPaused() {
                }

                /**
                 * 重新加载！！！
                 */
                @Override
                public void onClickRetry() {
                    Log.d(HeadlineAdapter.TAG, (StringDecoder.decodeString(new byte[]{}, 207)));
                }
            });
            //允许中断视频播放
            ad.setCanInterruptVideoPlay(true);
            //设置广告互动监听回调
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                /**
                 * 广告点击回调
                 */
                @Override
                public void onAdClicked(View view, int type) {
                    request.onClick();
                }

                /**
                 * 广告展示回调
                 */
                @Override
                public void onAdShow(View view, int type) {
                    // Each SDK show callback reports one exposure to the request.
                    request.onExposed();
                }

                /**
                 * 广告渲染失败回调
                 */
                @Override
                public void onRenderFail(View view, String msg, int code) {
                }

                /**
                 * 渲染成功回调，展示广告
                 */
                @Override
                public void onRenderSuccess(final View view, float width, float height) {
                    Log.d(HeadlineAdapter.TAG, (NativeStringDecoder.decodeString(new byte[]{}, 114) + width + StringDecoder.decodeString(new byte[]{}, 208) + height));

                    // Rendered width and height go into AdInfo3's param map as String.valueOf
                    // text, e.g. 720.0 becomes "720.0".
                    HashMap<String, String> extras = adInfo3.getAdParam().getParams();
                    extras.put(StringDecoder.decodeString(new byte[]{}, 48), String.valueOf(width));
                    extras.put(StringDecoder.decodeString(new byte[]{}, 68), String.valueOf(height));
                    // The view rendered by the SDK becomes the media view that the request
                    // receives.
                    adInfo3.setMediaView(view);
                    // registerAd is empty, so any container, click views and layout params passed
                    // to it are ignored here.
                    adInfo3.setRegisterListener(new AdInfo2.RegisterListener() {

                        @Override
                        public void registerAd(ViewGroup container, List<View> clickViews,
                                               FrameLayout.LayoutParams layoutParams) {
                        }
                    });
                    final TTNativeExpressAd finalAd = ad;
                    if (finalAd != null && finalAd.getMediaExtraInfo() != null && !TextUtils.isEmpty((String) ad.getMediaExtraInfo().get(StringDecoder.decodeString(new byte[]{}, 162))))
                        request.putExtra(NativeStringDecoder.decodeString(new byte[]{}, 113), (String) ad.getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 249)));
                    // The filled AdInfo3 reaches the request only from this render-success path,
                    // so onNativeLoaded never runs when rendering does not succeed.
                    request.onNativeLoaded(adInfo3);
                }
            });
            //调用render开始渲染广告
            ad.render();
        }

    }
}
