/*
 * Builds and drives a native splash overlay. showSplash inflates the splash layout and attaches it
 * through the host or an engine container. It shows a placeholder view with the countdown, ad tag
 * and logo hidden. renderAd then fills the layout with the ad bitmap, reveals those controls and
 * registers the root layout for SDK clicks and exposure. Each event goes to adListener, or is
 * reported by slotId when no listener is set. dismiss notifies the listener, detaches the layout
 * and nulls rootLayout so the next showSplash can run; one shared instance is kept in a static
 * field.
 */
package ad.callback;

import sdk.core.ads.engine.AdEngine;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.velraria.probe.HeadlineAdapter;
import com.widget.CountDownView;
import com.vg.nativecodec.NativeStringDecoder;
import com.yzs.dorsalin.R;
import ads.adapter.base.ActivityHost;
import ad.sdk.core.AdManager;
import ads.adapter.base.AdRequest;
import app.adconfig.SplashConfig;
import sdk.core.base.host.activity.ActivityTracker;
import app.asset.loader.LogHelper;
import app.toast.AdViewCleaner;
import ad.crypto.text.codec.impl.StringDecoder;

/**
 * Native Splash (开屏) 广告管理器
 * 内部使用了单例模式，注意由于使用的是 splash layout 布局中的 ID，在其他 Native 广告中勿用！
 */
public class NativeSplashManager {

    public String slotId;
    /**
     * Captured in showSplash and read by renderAd to choose between the centred landscape layout
     * and the full fallback image.
     */
    public boolean isLandscape;
    /**
     * Non-null only between showSplash and dismiss; it blocks a second showSplash and makes
     * renderAd do nothing when absent.
     */
    public RelativeLayout rootLayout;
    public RelativeLayout backgroundLayout;
    public ImageView logoView;
    public ImageView adTag;
    public CountDownView countDownView = null;
    public ImageView fallbackImage;
    public ImageView splashImage;
    public ImageView maskView;
    public ImageView appIcon;
    public TextView appName;
    /**
     * When null, clicks, dismissal and exposure each fall back to a static report keyed by slotId.
     */
    public AdRequest adListener = null;
    /**
     * Set true on SDK exposure and false on dismiss.
     */
    public boolean isShown = false;

