/*
 * Reports list items entering and leaving the window by their adapter position. attach registers a
 * child attach listener on the RecyclerView, and it calls the listener with true when a child view
 * attaches and with false when one detaches.
 */
package app.feed.content.core.widget.view.scroll;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 监听列表item进出屏幕：item挂到列表上时回调可见，移出时回调不可见，附带其位置。
 */
public class ItemVisibilityHelper {

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible, int position);
    }

    public void attach(final RecyclerView recyclerView, final VisibilityListener listener) {
        if (recyclerView == null || listener == null) {
            return;
        }
        // Every call adds a new listener that is never removed. Attaching twice to the same list
        // therefore reports each change twice.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                int position = recyclerView.getChildAdapterPosition(view);
                // Views with no adapter position are skipped, such as items that have already been
                // removed from the adapter.
                if (position != RecyclerView.NO_POSITION) {
                    listener.onVisibilityChanged(true, position);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                int position = recyclerView.getChildAdapterPosition(view);
                if (position != RecyclerView.NO_POSITION) {
                    listener.onVisibilityChanged(false, position);
                }
            }
        });
    }
}
