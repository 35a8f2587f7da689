/*
 * Holds the settings for one toast window and hands a snapshot of itself to the shared
 * ToastQueueHandler when shown. show() inflates a default layout if no view was set, copies the
 * builder, stamps the copy's enqueue time and offers it. With nothing queued it drains at once;
 * otherwise it may ask the handler to dismiss the current head early. The handler later calls
 * createLayoutParams and getWindowManager to attach the view.
 */
package app.toast2;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.R;
import com.vg.nativecodec.NativeStringDecoder;

public class ToastBuilder implements ToastView, Cloneable {
    /**
     * Shared by all builders. ToastQueueHandler increments it on each recognized bad-token failure
     * of a plain toast and resets it to zero on one from an ActivityToast.
     */
    public static long badTokenCount = 0L;
    public Context context;
    public View view;
    public int animation = android.R.style.Animation_Toast;
    public int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    public int width = WindowManager.LayoutParams.WRAP_CONTENT;
    public int height = WindowManager.LayoutParams.WRAP_CONTENT;
    /**
     * Milliseconds until the handler's dequeue message removes the shown toast.
     */
    public int duration = 2000;
    public int xOffset;
    public int yOffset;
    /**
     * A newer toast with equal or higher priority cuts the current one short.
     */
    public int priority;
    public boolean showing;
    /**
     * Stays zero on this builder, because show() stamps only the queued copy. A value set
     * beforehand is kept, as the ActivityToast retry does.
     */
    public long enqueueTime;

    public ToastBuilder(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public ToastView setView(View v) {
        if (v != null) this.view = v;
        return this;
    }

    @Override
    public ToastView setText(int id, String msg) {
        if (view == null) {
            // The id must name a TextView inside whichever view is current; otherwise the text is
            // dropped without error.
            view = View.inflate(context, R.layout.ttdp_view_toast, null);
        }
        TextView tv = view.findViewById(id);
        if (tv != null) tv.setText(msg);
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
        this.duration = duration;
        return this;
    }

    @Override
    public void show() {
        if (view == null) {
            view = View.inflate(context, R.layout.ttdp_view_toast, null);
        }
        final int toastMessageResult = ToastQueueHandler.MSG_NONE;
        ToastQueueHandler queueHandler = ToastQueueHandler.InstanceHolder.INSTANCE;
        // super.clone is shallow, so later setter calls here don't reach the queued copy, but both
        // still share one View.
        ToastBuilder copy = copy();
        if (copy != null) {
            final boolean isInToastProcess = queueHandler.toastQueue.count > 0;
            if (copy.enqueueTime <= 0) copy.enqueueTime = System.currentTimeMillis();
            queueHandler.toastQueue.offer(copy);
            if (isInToastProcess) {
                final ToastCollection<ToastBuilder> toastQueue = queueHandler.toastQueue;
                // A count of 2 after offering means exactly one toast was ahead; with more
                // waiting, the new one just waits.
                if (toastQueue.count == 2) {
                    final ToastBuilder curConfig = toastQueue.peek();
                    // Example: a head of priority 1 is cut short by a new toast of priority 1 or 2
                    // but not 0. The pending timed dequeue is replaced by an immediate one.
                    if (copy.priority >= curConfig.priority) {
                        queueHandler.removeMessages(ToastQueueHandler.MSG_DEQUEUE);
                        final Message msg = queueHandler.obtainMessage(ToastQueueHandler.MSG_DEQUEUE);
                        msg.obj = curConfig;
                        queueHandler.sendMessage(msg);
                    }
                }
            } else {
                queueHandler.drainQueue();
            }
        }
    }

    public WindowManager.LayoutParams createLayoutParams() {

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.TRANSLUCENT;
        // The overlay type is used only on Android O or later with the overlay permission granted;
        // otherwise TYPE_TOAST.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Settings.canDrawOverlays(context)) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        params.height = height;
        params.width = width;
        params.windowAnimations = animation;
        params.gravity = gravity;
        params.x = xOffset;
        params.y = yOffset;
        return params;
    }

    @Nullable
    public WindowManager getWindowManager() {
        WindowManager wm = null;
        Context context1 = this.context;
        if (context1 == null) return wm;
        wm = (WindowManager) context1.getApplicationContext().getSystemService(NativeStringDecoder.decodeString(new byte[]{}, 172));
        return wm;
    }

    public boolean isShowing() {
        // True only after a successful addView, and only while the view is still attached and
        // visible.
        return this.showing && this.view != null && this.view.isShown();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    @Nullable
    public ToastBuilder copy() {
        ToastBuilder copy = null;
        try {
            // Object.clone already copies every field, including enqueueTime and showing; the
            // assignments below repeat it for the listed ones.
            copy = (ToastBuilder) super.clone();
            copy.context = context;
            copy.view = view;
            copy.duration = duration;
            copy.animation = animation;
            copy.gravity = gravity;
            copy.height = height;
            copy.width = width;
            copy.xOffset = xOffset;
            copy.yOffset = yOffset;
            copy.priority = priority;
        } catch (
                CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return copy;
    }

}
