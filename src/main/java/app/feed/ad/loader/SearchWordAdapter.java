/*
 * List adapter with a single binder, a SearchWordItem, which createItems also keeps in wordItem so
 * callers can reach the same instance it returned.
 */
package app.feed.ad.loader;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.dp.adapter.ItemBinder;
import app.dp.base.BaseAdapter;

public class SearchWordAdapter extends BaseAdapter {

    public SearchWordItem wordItem;

    public SearchWordAdapter(Context context) {
        super(context);
    }

    @Override
    public List<ItemBinder> createItems() {
        ArrayList<ItemBinder> items = new ArrayList<>();
        wordItem = new SearchWordItem();
        items.add(wordItem);
        return items;
    }
}
