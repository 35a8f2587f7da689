/*
 * Reserves a gap of space pixels after each RecyclerView item and paints it in one colour. With
 * orientation 1 the gap goes below each item; any other value puts it to the right. getItemOffsets
 * reserves the strip and onDraw fills that same strip with paint.
 */
package app.content.sdk.core.base.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A coloured gap of {@link #space} pixels under each item of a vertical list (orientation 1).
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public final int orientation;
    /**
     * Public and 0 until set, so by default nothing is reserved or drawn.
     */
    public int space;
    public final Paint paint = new Paint();

    public SpaceItemDecoration(int orientation) {
        this.orientation = orientation;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (orientation == 1) {
            outRect.set(0, 0, 0, space);
        } else {
            outRect.set(0, 0, space, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == 1) {
                // For a child with bottom 100 and space 8, this fills y 100 to 108 across the
                // child's width.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + space, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + space, child.getBottom(), paint);
            }
        }
    }
}
