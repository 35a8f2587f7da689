/*
 * Redeclares the library's item-click callback with non-null adapter and view parameters, and
 * passes the adapter position of the clicked item.
 */
package app.ui.binding.list.adapter.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {

    void onItemClick(
        @NonNull BaseQuickAdapter<?, ?> adapter,
        @NonNull View view,
        int position
    );
}
