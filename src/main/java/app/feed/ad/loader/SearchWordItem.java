/*
 * Binds WordPair rows to the search-word layout, writing only the pair's word into the
 * ttdp_search_word text view; the hint is not shown by this binder.
 */
package app.feed.ad.loader;

import com.bytedance.sdk.dp.R;

import app.dp.adapter.ItemBinder;
import app.dp.adapter.ItemViewHolder;

public class SearchWordItem extends ItemBinder {

    @Override
    public boolean matchesType(Object data, int pos) {
        return data instanceof WordPair;
    }

    @Override
    public Object createData() {
        return R.layout.ttdp_item_search_word;
    }

    @Override
    public void onBind(ItemViewHolder holder, Object data, int pos) {
        // A null holder or data of another type is skipped, so a stray call cannot fail on the
        // cast below.
        if (holder == null || !(data instanceof WordPair)) {
            return;
        }
        holder.setText(R.id.ttdp_search_word, ((WordPair) data).word);
    }
}