    /**
     * Static so the SDK listener in renderAd can pass this manager and the current listener; the
     * splash argument is used only for its slotId in the fallback report.
     */
    public static void reportClick(NativeSplashManager splash, AdRequest adRequest) {
        LogHelper.logTagged(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 47));
        if (adRequest != null) {
            adRequest.onClick();
        } else {
            AdRequest.report(StringDecoder.decode(new byte[]{}, 101), AdRequest.Event.CLICK, splash.slotId);
        }
    }

    /**
     * with_ad selects onClose, or onError with empty codes, before the listener is released.
     * Removing the layout and nulling rootLayout lets showSplash build a new splash.
     */
    public final void dismiss(boolean with_ad) {
        if (adListener != null) {
            if (with_ad) {
                adListener.onClose();
            } else {
                adListener.onError("", "");
            }
            adListener.release();
        } else {
            AdRequest.report(StringDecoder.decode(new byte[]{}, 144), AdRequest.Event.DISMISS, slotId);
        }
        isShown = false;

        // Remove layout
        AdViewCleaner.removeFromParent(this.rootLayout);
        // Checked because dismiss can run before showSplash has assigned the countdown view.
        if (countDownView != null) {
            countDownView.stop();
        }
        rootLayout = null;
    }

    /**
     * Returns false without changes while a splash layout is already present; otherwise returns
     * true after building it.
     */
    public final boolean showSplash(Activity activity, ActivityHost host) {
        if (rootLayout != null) {
            return false;
        }

        isLandscape = AdViewCleaner.isLandscape(activity);
        // Inflated with a null parent, so the layout has no parent until it is attached below.
        rootLayout = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.tt_native_splash, null);
        // A supplied host decides how the layout is attached; otherwise it is added full screen to
        // a container obtained from AdEngine.
        if (host != null) {
            host.handleViewAction(rootLayout, StringDecoder.decode(new byte[]{}, 20));
        } else {
            AdEngine.instance().getContainer(StringDecoder.decode(new byte[]{}, 253))
                    .addView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        backgroundLayout = rootLayout.findViewById(R.id.tt_native_splash_bg);
        // The placeholder comes from SplashConfig using the top tracked activity, not the activity
        // argument.
        View splash = SplashConfig.getInstance().createView(ActivityTracker.getInstance().getTopActivity(), false);
        LogHelper.logDebug(HeadlineAdapter.TAG, NativeStringDecoder.decode(new byte[]{}, 5) + (rootLayout == null)
                + NativeStringDecoder.decode(new byte[]{}, 2) + (splash == null));
        backgroundLayout.addView(splash);

        logoView = rootLayout.findViewById(R.id.iaz);
        adTag = rootLayout.findViewById(R.id.cr8);
        countDownView = rootLayout.findViewById(R.id.sh6);
        fallbackImage = rootLayout.findViewById(R.id.po0);
        splashImage = rootLayout.findViewById(R.id.d2);
        maskView = rootLayout.findViewById(R.id.z3x);
        appIcon = rootLayout.findViewById(R.id.xkq);
        appName = rootLayout.findViewById(R.id.dy4);

        // Both callbacks are empty, so nothing in this class reacts to the countdown starting or
        // finishing.
        countDownView.setCountDownTimerListener(new CountDownView.CountDownTimerListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }
        });
        // A click on the countdown goes to ViewClickListener, which receives this manager.
        countDownView.setOnClickListener(new ViewClickListener(this));
        countDownView.start();
        countDownView.bringToFront();

        // The countdown runs but stays hidden, with the ad tag and logo, until renderAd reveals
        // them.
        countDownView.setVisibility(View.INVISIBLE);
        adTag.setVisibility(View.INVISIBLE);
        logoView.setVisibility(View.INVISIBLE);
        return true;
    }

    /**
     * Does nothing if showSplash has not built the layout or dismiss has already run; otherwise it
     * restarts the countdown and brings it to the front.
     */
    public final void renderAd(Activity activity, TTNativeAd ad, Bitmap bitmap) {
        if (rootLayout == null) return;

        countDownView.start();
        countDownView.bringToFront();

        // 根据横纵屏和广告类型决定展示方式
        if (isLandscape && bitmap.getHeight() <= bitmap.getWidth()) { // 横屏 && 广告为非竖向广告
            rootLayout.setBackgroundResource(R.drawable.vcx);

            WindowManager wm = activity.getWindowManager();
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);

            // The image takes 90% of the screen width and keeps the bitmap's aspect ratio. On a
            // 2000 px wide screen with a 1280x720 bitmap, the width is 1800 and the height is
            // 1800*720/1280 = 1012 after integer division.
            int imageWidth = outMetrics.widthPixels * 9 / 10;
            int imageHeight = imageWidth * bitmap.getHeight() / bitmap.getWidth();

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);

            splashImage.setLayoutParams(params);
            splashImage.setImageBitmap(bitmap);
            maskView.setVisibility(View.VISIBLE);

            // The app's own icon and label fill appIcon and appName beside the centred image.
            PackageManager pm = activity.getPackageManager();
            ApplicationInfo info = null;
            try { info = pm.getApplicationInfo(activity.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException ignore) {}
            Drawable drawable = pm.getApplicationIcon(info);
            Bitmap bitmap2;
            // Adaptive icons from API 26 on are not BitmapDrawable, so they are drawn onto a new
            // ARGB bitmap at their intrinsic size; other icons are cast and their bitmap is used
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && drawable instanceof AdaptiveIconDrawable) {
                bitmap2 = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap2);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            } else {
                bitmap2 = ((BitmapDrawable)drawable).getBitmap();
            }
            appIcon.setImageBitmap(bitmap2);
            pm = activity.getPackageManager();
            info = null;
            try { info = pm.getApplicationInfo(activity.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException ignore) {}
            appName.setText(pm.getApplicationLabel(info).toString());

        } else { // 竖屏 || 广告为竖向广告
            fallbackImage.setImageBitmap(bitmap);
        }

        // The placeholder is hidden once the ad image is in place, and the controls hidden in
        // showSplash become visible.
        backgroundLayout.setVisibility(View.INVISIBLE);
        adTag.setVisibility(View.VISIBLE);
        logoView.setVisibility(View.VISIBLE);
        countDownView.setVisibility(View.VISIBLE);

        // Set Ad clickable
        ad.registerViewForInteraction(
                rootLayout,
                rootLayout,
                new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        reportClick(NativeSplashManager.this, adListener);
                    }
                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        reportClick(NativeSplashManager.this, adListener);
                    }
                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        // Read once into a local so the null check and the call use the same
                        // reference.
                        final AdRequest listener = adListener;
                        LogHelper.logTagged(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 107));
                        isShown = true;
                        if (listener != null) {
                            listener.onExposed();
                        } else {
                            AdRequest.report(NativeStringDecoder.decode(new byte[]{}, 222), AdRequest.Event.PRESENT, slotId);
                        }
                        LogHelper.logDebug(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 77));
                    }
                }
        );
    }

    /**
     * Assigned by every constructor call, so the most recently constructed manager becomes the
     * shared one.
     */
    public static NativeSplashManager instance;
    public NativeSplashManager() {
        instance = this;
    }

    /**
     * Creates a manager only when none exists; the constructor itself stores it in instance.
     */
    public static NativeSplashManager getInstance() {
        if (instance == null) new NativeSplashManager();
        return instance;
    }
}
