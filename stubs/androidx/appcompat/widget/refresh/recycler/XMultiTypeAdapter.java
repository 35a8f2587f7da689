// Stand-in for the refresh library's XMultiTypeAdapter (androidx.appcompat.widget.refresh.recycler,
// bundled with XSwipeRefreshLayout; no registry serves it): the multi-type adapter whose list the
// refresh layout replaces on refresh and appends to on load-more. Only the members the app calls.
package androidx.appcompat.widget.refresh.recycler;

import java.util.ArrayList;
import java.util.List;

import app.list.binding.ResultLauncher;

public class XMultiTypeAdapter extends ResultLauncher {

    /** The items shown, without anything the layout adds around them. */
    public List<Object> getRealList() {
        return getItems();
    }

    public void setList(List<?> list) {
        setItems(new ArrayList<Object>(list));
        notifyDataSetChanged();
    }

    public void addList(List<?> list) {
        int start = getItems().size();
        getItems().addAll(list);
        notifyItemRangeInserted(start, list.size());
    }
}
