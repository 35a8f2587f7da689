package draw.share.dialog;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import lib.dp.core.ui.widget.adapter.ItemBinderAdapter;
import app.dp.adapter.ItemBinder;

public class ShareChannelAdapter extends ItemBinderAdapter {

    public ShareItemHolder mShareItemHolder;

    public ShareChannelAdapter(Context context, Host listener) {
        super(context);
        if (mShareItemHolder != null) {
            mShareItemHolder.mListener = listener;
        }
    }

    @Override
    public List<ItemBinder> getItems() {
        List<ItemBinder> items = new ArrayList<>();
        if (mShareItemHolder == null) {
            mShareItemHolder = new ShareItemHolder();
        }
        items.add(mShareItemHolder);
        return items;
    }

    public interface Host {
    }

}
