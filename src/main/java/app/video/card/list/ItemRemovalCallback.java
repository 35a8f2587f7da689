/*
 * When the user picks a dislike option on an ad, this removes the card at a fixed position from
 * the adapter and the data list of the recycler view that the owner's host points to. The show and
 * cancel events do nothing.
 */
package app.video.card.list;

import app.ad.loader.AdData;

import java.util.List;

public class ItemRemovalCallback implements AdData.AdDislikeListener {

    public final AdOwner owner;
    public final int position;

    public ItemRemovalCallback(AdOwner ons, int i) {
        owner = ons;
        position = i;
    }

    @Override
    public void onDislikeSelect(int i, String s) {
        if (owner.host != null)
        {
            int j = position;
            // owner.host must be a VideoCardRecyclerView.CardHostImpl, or this cast throws at run
            // time.
            VideoCardRecyclerView recyclerView = ((VideoCardRecyclerView.CardHostImpl)owner.host).parent;
            if (recyclerView.adapter != null) {
                List list = recyclerView.dataList;
                if (list != null && !list.isEmpty()) {
                    // Both removals use the index captured at construction, applied to the adapter
                    // first and then to the backing list.
                    recyclerView.adapter.remove(j);
                    recyclerView.dataList.remove(j);
                }
            }
        }
    }

    @Override
    public void onDislikeShow() {
    }

    @Override
    public void onDislikeCancel() {
    }
}
