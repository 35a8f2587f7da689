package app.dp.adapter;

import android.util.SparseArray;

import java.util.List;

public class ItemRegistry {
    public SparseArray<ItemBinder> items;

    public ItemRegistry() {
        items = new SparseArray<>();
    }

    // view types start at 1; a type that is already registered keeps its binder
    public ItemRegistry setItems(List<ItemBinder> items) {
        if (items != null) {
            int viewType = 1;
            for (ItemBinder item : items) {
                if (this.items.get(viewType) == null) {
                    this.items.put(viewType, item);
                }
                viewType++;
            }
        }
        return this;
    }
}
