package app.grid;

import com.bytedance.sdk.dp.R;

/**
 * A video card of the double feed (card style 2): the grid card in its taller card layout.
 */
public class DrawItemBinder extends GridItemBinder {

    @Override
    public int layoutId() {
        return R.layout.ttdp_item_grid_video_card;
    }

    @Override
    public boolean styleMatches() {
        return adapter != null && adapter.isCardStyle();
    }
}
