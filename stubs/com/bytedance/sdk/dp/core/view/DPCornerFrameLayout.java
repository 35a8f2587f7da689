// Stand-in for the content SDK's (Pangrowth DP SDK) rounded frame layout
// com.bytedance.sdk.dp.core.view.DPCornerFrameLayout: a FrameLayout that clips its children to rounded
// corners given as top-left, top-right, bottom-right, bottom-left radii.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DPCornerFrameLayout extends FrameLayout {

    private final Path clip = new Path();
    private final float[] radii = new float[8];

    public DPCornerFrameLayout(Context context) {
        super(context);
    }

    public DPCornerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(float[] radius) {
        for (int i = 0; i < 4 && i < radius.length; i++) {
            radii[i * 2] = radii[i * 2 + 1] = radius[i];
        }
        invalidate();
    }

    public float[] getRadii() {
        return radii.clone();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clip);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
