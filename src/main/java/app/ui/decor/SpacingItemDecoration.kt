/*
 * Adds spacing around RecyclerView items by filling in each child's item offsets, using one dp
 * spacing converted to pixels at construction. With a GridLayoutManager the spacing is split
 * across the columns so that every gap between neighbours comes out equal. With a
 * LinearLayoutManager only the sides along the scroll direction are set. includeEdge chooses
 * whether the outer edges also get spacing, and any other layout manager gets no offsets.
 */
package app.ui.decor

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    context: Context,
    spacingDp: Int,
    private var includeEdge: Boolean
) : RecyclerView.ItemDecoration() {
    /**
     * Both spacings come from the same dp value in init, so every offset below is in pixels.
     */
    private var horizontalSpacing: Int
    private var verticalSpacing: Int

    init {
        horizontalSpacing = dpToPx(context, spacingDp)
        verticalSpacing = dpToPx(context, spacingDp)
    }

    /**
     * An empty adapter returns before anything is assigned, which leaves outRect as it arrived.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager
        val itemCount = parent.adapter?.itemCount ?: 0

        // 如果没有数据，无需处理
        if (itemCount == 0) {
            return
        }

        if (layoutManager is GridLayoutManager) {
            val spanCount = layoutManager.spanCount
            val position = parent.getChildAdapterPosition(view)

            // 计算当前项在网格中的列索引
            val column = position % spanCount

            // Example with spanCount 3 and 30 px: columns get left/right 30/10, 20/20 and 10/30,
            // so inner gaps and outer edges are all 30.
            if (includeEdge) {
                // 包括边缘间距的情况
                outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount
                outRect.right = (column + 1) * horizontalSpacing / spanCount
                outRect.bottom = verticalSpacing

                // 首行顶部间距
                if (position < spanCount) {
                    outRect.top = verticalSpacing
                }
            } else {
                // 不包括边缘间距的情况
                outRect.left = column * horizontalSpacing / spanCount
                // Example with spanCount 3 and 30 px: columns get left/right 0/20, 10/10 and 20/0,
                // so inner gaps sum to 30 and the outer edges stay flush.
                outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount

                // Only rows after the first get a top gap, so nothing is added above the first
                // row.
                if (position >= spanCount) {
                    outRect.top = verticalSpacing
                }

                // 首列和末列的处理
                if (column == 0) {
                    outRect.left = 0
                }
                if (column == spanCount - 1) {
                    outRect.right = 0
                }
            }
        } else if (layoutManager is LinearLayoutManager) {
            val position = parent.getChildAdapterPosition(view)
            val isVertical = layoutManager.orientation == LinearLayoutManager.VERTICAL

            // Only the sides along the orientation are set, and the cross-axis sides are left as
            // they are.
            if (isVertical) {
                // 垂直方向
                if (includeEdge) {
                    // 不处理左右边距，只处理顶部和底部
                    outRect.top = if (position == 0) verticalSpacing else 0
                    outRect.bottom = verticalSpacing
                } else {
                    // 只在项目之间添加间距
                    outRect.top = 0
                    // The last adapter position gets no trailing gap, so spacing only falls
                    // between items.
                    outRect.bottom = if (position == itemCount - 1) 0 else verticalSpacing
                }
            } else {
                // 水平方向
                if (includeEdge) {
                    outRect.left = if (position == 0) horizontalSpacing else 0
                    outRect.right = horizontalSpacing
                } else {
                    // 只在项目之间添加间距
                    outRect.left = 0
                    outRect.right = if (position == itemCount - 1) 0 else horizontalSpacing
                }
            }
        }
    }

    /**
     * 将dp值转换为px值
     */
    fun dpToPx(context: Context, dp: Int): Int {
        // Adding 0.5 rounds to the nearest pixel, for example 5 dp at density 1.5 gives 7.5 + 0.5
        // = 8.
        val density = context.resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }
}
