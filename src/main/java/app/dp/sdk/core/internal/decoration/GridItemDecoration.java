/*
 * Gives each grid child offsets so that two columns split one gap between them and each row gets
 * the full gap below it.
 */
package app.dp.sdk.core.internal.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.bitmap.util.ScreenUtils2;

/**
 * Spacing of the two-column grid: a one-dp gap between the columns and under each row.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    public final int gap;

    public GridItemDecoration(Context context) {
        ScreenUtils2.init(context);
        // The gap is at least one pixel, even when the dp conversion comes out as 0.
        gap = Math.max(1, ScreenUtils2.dpToPx(1));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        // Even positions are the left column and odd positions the right. With a 3 px gap, the
        // left child gets right 1 and the right child gets left 2, which adds up to the full 3.
        if (position % 2 == 0) {
            outRect.right = gap / 2;
        } else {
            outRect.left = gap - gap / 2;
        }
        outRect.bottom = gap;
    }
}
