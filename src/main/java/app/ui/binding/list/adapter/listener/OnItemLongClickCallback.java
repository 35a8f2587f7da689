/*
 * Standalone long-click callback that does not extend the library listener; it gets the adapter,
 * the view and the position, and returns a boolean.
 */
package app.ui.binding.list.adapter.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemLongClickCallback {

    boolean onItemLongClick(
        @NonNull BaseQuickAdapter adapter,
        @NonNull View view,
        int position
    );
}
