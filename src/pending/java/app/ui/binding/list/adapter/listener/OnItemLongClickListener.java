package app.ui.binding.list.adapter.listener;

import android.view.View;

import androidx.annotation.NonNull;

import app.ui.binding.list.adapter.BaseItem;

public interface OnItemLongClickListener {

    boolean onItemLongClick(
            @NonNull BaseItem item,
            @NonNull View view,
            int position
    );
}
