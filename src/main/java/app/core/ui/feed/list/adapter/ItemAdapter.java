/*
 * Shows a list of arbitrary objects in a RecyclerView by pairing each object with a DelegateItem
 * built by the factory, and objects for which the factory returns null are dropped. Two
 * index-aligned lists are kept: items holds the accepted objects and itemStore.items holds their
 * delegates, and add, remove and clear change both before notifying RecyclerView. Each delegate
 * supplies the view type, which is also inflated directly as a layout resource. Binding installs
 * click and long-click handlers, stores the delegate on the holder, then lets the delegate bind
 * the view.
 */
package app.core.ui.feed.list.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.item.CardViewHolder;
import app.feed.item.DelegateItem;
import app.feed.item.ItemFactory;


import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class ItemAdapter extends RecyclerView.Adapter {

    /**
     * Optional listener read by the click handlers; it may stay null, in which case they skip
     * their logging step.
     */
    public ItemListener itemListener;
    /**
     * Accepted source objects, index-aligned with itemStore.items; getItemCount reads this list,
     * so both lists must always change together.
     */
    @NonNull
    public final List<Object> items;
    public final ItemFactory typeFactory;
    public final app.feed.item.ItemList itemStore;

    /**
     * prepareItems(null) yields two empty lists, so the adapter starts empty.
     */
    public ItemAdapter(@NonNull ItemFactory factory) {
        this.items = new ArrayList();
        this.typeFactory = factory;
        ItemList itemList = prepareItems(null);
        this.items.addAll(itemList.values);
        this.itemStore = new app.feed.item.ItemList(itemList.models);
    }

    /**
     * Keeps only objects the factory can wrap, preserving order: for [a, b, c] where b has no
     * delegate, values is [a, c] and models is [delegate of a, delegate of c]. Null input gives
     * empty lists rather than null.
     */
    public final ItemList prepareItems(List<Object> newItems) {
        if (newItems == null) {
            return new ItemList(new ArrayList(), new ArrayList());
        }

        ArrayList<Object> values = new ArrayList<>();
        ArrayList<DelegateItem> models = new ArrayList<>();

        for (Object value : newItems) {
            DelegateItem delegate = this.typeFactory.createItem(value);
            if (delegate != null) {
                values.add(value);
                models.add(delegate);
            }
        }

        return new ItemList(values, models);
    }

    @Override
    public int getItemViewType(int position) {
        // Relies on itemStore.items having an entry for every position counted from items.
        return this.itemStore.items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((CardViewHolder) holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        bindItem((CardViewHolder) holder, position, payloads);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is used as the layout resource id to inflate.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        // The first delegate with a matching view type gets one chance to set up the new view; if
        // none matches, a plain holder is returned.
        Iterator it = this.itemStore.items.iterator();

        while (it.hasNext()) {
            DelegateItem delegate = (DelegateItem) it.next();
            if (delegate.getViewType() == viewType) {
                delegate.onItemViewCreated(view);
                return new CardViewHolder(view);
            }
        }
        return new CardViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        CardViewHolder cardHolder = (CardViewHolder) holder;
        super.onViewRecycled(cardHolder);
        if (cardHolder.item != null) {
            cardHolder.item.onViewAttached(cardHolder);
        }
    }

    public void bindItem(@NonNull CardViewHolder holder, int position, @NonNull List<Object> payloads) {
        DelegateItem delegate = this.itemStore.items.get(position);
        if (delegate == null) {
            return;
        }

        if (holder != null) {
            // New handlers are installed on every bind so they capture the delegate now bound to
            // this holder.
            holder.itemView.setOnClickListener(new ItemClickHandler(this, holder, delegate));
            holder.itemView.setOnLongClickListener(new ItemLongClickHandler(this, holder, delegate));
        }
        Objects.requireNonNull(holder);
        // Recorded so onViewRecycled can reach the delegate last bound to this holder.
        holder.item = delegate;
        if (payloads != null && !payloads.isEmpty()) {
            delegate.bind(holder);
        } else {
            delegate.bind(holder);
        }
    }

    /**
     * Appends at the end and returns how many objects were accepted, which can be fewer than
     * given: with 3 existing items and [x, y] where y has no delegate, one item is inserted at 3,
     * notifyItemRangeInserted(3, 1) fires and 1 is returned. Null or empty input returns 0 without
     * notifying.
     */
    public int addItems(List<Object> newItems) {
        int startPosition = this.items.size();

        // Boundary checks
        if (startPosition < 0 || startPosition > this.items.size()) {
            return -1;  // Invalid position
        }

        if (newItems == null || newItems.isEmpty()) {
            return 0;  // Nothing to add, return 0 items added
        }

        ItemList preparedItems = prepareItems(newItems);

        // Update the list values
        this.items.addAll(startPosition, preparedItems.values);

        // Update the itemStore models
        this.itemStore.items.addAll(startPosition, preparedItems.models);

        // Notify UI of the insertion
        notifyItemRangeInserted(startPosition, preparedItems.models.size());

        // Return number of items added
        return preparedItems.values.size();
    }

    public void clearItems() {
        // Counted before clearing so the removal notice covers every old row.
        int itemCount = this.items.size();
        this.items.clear();
        this.itemStore.items.clear();
        notifyItemRangeRemoved(0, itemCount);
    }

    public void removeItem(Object obj) {
        // Matches by equals and removes only the first match; an absent object gives -1 and
        // nothing changes.
        int indexOf = this.items.indexOf(obj);
        if (indexOf < 0 || indexOf >= this.items.size()) {
            return;
        }
        this.items.remove(indexOf);
        this.itemStore.items.remove(indexOf);
        notifyItemRemoved(indexOf);
    }

    /**
     * Pair of parallel lists produced by prepareItems, where values[i] is wrapped by models[i].
     */
    public static class ItemList {
        @NonNull
        public List<Object> values;
        @NonNull
        public List<? extends DelegateItem> models;

        public ItemList(@NonNull List<Object> list, @NonNull List<? extends DelegateItem> list2) {
            this.values = list;
            this.models = list2;
        }
    }

    /**
     * Has no methods; the click handlers cast it to PlaceholderStubC.AdapterListener, so any other
     * implementation fails with ClassCastException there.
     */
    public interface ItemListener {

    }
}
