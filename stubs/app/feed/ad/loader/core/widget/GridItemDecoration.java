// Stand-in for the content SDK's grid spacing (relocated as app.feed.ad.loader.core.widget.GridItemDecoration):
// spaces the cells of a grid list by the given dp, in the given color (-1: none drawn).
package app.feed.ad.loader.core.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    public final int color;
    public final int spacePx;

    public GridItemDecoration(Context context, int color, float spaceDp) {
        this.color = color;
        this.spacePx = Math.round(spaceDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(0, 0, spacePx, spacePx);
    }
}
