/*
 * DiffUtil callback that compares the adapter's current delegates, as the old list, against a
 * prepared ItemList, as the new one. The old side is read live from itemStore, so that list must
 * not change while DiffUtil runs. Two entries count as the same item when both are non-null and
 * share class and view type.
 */
package app.core.ui.feed.list.adapter;

import androidx.recyclerview.widget.DiffUtil;

import app.feed.item.DelegateItem;

public class ItemDiffCallback extends DiffUtil.Callback {
    public final ItemAdapter adapter;
    public final ItemAdapter.ItemList newItems;

    public ItemDiffCallback(ItemAdapter itemAdapter, ItemAdapter.ItemList itemList) {
        this.adapter = itemAdapter;
        this.newItems = itemList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        DelegateItem oldItem = this.adapter.itemStore.items.get(oldItemPosition);
        DelegateItem newItem = this.newItems.models.get(newItemPosition);
        // Content equality needs the very same data reference: two delegates of one class wrapping
        // equal but distinct data objects return false, so DiffUtil reports a change.
        return (oldItem == null || newItem == null || oldItem.getClass() != newItem.getClass() || oldItem.data != newItem.data) ? false : true;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        DelegateItem oldItem = this.adapter.itemStore.items.get(oldItemPosition);
        DelegateItem newItem = this.newItems.models.get(newItemPosition);
        return (oldItem == null || newItem == null || oldItem.getClass() != newItem.getClass() || oldItem.getViewType() != newItem.getViewType()) ? false : true;
    }

    @Override
    public int getNewListSize() {
        return this.newItems.models.size();
    }

    @Override
    public int getOldListSize() {
        return this.adapter.itemStore.items.size();
    }
}
