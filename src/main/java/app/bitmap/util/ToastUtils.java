/*
 * Shows and cancels SDK toasts. showToastInternal first lets a host-supplied IDPToastController
 * take over. Otherwise it picks a ToastView implementation from the context, the notification
 * setting, the API level and a count of earlier bad-token failures, and shows it with a fixed text
 * view and duration. cancelToasts walks the shared ToastQueueHandler queue and cancels one
 * Activity's activity-bound toasts. Both methods swallow every Throwable.
 */
package app.bitmap.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.dp.IDPToastController;
import com.bytedance.sdk.dp.R;

import java.util.Iterator;
import java.util.Objects;

import app.feed.core.SdkSettings;
import app.toast2.ActivityToast;
import app.toast2.CustomToast;
import app.toast2.SystemToast;
import app.toast2.ToastBuilder;
import app.toast2.ToastCollection;
import app.toast2.ToastCompatChecker;
import app.toast2.ToastQueueHandler;
import app.toast2.ToastView;

public class ToastUtils {
    public static void showToast(Context context, String str, DPToastType dPToastType) {
        // Gravity 17 is Gravity.CENTER, used here with zero offsets and no custom view; z is
        // false, so the host controller is consulted.
        showToastInternal(context, null, 17, 0, 0, str, false, dPToastType);
    }

    public static void cancelToasts(Context context) {
        try {
            // Only an Activity context can own ActivityToast entries, so other contexts cancel
            // nothing.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                int messageCode = ToastQueueHandler.MSG_NONE;
                ToastQueueHandler toastQueueHandler = ToastQueueHandler.InstanceHolder.INSTANCE;
                Objects.requireNonNull(toastQueueHandler);
                if (activity != null) {
                    Iterator<ToastBuilder> it = toastQueueHandler.toastQueue.iterator();
                    while (true) {
                        // Assumes the queue iterator is a ToastCollection.ToastIterator; any other
                        // iterator throws, and the catch ends the method silently.
                        ToastCollection.ToastIterator toastIterator = (ToastCollection.ToastIterator) it;
                        if (!toastIterator.hasNext()) {
                            return;
                        }
                        ToastBuilder toastBuilder = (ToastBuilder) toastIterator.next();
                        // Identity comparison: only ActivityToast entries created for this exact
                        // Activity instance are cancelled.
                        if ((toastBuilder instanceof ActivityToast) && toastBuilder.context == activity) {
                            toastQueueHandler.cancelToast(toastBuilder);
                        }
                    }
                }
            }
        } catch (Throwable unused) {
        }
    }

    public static void showToastInternal(Context context, View view, int i, int i2, int i3, String str, boolean z, DPToastType dPToastType) {
        // Passing z as true skips the host controller; otherwise a controller that returns true
        // from onToast has handled the toast, and nothing more is shown here.
        if (!z) {
            IDPToastController iDPToastController = SdkSettings.toastController;
            if (iDPToastController != null && iDPToastController.onToast(context, str, dPToastType)) {
                return;
            }
        }
        try {
            ToastView toastView;
            choose:
            {
                if (context == null) {
                    toastView = new SystemToast();
                } else {
                    // CustomToast is used when notifications are enabled, on API 26 or 27, or when
                    // ToastCompatChecker asks for it; only the remaining disabled-notification
                    // case uses the builder types.
                    if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                        int sdkInt = Build.VERSION.SDK_INT;
                        if (sdkInt != 26 && sdkInt != 27 && !ToastCompatChecker.shouldUseCustomToast()) {
                            // With five or more bad-token failures, an Activity context switches
                            // to ActivityToast; a count of 4 still uses a plain ToastBuilder.
                            toastView = context instanceof Activity && ToastBuilder.badTokenCount >= 5
                                    ? new ActivityToast(context) : new ToastBuilder(context);
                            break choose;
                        }
                    }
                    toastView = new CustomToast(context);
                }
            }
            // The text goes into the ttdp_toast_tip view, and duration 3500 plus the caller's
            // gravity and offsets are applied before show.
            toastView.setView(view).setText(R.id.ttdp_toast_tip, str).setDuration(3500).setGravity(i, i2, i3).show();
        } catch (Throwable unused) {
        }
    }
}
