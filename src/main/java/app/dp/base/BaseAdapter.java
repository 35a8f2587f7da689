/*
 * A RecyclerView adapter whose view types come from an ItemRegistry filled in the constructor with
 * the subclass's createItems(). getItemViewType asks each registered binder in turn whether it
 * matches the item and returns the key of the first match. onCreateViewHolder builds the view from
 * that binder's createData. bindItem recomputes the type, runs a full or payload bind, and sets
 * the click listener. All steps read the one shared items list.
 */
package app.dp.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.dp.adapter.ItemBinder;
import app.dp.adapter.ItemRegistry;
import app.dp.adapter.ItemViewHolder;

/**
 * Recycler adapter over item binders: each binder matches its data, names its layout and binds it.
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, Object item, ItemViewHolder holder, int position);

        default boolean onItemLongClick(View view, Object item, ItemViewHolder holder, int position) {
            return false;
        }
    }

    public final Context context;
    public final List<Object> items = new ArrayList<>();
    public final ItemRegistry registry;
    public OnItemClickListener itemClickListener;

    public BaseAdapter(Context context) {
        this.context = context;
        // createItems() runs inside the superclass constructor, so a subclass override runs before
        // the subclass's own field initializers and must not rely on those fields.
        this.registry = new ItemRegistry().setItems(createItems());
    }

    public abstract List<ItemBinder> createItems();

    /**
     * A null list simply empties the adapter, and the whole list is redrawn either way.
     */
    public void setItems(List<?> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // Out-of-range positions are ignored; for example, remove(3) on a three-item list does
        // nothing.
        if (position < 0 || position >= items.size()) {
            return;
        }
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object data = items.get(position);
        // Binders are tried in registry order, and the first that matches wins, so with
        // overlapping matchers the order of registration decides.
        for (int i = 0; i < registry.items.size(); i++) {
            if (registry.items.valueAt(i).matchesType(data, position)) {
                return registry.items.keyAt(i);
            }
        }
        // When no binder matches, the type is 0. If no binder is registered under 0, the holder
        // gets a blank View and bindItem returns without binding.
        return 0;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemBinder binder = registry.items.get(viewType);
        // createData may give a layout resource id (an Integer) or a ready View; any other value,
        // or a missing binder, falls back to an empty View.
        Object layout = binder == null ? null : binder.createData();
        View view;
        if (layout instanceof Integer) {
            view = LayoutInflater.from(context).inflate((Integer) layout, parent, false);
        } else if (layout instanceof View) {
            view = (View) layout;
        } else {
            view = new View(context);
        }
        return new ItemViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        bindItem(holder, position, null);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position, @NonNull List<Object> payloads) {
        bindItem(holder, position, payloads);
    }

    public void bindItem(ItemViewHolder holder, int position, List<Object> payloads) {
        Object data = items.get(position);
        // The type is computed again from the data rather than taken from the holder, so the
        // binder always follows the item now at this position.
        ItemBinder binder = registry.items.get(getItemViewType(position));
        if (binder == null) {
            return;
        }
        // Any non-empty payload list selects the partial bind, but the payload objects themselves
        // are not passed to the binder.
        if (payloads != null && !payloads.isEmpty()) {
            binder.onBindPayload(holder, data, position);
        } else {
            binder.onBind(holder, data, position);
        }
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, so removals after binding don't yield a stale
            // index; -1 (no position) and out-of-range values are skipped.
            int adapterPosition = holder.getAdapterPosition();
            if (itemClickListener != null && adapterPosition >= 0 && adapterPosition < items.size()) {
                itemClickListener.onItemClick(v, items.get(adapterPosition), holder, adapterPosition);
            }
        });
    }
}
