package app.toast2;

import android.content.Context;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Toast added to the activity's own window (used when the toast window token is rejected).
 */
public class ActivityToast extends ToastBuilder {

    public ActivityToast(@NonNull Context context) {
        super(context);
    }

    @Override
    public WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams params = super.createLayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        return params;
    }

    @Nullable
    @Override
    public WindowManager getWindowManager() {
        if (context == null) return null;
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
}
