package app.video.controls.layer;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Hands the touches on the gesture layer to its gesture detector.
 */
public class AdViewCallback implements View.OnTouchListener {
    public final GestureLayer layer;

    public AdViewCallback(GestureLayer layer) {
        this.layer = layer;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return layer.gestureDetector.onTouchEvent(event);
    }
}
