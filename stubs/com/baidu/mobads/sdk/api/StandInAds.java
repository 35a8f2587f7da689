// Stand-in helper for the Baidu ad SDK (com.baidu.mobads.sdk.api, not served by a registry): the plain placeholder
// every Baidu stand-in ad shows (the shared placeholder in Baidu's blue, reporting shown when first
// attached, clicked on a tap, closed by its mark), the activity a full-screen ad is shown on (the SDK opens its own
// page; the stand-in covers the resumed activity), and the answer to an empty code id.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import standin.PlaceholderAdView;

public final class StandInAds {
    public static final String NO_AD = "no ad for an empty code id";
    public static final int ERROR_NO_AD = 200000;
    static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static WeakReference<Activity> resumed = new WeakReference<>(null);
    private static Application tracking;

    private StandInAds() {
    }

    /** On the main thread, as the SDK answers: an empty code id runs fail, any other runs load. */
    static void post(String adPlaceId, Runnable fail, Runnable load) {
        HANDLER.post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                fail.run();
            } else {
                load.run();
            }
        });
    }

    /** Follows the resumed activity of the app, where full-screen ads are shown. */
    static void track(Context context) {
        if (context == null || !(context.getApplicationContext() instanceof Application)
                || tracking == context.getApplicationContext()) {
            return;
        }
        tracking = (Application) context.getApplicationContext();
        if (context instanceof Activity) {
            resumed = new WeakReference<>((Activity) context);
        }
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                resumed = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (resumed.get() == activity) {
                    resumed = new WeakReference<>(null);
                }
            }
        });
    }

    static Activity resumedActivity() {
        return resumed.get();
    }

    static PlaceholderAdView placeholder(Context context, Runnable shown, Runnable clicked, Runnable closed) {
        return new PlaceholderAdView(context, Color.rgb(0x31, 0x5e, 0xfb), v -> shown.run(), v -> clicked.run(),
                v -> closed.run());
    }

    /** Covers the activity with a placeholder; false when there is no activity to show it on. */
    static boolean showFullScreen(Activity activity, Runnable shown, Runnable clicked, Runnable closed) {
        if (activity == null) {
            return false;
        }
        placeholder(activity, shown, clicked, closed).cover(activity);
        return true;
    }
}
