/*
 * Passes the bitmap loader's result to NativeSplashManager for one native ad. A loaded image goes
 * to renderAd together with the activity and the ad, while a failed load dismisses the manager
 * with false and makes no retry.
 */
package ad.callback;

import android.app.Activity;
import android.graphics.Bitmap;

import app.image.BitmapLoader2;
import app.asset.loader.LogHelper;
import app.text.codec.StringDecoder;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.velraria.probe.HeadlineAdapter;

public class NativeImageLoadListener implements BitmapLoader2.LoadCallback {
    public final NativeSplashManager controller;
    public final Activity activity;
    public final TTNativeAd nativeAd;

    public NativeImageLoadListener(NativeSplashManager manager, Activity act, TTNativeAd ad) {
        controller = manager;
        activity = act;
        nativeAd = ad;
    }

    @Override
    public void onLoadSuccess(String url, Bitmap bitmap) {
        // Rendering comes before logging, so the log line is written only after renderAd returns.
        controller.renderAd(activity, nativeAd, bitmap);
        LogHelper.logDebug(HeadlineAdapter.TAG, StringDecoder.decodeString(new byte[]{}, 185));
    }

    @Override
    public void onLoadFail(String message, String path) {
        LogHelper.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decodeString(new byte[]{}, 54));
        // The failure is handled right away by dismissing, with no second load attempt.
        controller.dismiss(false);
    }
}
