/*
 * Builds the placeholder cell of the horizontal video card list. Any Thumbnail entry gets an
 * inflated empty layout sized from the card style and an optional fixed card height, and binding
 * does nothing. calcWidth and calcHeight call each other, so the style-3 fixed-height branch must
 * stay the exit of both, or they recurse without end.
 */
package app.video.card.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.R;

import app.bitmap.util.ScreenUtils2;
import app.dp.adapter.ItemBinder;
import app.dp.adapter.ItemViewHolder;
import app.feed.core.AppContextHolder;
import app.feed.model.Thumbnail;

public class EmptyVideoCardItem extends ItemBinder  {
    public DPWidgetVideoCardParams cardParams;
    public int viewType;
    public RecyclerView recyclerView;


    /**
     * Width is the oriented screen width divided by a per-style ratio. For example, 1080 /
     * 1.5182186 gives 711, and calcHeight then gives 711 * 1.3562753, or 964.
     */
    public static int calcWidth(int style, int cardHeight) {
        float ratio = 1.5182186f;
        if (style == 2) {
            ratio = 2.586207f;
        }
        // with a fixed card height the width follows from the height
        if (style == 3 && cardHeight > 0) {
            ratio = 1.3562753f;
            return (int) (calcHeight(style, cardHeight) / ratio);
        }
        return (int) (ScreenUtils2.getOrientedWidth(AppContextHolder.appContext) / ratio);
    }

    public static int calcHeight(int style, int cardHeight) {
        if (style == 3 && cardHeight > 0) {
            return ScreenUtils2.dpToPx(cardHeight);
        }
        return (int) (calcWidth(style, cardHeight) * 1.3562753f);
    }

    @Override
    public boolean matchesType(Object data, int position) {
        return data instanceof Thumbnail;
    }

    @Override
    public Object createData() {
        // The view is inflated against the list but not attached, so it gets layout params that
        // can be resized. cardParams must already be set when this runs.
        View view = LayoutInflater.from(AppContextHolder.appContext).inflate(R.layout.ttdp_video_card_empty_item, recyclerView, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = calcWidth(viewType, cardParams.mCardHeight);
            params.height = calcHeight(viewType, cardParams.mCardHeight);
            view.setLayoutParams(params);
        }
        return view;
    }

    @Override
    public void onBind(ItemViewHolder holder, Object data, int position) {

    }
}
