package app.toast2;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A toast shown in the activity's own window (used when the system refuses toast windows).
 */
public class ActivityToast extends ToastBuilder {

    public ActivityToast(@NonNull Context context) {
        super(context);
    }

    @Override
    public WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams params = super.createLayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        if (context instanceof Activity && ((Activity) context).getWindow() != null) {
            params.token = ((Activity) context).getWindow().getDecorView().getWindowToken();
        }
        return params;
    }

    @Nullable
    @Override
    public WindowManager getWindowManager() {
        if (context instanceof Activity) {
            return ((Activity) context).getWindowManager();
        }
        return null;
    }
}
