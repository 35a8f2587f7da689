/*
 * Shows a plain Android toast of the stored text through the application context in
 * AppContextHolder; view and gravity are accepted for chaining but ignored, and the duration is
 * folded into the two toast lengths.
 */
package app.toast2;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.feed.core.AppContextHolder;

/**
 * A plain system toast with the text only, for calls that give no context.
 */
public class SystemToast implements ToastView {

    public String text;

    public int duration = Toast.LENGTH_SHORT;

    @Override
    public ToastView setView(View view) {
        return this;
    }

    @Override
    public ToastView setText(int id, String msg) {
        this.text = msg;
        return this;
    }

    @Override
    public ToastView setGravity(int gravity, int xOffset, int yOffset) {
        return this;
    }

    @Override
    public ToastView setDuration(int duration) {
        // Anything over 2000 counts as long: 3500 gives LENGTH_LONG, while 2000 or 1500 gives
        // LENGTH_SHORT.
        this.duration = duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        return this;
    }

    @Override
    public void show() {
        Context context = AppContextHolder.appContext;
        // Without an application context nothing is shown.
        if (context != null) {
            Toast.makeText(context, text, duration).show();
        }
    }
}
