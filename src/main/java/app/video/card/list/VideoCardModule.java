/*
 * Supplies one feed element that shows a horizontal video card list. getView builds the card view
 * lazily, once. It copies this module's lists, params, style and tag onto a VideoCardRecyclerView,
 * inflates the layout, wires the adapter, decoration and listeners, frames the items with header
 * and footer entries, and creates an exposure tracker. Later calls return the cached view.
 * reportShow sends a position event for the first data item, and destroy drops the ad cache
 * listener keyed by the params' hash code.
 */
package app.video.card.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.rv.DPHorizontalRecyclerView;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.List;

import app.ad.loader.AdCacheManager;
import app.ad.loader.EventInfo;
import app.bitmap.util.ScreenUtils2;
import app.content.sdk.core.base.decoration.SpaceItemDecoration;
import app.feed.core.AppContextHolder;
import app.feed.core.ExposureTracker;
import app.feed.model.Badge;
import app.feed.model.Caption;
import app.feed.model.FeedItem;
import app.position.event.PositionEventReporter;
import feed.fragment.ElementBase;
import lib.strings.decoder.StringDecoder;

public class VideoCardModule extends ElementBase {

    /**
     * Cached card view, null until the first getView call.
     */
    public View view;
    public DPWidgetVideoCardParams cardParams;

    public List<Object> dataList;
    public List<Object> itemList;
    public EventInfo listener;
    public int style;
    public String tag;

    public VideoCardModule(List<Object> dataList, List<Object> itemList, DPWidgetVideoCardParams cardParams, int style,
                           EventInfo listener, String tag) {
        this.dataList = dataList;
        this.itemList = itemList;
        this.cardParams = cardParams;
        this.style = style;
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    public View getView() {
        if (view == null) {
            Context context = AppContextHolder.appContext;
            VideoCardRecyclerView cardView = new VideoCardRecyclerView(context);
            cardView.dataList = dataList;
            cardView.itemList = itemList;
            cardView.listener = listener;
            cardView.cardParams = cardParams;
            cardView.style = style;
            cardView.tag = tag;
            // Inflates into cardView as the parent, so the findViewById lookups below search its
            // children.
            View.inflate(AppContextHolder.appContext, R.layout.ttdp_video_card_view, cardView);
            cardView.recyclerView = (DPHorizontalRecyclerView) cardView.findViewById(R.id.ttdp_video_card_rv);
            cardView.titleView = (TextView) cardView.findViewById(R.id.ttdp_video_card_title_tv);
            cardView.dislikeView = (ImageView) cardView.findViewById(R.id.ttdp_video_card_dislike);
            cardView.titleLayout = (RelativeLayout) cardView.findViewById(R.id.ttdp_video_card_title_layout);
            cardView.layoutManager = new LinearLayoutManager(cardView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            // The adapter is created only after the fields it receives have been copied onto
            // cardView.
            cardView.adapter = new VideoCardPresenter(cardView.getContext(), cardView.cardParams, cardView.listener,
                    cardView.cardListener, cardView.recyclerView, cardView.style);
            DPWidgetVideoCardParams viewParams = cardView.cardParams;
            // The title row is hidden only when params exist and request it. Its click listener is
            // still attached below.
            if (viewParams != null && viewParams.mIsHideTitle) {
                cardView.titleLayout.setVisibility(View.GONE);
            }
            // setCompoundDrawables draws nothing useful without bounds, so the arrow is sized to
            // 16dp square first and then placed at the title's end.
            Drawable moreDrawable = cardView.getResources().getDrawable(R.drawable.ttdp_more_left);
            moreDrawable.setBounds(0, 0, ScreenUtils2.dpToPx(16.0f), ScreenUtils2.dpToPx(16.0f));
            cardView.titleView.setCompoundDrawables(null, null, moreDrawable, null);
            SpaceItemDecoration decoration = new SpaceItemDecoration(0);
            decoration.setColor(cardView.getResources().getColor(R.color.ttdp_transparent_color));
            // The real item gap comes from this dimension resource, replacing the zero passed to
            // the constructor.
            decoration.space = (int) cardView.getResources().getDimension(R.dimen.ttdp_video_card_item_divider_width);
            cardView.recyclerView.setLayoutManager(cardView.layoutManager);
            cardView.recyclerView.addItemDecoration(decoration);
            cardView.recyclerView.setAdapter(cardView.adapter);
            // For style 3 with a fixed card height, the list height is forced to that height in
            // px, which matches the cell height from EmptyVideoCardItem.calcHeight. The cast
            // requires a LinearLayout parent.
            if (cardView.style == 3 && cardView.cardParams.mCardHeight > 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardView.recyclerView.getLayoutParams();
                layoutParams.height = ScreenUtils2.dpToPx(cardView.cardParams.mCardHeight);
                cardView.recyclerView.setLayoutParams(layoutParams);
            }
            cardView.recyclerView.addOnScrollListener(new SwipeHandler(cardView));
            cardView.adapter.itemClickListener = new CardItemListener(cardView);
            cardView.titleLayout.setOnClickListener(new TitleClickListener(cardView));
            cardView.dislikeView.setOnClickListener(new DislikeClickListener(cardView));
            List<?> items = cardView.itemList;
            // Only a non-empty list is framed. The adapter is cleared, then a Badge goes to index
            // 0 and a Caption to the end, so 3 items become 5 with the footer entry last. This
            // changes the shared itemList in place, and because the view is built once per module
            // it happens only once.
            if (items != null && !items.isEmpty()) {
                cardView.adapter.setItems(null);
                // header and footer entries around the items
                cardView.itemList.add(0, new Badge());
                cardView.itemList.add(new Caption());
                cardView.adapter.setItems(cardView.itemList);
            }
            // The tracker key is chosen by style 1, 2 or 3, with a default for any other style. A
            // tracker that already exists is kept.
            if (cardView.exposureTracker == null) {
                String trackerKey = StringDecoder.decode(new byte[]{}, 135);
                int cardStyle = cardView.style;
                if (cardStyle == 1) {
                    trackerKey = NativeStringDecoder.decode(new byte[]{}, 7);
                } else if (cardStyle == 2) {
                    trackerKey = NativeStringDecoder.decode(new byte[]{}, 41);
                } else if (cardStyle == 3) {
                    trackerKey = StringDecoder.decode(new byte[]{}, 198);
                }
                cardView.exposureTracker = new ExposureTracker(null, cardView.tag, trackerKey, null);
            }
            view = cardView;
        }
        return view;
    }

    @Override
    public void reportShow() {
        // The first data entry is sent as a FeedItem, or null when the list is missing or empty.
        // cardParams is dereferenced without a check here.
        PositionEventReporter.reportClickEvent(NativeStringDecoder.decode(new byte[]{}, 4),
                cardParams.mComponentPosition, cardParams.mScene,
                dataList == null || dataList.isEmpty()? null : (FeedItem) dataList.get(0), null);
    }

    @Override
    public void destroy() {
        // With no params there is no key to remove, so nothing happens.
        if (cardParams != null) {
            AdCacheManager.getInstance().removeListener(cardParams.hashCode());
        }
    }



    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getUserName() {
        return null;
    }

    @Override
    public int getCommentCount() {
        return 0;
    }

    @Override
    public long getPublishTime() {
        return 0;
    }
}
