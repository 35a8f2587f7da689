/*
 * Draws a divider after every item of a linear RecyclerView except the last one. getItemOffsets
 * reserves dividerSize pixels below each item, or to its right in a horizontal list. onDraw then
 * fills that gap with the shared paint, inset by startPadding and endPadding. Both methods skip
 * the same items, so a divider is drawn only where space was reserved.
 */
package app.feed.content.core.news.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线：每个item之后画一条1px的线，线的两端按 startPadding / endPadding 缩进，最后一个item之后不画。
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    public final int orientation;
    public int startPadding;
    public int endPadding;
    /**
     * Thickness in pixels. It is used for both the reserved offset and the drawn rectangle, which
     * keeps the two the same size.
     */
    public int dividerSize = 1;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DividerDecoration(int orientation) {
        this.orientation = orientation;
        paint.setStyle(Paint.Style.FILL);
    }

    public void setDividerColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items being removed have no adapter position and get no space. With 5 items, position 4
        // is last and also gets none.
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            // A vertical list puts the gap under the item, and a horizontal list puts it to the
            // item's right.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
                continue;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                int top = child.getBottom();
                // The divider spans the parent's inner width minus the insets. For example, width
                // 400, padding 16 on each side, startPadding 20 and endPadding 10 draw from x 36
                // to x 374.
                c.drawRect(parent.getPaddingLeft() + startPadding, top,
                        parent.getWidth() - parent.getPaddingRight() - endPadding, top + dividerSize, paint);
            } else {
                // The divider starts at the child's right edge and fills the gap reserved to its
                // right.
                int left = child.getRight();
                c.drawRect(left, parent.getPaddingTop() + startPadding,
                        left + dividerSize, parent.getHeight() - parent.getPaddingBottom() - endPadding, paint);
            }
        }
    }
}
