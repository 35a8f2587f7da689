/*
 * Returns how many grid spans the item at a position takes, given the layout manager and its total
 * span count.
 */
package app.ui.binding.list.adapter.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

public interface SpanSizeLookup {

    int getSpanSize(
        @NonNull GridLayoutManager layoutManager,
        int position,
        int spanCount
    );
}
