package app.toast2;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.bytedance.sdk.dp.R;

/**
 * A system toast carrying the SDK's own toast view: set up as {@link ToastBuilder} is, shown by the system
 * rather than the toast queue; it keeps the system's gravity unless one is set.
 */
public class CustomToast extends ToastBuilder {

    public CustomToast(Context context) {
        super(context);
        this.gravity = -1;
        this.duration = Toast.LENGTH_SHORT;
    }

    @Override
    public ToastView setDuration(int duration) {
        this.duration = duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        return this;
    }

    @Override
    public void show() {
        Toast toast = new Toast(context);
        if (view == null) {
            view = View.inflate(context, R.layout.ttdp_view_toast, null);
        }
        toast.setView(view);
        if (gravity != -1) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        toast.setDuration(duration);
        toast.show();
    }
}
