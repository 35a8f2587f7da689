/*
 * Receives both the replaced list and the new list after a list change.
 */
package app.ui.binding.list.adapter.diff;

import androidx.annotation.NonNull;

import java.util.List;

public interface CurrentListListener<T> {
    void onCurrentListChanged(
        @NonNull List<T> previousList,
        @NonNull List<T> currentList
    );
}
