/*
 * A centred text view that counts five seconds down, showing the remaining whole seconds once a
 * second, and notifies an optional listener when the count starts and ends. start, stop and
 * onDetachedFromWindow share the timer field, which is non-null only while a count is running.
 */
package com.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The skip button of a splash page: it counts the seconds down and says when the time is up.
 */
public class CountDownView extends AppCompatTextView {
    /**
     * Total count in milliseconds; with the 1000 ms tick below, the display counts down from 5.
     */
    private static final long DURATION = 5000L;
    private CountDownTimerListener listener;
    private CountDownTimer timer;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setCountDownTimerListener(CountDownTimerListener listener) {
        this.listener = listener;
    }

    /** Starts counting down; a second start while counting is ignored. */
    public void start() {
        if (timer != null) {
            return;
        }
        if (listener != null) {
            // The listener hears onStart before the timer is created, and only for a start that is
            // not ignored.
            listener.onStart();
        }
        timer = new CountDownTimer(DURATION, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounding rather than truncating keeps the display whole, e.g. 4,990 ms shows 5
                // and 3,998 ms shows 4.
                setText(String.valueOf(Math.round(millisUntilFinished / 1000f)));
            }

            @Override
            public void onFinish() {
                setText("0");
                // Clearing the field lets a later start begin a new count.
                timer = null;
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the timer so no tick or finish callback updates a detached view or reaches the
        // listener.
        stop();
        super.onDetachedFromWindow();
    }

    public interface CountDownTimerListener {
        void onStart();

        void onFinish();
    }
}
