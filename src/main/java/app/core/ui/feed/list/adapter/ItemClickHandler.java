/*
 * Throttled click handler that ItemAdapter.bindItem installs on each bound card. A click reads the
 * holder's current adapter position rather than the position at bind time, and it ignores
 * positions outside items. When a listener is set, it logs the position. It then hands the holder
 * and position to the delegate captured at bind.
 */
package app.core.ui.feed.list.adapter;

import android.view.View;

import java.util.Objects;

import app.core.ui.feed.list.card.PlaceholderStubC;
import app.clicks.ThrottledClickListener;
import app.feed.item.CardViewHolder;
import app.feed.item.DelegateItem;
import app.bitmap.util.LogUtils;
import app.strings.codec.text.util.StringDecoder;

public class ItemClickHandler extends ThrottledClickListener {
    public final ItemAdapter adapter;
    public final CardViewHolder holder;
    public final DelegateItem item;

    public ItemClickHandler(ItemAdapter itemAdapter, CardViewHolder cardViewHolder, DelegateItem delegateItem) {
        this.adapter = itemAdapter;
        this.holder = cardViewHolder;
        this.item = delegateItem;
    }

    @Override
    public void onThrottledClick(View view) {
        // Returns -1 when the holder no longer maps to an adapter row, which the range check below
        // drops.
        int adapterPosition = this.holder.getAdapterPosition();
        if (adapterPosition >= this.adapter.items.size() || adapterPosition < 0) {
            return;
        }
        this.adapter.items.get(adapterPosition);
        ItemAdapter.ItemListener listener = this.adapter.itemListener;
        if (listener != null) {
            Objects.requireNonNull((PlaceholderStubC.AdapterListener) listener);
            LogUtils.logDebug(StringDecoder.decode(new byte[0], 146), StringDecoder.decode(new byte[0], 111) + adapterPosition, null);
        }
        Objects.requireNonNull(this.adapter);
        // Uses the delegate captured when the handler was created, not a fresh lookup by position.
        this.item.bindPosition(this.holder, adapterPosition);
    }
}
