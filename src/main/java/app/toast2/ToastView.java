package app.toast2;

import android.view.View;

public interface ToastView {
    ToastView setView(View v);

    ToastView setText(int id, String msg);

    ToastView setGravity(int gravity, int xOffset, int yOffset);

    ToastView setDuration(int duration);

    void show();
}
