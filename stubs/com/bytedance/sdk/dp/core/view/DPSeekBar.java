// Stand-in for the content SDK's seek bar view com.bytedance.sdk.dp.core.view.DPSeekBar: a SeekBar on a
// 0..100 scale that tells its listener when the user lets go of the thumb.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class DPSeekBar extends SeekBar {

    /** Told when the user has finished dragging the thumb. */
    public interface ooOoOOO {
        void ooOOOoOo(DPSeekBar seekBar);
    }

    public DPSeekBar(Context context) {
        this(context, null);
    }

    public DPSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
    }

    public void setProgress(float progress) {
        setProgress(Math.round(progress));
    }

    public void setOnDPSeekBarChangeListener(final ooOoOOO listener) {
        setOnSeekBarChangeListener(listener == null ? null : new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.ooOOOoOo(DPSeekBar.this);
            }
        });
    }
}
