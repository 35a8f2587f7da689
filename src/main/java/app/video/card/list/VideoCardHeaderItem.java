/*
 * Binds the header row of the video card list: it claims only Badge entities, supplies the header
 * layout resource as its data, and binds nothing.
 */
package app.video.card.list;

import com.bytedance.sdk.dp.R;

import app.dp.adapter.ItemBinder;
import app.dp.adapter.ItemViewHolder;
import app.feed.model.Badge;

public class VideoCardHeaderItem extends ItemBinder {

    @Override
    public boolean matchesType(Object entity, int i) {
        return entity instanceof Badge;
    }

    @Override
    public Object createData() {
        return R.layout.ttdp_video_card_item_header;
    }

    @Override
    public void onBind(ItemViewHolder holder, Object item, int index) {
    }
}
