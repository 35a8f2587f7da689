package app.grid;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetGridParams;

import java.util.ArrayList;
import java.util.List;

import app.ad.loader.EventInfo;
import app.dp.adapter.ItemBinder;
import app.dp.base.BaseAdapter;

/**
 * The grid's list adapter: video cards and ad cards, in the double-feed style (card style 2) or the
 * plain two-column grid, each bound by its item binder.
 */
public class ItemBinding extends BaseAdapter {

    /** A card asked to be taken out (a view given: ask the user first). */
    public interface DislikeListener {
        void onDislike(View itemView, int position);
    }

    public DislikeListener dislikeListener;
    public DPWidgetGridParams gridParams;
    public RecyclerView recyclerView;
    public EventInfo adParams;
    public String sceneCode;
    public DrawItemBinder drawItemBinder;
    public AdItemBinder drawAdBinder;
    public GridItemBinder gridItemBinder;
    public AdItemBinder gridAdBinder;

    public ItemBinding(Context context, DislikeListener dislikeListener, DPWidgetGridParams gridParams,
                       RecyclerView recyclerView, EventInfo adParams, String sceneCode) {
        super(context);
        this.dislikeListener = dislikeListener;
        this.gridParams = gridParams;
        this.recyclerView = recyclerView;
        this.adParams = adParams;
        this.sceneCode = sceneCode;
        if (drawItemBinder != null) {
            drawItemBinder.adapter = this;
        }
        if (gridItemBinder != null) {
            gridItemBinder.adapter = this;
        }
        if (drawAdBinder != null) {
            drawAdBinder.adapter = this;
            drawAdBinder.adParams = adParams;
        }
        if (gridAdBinder != null) {
            gridAdBinder.adapter = this;
            gridAdBinder.adParams = adParams;
        }
    }

    // Called from the base constructor: the grid params are not set yet, so both styles are made and
    // the binders of the other style never match (see their matchesType).
    @Override
    public List<ItemBinder> createItems() {
        List<ItemBinder> binders = new ArrayList<>();
        drawItemBinder = new DrawItemBinder();
        drawAdBinder = new AdItemBinder(true);
        gridItemBinder = new GridItemBinder();
        gridAdBinder = new AdItemBinder(false);
        binders.add(drawItemBinder);
        binders.add(drawAdBinder);
        binders.add(gridItemBinder);
        binders.add(gridAdBinder);
        return binders;
    }

    public boolean isCardStyle() {
        return gridParams != null && gridParams.mCardStyle == 2;
    }

    public void removeItem(int position) {
        remove(position);
    }

    public void insertItem(int position, Object item) {
        if (position < 0 || position > items.size()) {
            return;
        }
        items.add(position, item);
        notifyItemInserted(position);
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addItems(List<?> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }
}
