/*
 * Adapter for a video card list that supplies five item binders and hands some of them the
 * recycler view, card params, host, event info and index. createItems creates all five binders.
 * The constructor only wires those already non-null once super(context) returns, since the fields
 * have no initializers and are assigned nowhere else here. The footer and header binders get no
 * configuration.
 */
package app.video.card.list;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;

import java.util.ArrayList;
import java.util.List;

import app.ad.loader.EventInfo;
import app.dp.adapter.ItemBinder;
import app.dp.base.BaseAdapter;

public class VideoCardPresenter extends BaseAdapter {

    public GridLogger contentModel;
    public VideoCardFooter layoutModel;
    public EmptyVideoCardItem dividerModel;
    public VideoCardHeaderItem swipeModel;
    public AdOwner scrollModel;

    /**
     * index is stored as position on the ad owner and grid logger, but as viewType on the empty
     * item.
     */
    public VideoCardPresenter(Context context, DPWidgetVideoCardParams param, EventInfo list, CardHost videocardpresenter_cardhost, RecyclerView recyclerview, int index) {
        super(context);
        if (scrollModel != null) {
            scrollModel.recyclerView = recyclerview;
            scrollModel.cardParams = param;
            scrollModel.position = index;
            scrollModel.host = videocardpresenter_cardhost;
            scrollModel.eventInfo = list;
        }
        if (contentModel != null) {
            contentModel.recyclerView = recyclerview;
            contentModel.position = index;
            contentModel.cardParams = param;
        }
        if (dividerModel != null) {
            dividerModel.recyclerView = recyclerview;
            dividerModel.viewType = index;
            dividerModel.cardParams = param;
        }
    }

    @Override
    public List<ItemBinder> createItems() {
        contentModel = new GridLogger();
        scrollModel = new AdOwner();
        layoutModel = new VideoCardFooter();
        swipeModel = new VideoCardHeaderItem();
        dividerModel = new EmptyVideoCardItem();
        // The initial capacity of 2 only sizes the list; it grows to hold all five binders,
        // returned in the order added.
        ArrayList<ItemBinder> arraylist = new ArrayList<>(2);
        arraylist.add(contentModel);
        arraylist.add(scrollModel);
        arraylist.add(layoutModel);
        arraylist.add(swipeModel);
        arraylist.add(dividerModel);
        return arraylist;
    }

    /**
     * Has no members. ItemRemovalCallback casts a host of this type to
     * VideoCardRecyclerView.CardHostImpl to reach the recycler view.
     */
    public interface CardHost {
    }
}
