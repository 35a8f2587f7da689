/*
 * Fills its bounds with one solid colour and rounded corners, and gives views an outline of the
 * same rounded shape so that shadows and clipping follow it. The radius set by setCornerRadius is
 * read by both draw and getOutline, so the two stay in step. Alpha and the colour filter are
 * applied to the single shared paint.
 */
package app.base.ui.common.core.view.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// A solid colour filling its bounds with rounded corners (dialog window background).
public class RoundCornerDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float cornerRadius;

    /**
     * The context is never read; only the colour is kept, in the paint.
     */
    public RoundCornerDrawable(@Nullable Context context, int color) {
        paint.setColor(color);
    }

    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The bounds are copied into a reused RectF on each draw because drawRoundRect takes a
        // float rectangle. With a radius of 0, it draws a plain rectangle.
        rect.set(getBounds());
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

    @Override
    public void getOutline(@NonNull Outline outline) {
        Rect bounds = getBounds();
        outline.setRoundRect(bounds, cornerRadius);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, because the rounded corners leave the corners of the
        // bounds uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}
