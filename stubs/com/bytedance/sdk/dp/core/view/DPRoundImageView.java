// Stand-in for the content SDK's (Pangrowth DP SDK) rounded image view
// com.bytedance.sdk.dp.core.view.DPRoundImageView: an ImageView that clips to rounded corners.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Each corner setter writes one corner's x and y radii into radii (top-left, top-right,
 * bottom-right, bottom-left) and redraws; onDraw clips the canvas to that rounded rectangle before
 * drawing.
 */
public class DPRoundImageView extends ImageView {

    private final Path clip = new Path();
    private final float[] radii = new float[8];

    public DPRoundImageView(Context context) {
        super(context);
    }

    public DPRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerRadius(float radius) {
        for (int i = 0; i < radii.length; i++) {
            radii[i] = radius;
        }
        invalidate();
    }

    public void setCornerTopLeftRadius(float radius) {
        radii[0] = radii[1] = radius;
        invalidate();
    }

    public void setCornerTopRightRadius(float radius) {
        radii[2] = radii[3] = radius;
        invalidate();
    }

    public void setCornerBottomRightRadius(float radius) {
        radii[4] = radii[5] = radius;
        invalidate();
    }

    public void setCornerBottomLeftRadius(float radius) {
        radii[6] = radii[7] = radius;
        invalidate();
    }

    public float[] getCornerRadii() {
        return radii.clone();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
