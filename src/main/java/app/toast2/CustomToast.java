package app.toast2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.dp.R;

/**
 * A system toast carrying the SDK's own toast view.
 */
public class CustomToast implements ToastView {

    public final Context context;

    public View view;

    public int gravity = -1;

    public int xOffset;

    public int yOffset;

    public int duration = Toast.LENGTH_SHORT;

    public CustomToast(Context context) {
        this.context = context;
    }

    @Override
    public ToastView setView(View view) {
        if (view != null) {
            this.view = view;
        }
        return this;
    }

    @Override
    public ToastView setText(int id, String msg) {
        if (view == null) {
            view = View.inflate(context, R.layout.ttdp_view_toast, null);
        }
        TextView tv = view.findViewById(id);
        if (tv != null) {
            tv.setText(msg);
        }
        return this;
    }

    @Override
    public ToastView setGravity(int gravity, int xOffset, int yOffset) {
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        return this;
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
