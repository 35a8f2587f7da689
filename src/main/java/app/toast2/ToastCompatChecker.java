package app.toast2;

import android.os.Build;

/**
 * Whether toasts must go through {@link CustomToast}: on Android 11 and later a toast with a
 * custom view is only shown while the app is in front, where the queue's own window is refused.
 */
public final class ToastCompatChecker {

    public static boolean shouldUseCustomToast() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
