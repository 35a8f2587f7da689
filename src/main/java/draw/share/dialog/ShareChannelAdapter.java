/*
 * Adapter for the share dialog's channel row. It registers a single ShareItemHolder binder, which
 * renders every String item, and hands the dialog's Host on to it.
 */
package draw.share.dialog;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.dp.adapter.ItemBinder;
import app.dp.base.BaseAdapter;

public class ShareChannelAdapter extends BaseAdapter {

    public ShareItemHolder mShareItemHolder;

    public ShareChannelAdapter(Context context, Host listener) {
        super(context);
        // The host reaches the holder only if the holder already exists when the superclass
        // constructor returns; otherwise createItems builds it later.
        if (mShareItemHolder != null) {
            mShareItemHolder.mListener = listener;
        }
    }

    @Override
    public List<ItemBinder> createItems() {
        List<ItemBinder> items = new ArrayList<>();
        // Reusing an existing holder keeps one binder instance across calls, so a listener already
        // set on it is kept.
        if (mShareItemHolder == null) {
            mShareItemHolder = new ShareItemHolder();
        }
        items.add(mShareItemHolder);
        return items;
    }

    public interface Host {
    }

}
