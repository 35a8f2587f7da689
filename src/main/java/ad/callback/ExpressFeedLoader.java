/*
 * Builds and sends a single preload request for a full-screen express draw-feed ad from the
 * platform ad SDK, sized from the device screen. loadExpressAd first sets immersive system-UI
 * flags on the top activity and reads the real display height. It then runs a chain of checks
 * (display cutout, two reflective lookups, a system feature, a DisplayUtils check), and the first
 * positive one marks the screen as needing a height reduction. The resulting width and height go
 * into an AdSlot, and results come back through an ExpressLoadListener tied to the same AdRequest.
 */
package ad.callback;

import sdk.core.ads.engine.AdEngine;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.velraria.probe.HeadlineAdapter;
import com.vg.nativecodec.NativeStringDecoder;
import ads.adapter.base.AdRequest;
import ad.sdk.core.AdManager;
import app.asset.loader.LogHelper;
import sdk.core.base.host.activity.ActivityTracker;
import ad.text.codec.impl.core.StringDecoder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ExpressFeedLoader {


    /**
     * 加载模板广告
     */
    public void loadExpressAd(final AdRequest requestBean) {
        // Width comes from DisplayUtils in dp for the application context and is used unchanged as
        // the ad view width.
        float screenWidth = DisplayUtils.getScreenWidthDp(AdEngine.instance().getApplication());

        // The top activity may be absent; when it is null the UI flags are skipped and the
        // application context is used for the display queries below.
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity != null) {
            try {
                // Hides navigation and lays content out behind the system bars so the ad can cover
                // the whole screen; any exception here is only printed and loading goes on.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Context context = activity != null ? activity : AdEngine.instance().getApplication();
        WindowManager wm = (WindowManager) context.getSystemService(NativeStringDecoder.decodeString(new byte[]{}, 118));
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics gives the full physical height including system bar areas, e.g. 2400 px
        // on a 1080x2400 panel, rather than the height left to the app.
        display.getRealMetrics(metrics);
        int heightPixels = metrics.heightPixels;

        final boolean hasNav;
        // Cutout detection needs API 28; on older releases hasNav is always false and the later
        // checks decide.
        if (Build.VERSION.SDK_INT >= 28) {
            boolean hasDisplayCutout = false;
            try {
                // Any exception while reading the insets is caught and leaves the cutout flag
                // false.
                WindowInsets rootWindowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
                hasDisplayCutout = rootWindowInsets != null && rootWindowInsets.getDisplayCutout() != null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            hasNav = hasDisplayCutout;
        } else {
            hasNav = false;
        }
        // 满足任一检测条件时，广告高度扣除状态栏高度
        boolean isFull = hasNav;
        // Each later check runs only when all earlier ones were negative, so the first positive
        // result fixes isFull as true.
        if (!isFull) {
            String value = NativeStringDecoder.decodeString(new byte[]{}, 83);
            boolean isClassExist = false;
            try {
                // The reflective branch below runs only when the class named by this string loads
                // through Class.forName.
                Class.forName(StringDecoder.decodeString(new byte[]{}, 240));
                isClassExist = true;
            } catch (Exception ignored) {
            }
            int isExist = 0;
            if (isClassExist) {
                try {
                    Class<?> loadedClass = context.getClassLoader().loadClass(NativeStringDecoder.decodeString(new byte[]{}, 243));
                    Class[] paramTypes = {String.class, int.class};
                    Method m = loadedClass.getMethod(NativeStringDecoder.decodeString(new byte[]{}, 187), paramTypes);
                    // Invoked as a static method with value and 0 as arguments; only a result of
                    // exactly 1 counts as positive, and any of the caught reflection failures
                    // leaves isExist at 0.
                    isExist = (int) m.invoke(loadedClass, new String(value), 0);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
            isFull = isExist == 1;
            if (!isFull) {
                boolean flagValue = false;
                try {
                    Class<?> c = context.getClassLoader().loadClass(StringDecoder.decodeString(new byte[]{}, 98));
                    Method get = c.getMethod(StringDecoder.decodeString(new byte[]{}, 216));
                    // Catching Throwable means a missing class or method, or a null or non-Boolean
                    // result, all leave flagValue false.
                    flagValue = (Boolean) get.invoke(c);
                } catch (Throwable ignored) {

                }
                isFull = flagValue;

                if (!isFull) {
                    String template = StringDecoder.decodeString(new byte[]{}, 205);
                    // featureName stays empty when the template is empty or contains neither
                    // marker; otherwise one marker substring is replaced to form the feature name
                    // asked of PackageManager.
                    String featureName = "";
                    if (!TextUtils.isEmpty(template)) {
                        String replacement1 = StringDecoder.decodeString(new byte[]{}, 13);
                        String replacement2 = NativeStringDecoder.decodeString(new byte[]{}, 21);
                        if (template.contains(NativeStringDecoder.decodeString(new byte[]{}, 218))) {
                            featureName = template.replace(StringDecoder.decodeString(new byte[]{}, 173), replacement1);
                        } else if (template.contains(NativeStringDecoder.decodeString(new byte[]{}, 55))) {
                            featureName = template.replace(StringDecoder.decodeString(new byte[]{}, 35), replacement2);
                        }
                    }
                    // If the feature query is negative, DisplayUtils.invokeStaticCheck gives the
                    // final answer.
                    if (context.getPackageManager().hasSystemFeature(featureName)) {
                        isFull = true;
                    } else {
                        if (DisplayUtils.invokeStaticCheck(context)) {
                            isFull = true;
                        }
                    }
                }
            }
        }
        float expressViewWidth = screenWidth;
        float expressViewHeightPx = heightPixels;
        // When any check was positive, the DisplayUtils.getNamedDimension value, truncated to int,
        // is subtracted from the real height; e.g. 2400 minus 96 gives 2304.
        if (isFull) {
            expressViewHeightPx = expressViewHeightPx - (int) DisplayUtils.getNamedDimension(context);
        }
        // The height, reduced or not, is passed through DisplayUtils.dpToPx before it reaches the
        // AdSlot.
        float expressViewHeight = DisplayUtils.dpToPx(context, expressViewHeightPx);

        LogHelper.logDebug(HeadlineAdapter.TAG, StringDecoder.decodeString(new byte[]{}, 54) + expressViewWidth + StringDecoder.decodeString(new byte[]{}, 203) + expressViewHeight);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(requestBean.getPosId()) //广告位id
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight) //期望模板广告view的size,单位dp
                .setAdCount(1) //请求广告数量为1条
                .setAdLoadType(TTAdLoadType.PRELOAD) //标注此次的广告请求用途为预加载

                .build();
        // Loading uses the application context rather than the activity, and the listener keeps
        // requestBean so every result is reported back to the same request.
        TTAdSdk.getAdManager().createAdNative(AdEngine.instance().getApplication()).loadExpressDrawFeedAd(adSlot, new ExpressLoadListener(requestBean));
    }
}
