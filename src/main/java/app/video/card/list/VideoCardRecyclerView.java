package app.video.card.list;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.core.view.rv.DPHorizontalRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ad.loader.EventInfo;
import app.common.ui.ActivityLauncher;
import app.event.model.ComponentMatcher;
import app.feed.core.AppContextHolder;
import app.feed.core.ExposureTracker;
import app.feed.model.FeedItem;

/**
 * The video card: a title row and a horizontal list of videos (and ads); pulling past the last video
 * opens the draw player on the card's videos.
 */
public class VideoCardRecyclerView extends LinearLayout {

    public List<Object> dataList;
    public List<Object> itemList;
    public EventInfo listener;
    public DPWidgetVideoCardParams cardParams;
    public int style;
    public String tag;
    public DPHorizontalRecyclerView recyclerView;
    public TextView titleView;
    public ImageView dislikeView;
    public RelativeLayout titleLayout;
    public LinearLayoutManager layoutManager;
    public VideoCardPresenter adapter;
    public ExposureTracker exposureTracker;
    public float swipeProgress;
    public final CardHostImpl cardListener = new CardHostImpl(this);

    public VideoCardRecyclerView(@NonNull Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** The videos of the card, from the one given (or the first) on. */
    public static List<FeedItem> buildSwipeItems(VideoCardRecyclerView host, FeedItem from) {
        List<FeedItem> items = new ArrayList<>();
        if (host.dataList == null) {
            return items;
        }
        boolean started = from == null;
        for (Object o : host.dataList) {
            if (o instanceof FeedItem) {
                if (o == from) {
                    started = true;
                }
                if (started) {
                    items.add((FeedItem) o);
                }
            }
        }
        return items;
    }

    /** Opens the draw player on the videos, in the given launch mode. */
    public static void dispatchSwipe(VideoCardRecyclerView host, List<FeedItem> items, int mode) {
        if (items == null || items.isEmpty() || host.cardParams == null) {
            return;
        }
        DPDrawPlayActivity.oo0OoO = items;
        DPDrawPlayActivity.oOoOO0oO = host.cardParams.mVideoCardInnerAdCodeId;
        DPDrawPlayActivity.o00O0o0 = host.cardParams.mVideoCardInnerNativeAdCodeId;
        DPDrawPlayActivity.oOo0O00 = host.cardParams.mScene;
        DPDrawPlayActivity.o0OoO0Oo = mode;
        DPDrawPlayActivity.o0O00 = host.cardParams.mListener;
        DPDrawPlayActivity.o00o0O0O = host.cardParams.mAdListener;
        DPDrawPlayActivity.ooOOOOo0 = host.cardParams.mReportTopPadding;
        ActivityLauncher.startActivity(AppContextHolder.appContext, DPDrawPlayActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** After the delay the pull is let go: the footer goes back and the last video lines up again. */
    public static void animateSwipeBack(final VideoCardRecyclerView host, long delay, final float progress) {
        host.postDelayed(new Runnable() {
            @Override
            public void run() {
                host.swipeProgress = 0.0F;
                ComponentMatcher matcher = new ComponentMatcher();
                matcher.progress = 0.0F;
                matcher.dispatch();
                int count = host.layoutManager.getItemCount();
                if (count > 1) {
                    scrollItemInto(host, count - 2, 0);
                }
            }
        }, delay);
    }

    /** Scrolls the list so the item stands at the offset from the card's left edge. */
    public static void scrollItemInto(VideoCardRecyclerView host, int position, int offset) {
        if (position < 0 || host.layoutManager == null) {
            return;
        }
        host.layoutManager.scrollToPositionWithOffset(position, offset);
    }

    public static class CardHostImpl implements VideoCardPresenter.CardHost {
        public final VideoCardRecyclerView parent;

        public CardHostImpl(VideoCardRecyclerView parent) {
            this.parent = parent;
        }
    }
}
