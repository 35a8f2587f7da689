/*
 * Long-click counterpart of the click handler, installed per bind by ItemAdapter.bindItem. It
 * applies the same current-position range check and logs the position when a listener is set, but
 * it does not call the delegate. It always returns false.
 */
package app.core.ui.feed.list.adapter;

import android.view.View;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.Objects;

import app.core.ui.feed.list.card.PlaceholderStubC;
import app.feed.item.CardViewHolder;
import app.feed.item.DelegateItem;
import app.bitmap.util.LogUtils;
import app.strings.codec.text.util.StringDecoder;

public class ItemLongClickHandler implements View.OnLongClickListener {
    public final ItemAdapter adapter;
    public final CardViewHolder holder;
    public final DelegateItem item;

    public ItemLongClickHandler(ItemAdapter itemAdapter, CardViewHolder cardViewHolder, DelegateItem delegateItem) {
        this.adapter = itemAdapter;
        this.holder = cardViewHolder;
        this.item = delegateItem;
    }

    @Override
    public boolean onLongClick(View view) {
        // Returns -1 once the holder is detached from an adapter row, and the check below then
        // skips everything.
        int adapterPosition = this.holder.getAdapterPosition();
        if (adapterPosition < this.adapter.items.size() && adapterPosition >= 0) {
            this.adapter.items.get(adapterPosition);
            ItemAdapter.ItemListener listener = this.adapter.itemListener;
            if (listener != null) {
                // Any listener that is not a PlaceholderStubC.AdapterListener throws
                // ClassCastException here.
                Objects.requireNonNull((PlaceholderStubC.AdapterListener) listener);
                LogUtils.logDebug(StringDecoder.decode(new byte[0], 132), NativeStringDecoder.decodeString(new byte[0], 100) + adapterPosition, null);
            }
            Objects.requireNonNull(this.adapter);
            Objects.requireNonNull(this.item);
        }
        // Returning false tells Android the long press was not consumed, so other long-press
        // handling on the view can still run.
        return false;
    }
}
