/*
 * Wraps a list of items that is never null: a null argument gives an empty list, and any other
 * argument is copied into a new ArrayList.
 */
package app.feed.item;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ItemList {
    @NonNull
    public final List<DelegateItem> items;

    public ItemList(List<? extends DelegateItem> items) {
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = new ArrayList<>(items);
        }
    }


}
