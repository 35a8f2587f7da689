package app.toast2;

import android.view.View;

/**
 * A toast that can be given a view, a text, a position and a duration, then shown.
 */
public interface ToastView {

    ToastView setView(View view);

    ToastView setText(int id, String msg);

    ToastView setGravity(int gravity, int xOffset, int yOffset);

    ToastView setDuration(int duration);

    void show();
}
