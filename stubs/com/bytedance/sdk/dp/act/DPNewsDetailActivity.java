// Stand-in for the content SDK's (Pangrowth DP SDK) news detail activity
// com.bytedance.sdk.dp.act.DPNewsDetailActivity. The SDK's widgets hand it the detail info through a
// static field (obfuscated starter names kept) and start it. A video item (FeedItem.visible, as the
// related lists tell video from text) opens the project's NewsDetailVideoFragment, another item its
// NewsDetailTextFragment; without an item (a detail still to be requested) the page shows the address
// until the item a detail request answers with comes (oo000Ooo). oO00O0O0 turns the page's swipe-back
// on or off (the stand-in has no swipe gesture, it keeps the switch); back goes to the page first.
package com.bytedance.sdk.dp.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.feed.ad.loader.NewsDetailInfo;
import app.feed.ad.loader.NewsDetailTextFragment;
import app.feed.ad.loader.NewsDetailVideoFragment;
import feed.fragment.BaseWidget;
import app.feed.core.AppContextHolder;
import app.feed.model.FeedItem;
import news.callback.RequestTask;

public class DPNewsDetailActivity extends Activity implements RequestTask.RequestCallback {

    /** The detail info the page opens with. */
    public static NewsDetailInfo detailInfo;

    public NewsDetailInfo info;

    public TextView titleView;

    /** The detail page: NewsDetailVideoFragment for a video, NewsDetailTextFragment otherwise. */
    public BaseWidget detailWidget;

    public boolean swipeBackEnabled = true;

    /** Opens the detail of a feed item. */
    public static void o0O000O0(NewsDetailInfo info) {
        start(info);
    }

    /** Opens the detail (push and API entries). */
    public static void start(NewsDetailInfo info) {
        detailInfo = info;
        Context context = AppContextHolder.appContext;
        Intent intent = new Intent(context, DPNewsDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        info = detailInfo;
        if (info == null) {
            finish();
            return;
        }
        if (info.feedItem != null) {
            showDetail();
            return;
        }
        titleView = new TextView(this);
        titleView.setText(info.url);
        setContentView(titleView);
    }

    /** The item to show (a detail request's answer): its detail page; no item leaves the page as it is. */
    public void oo000Ooo(FeedItem item) {
        if (item == null || info == null || detailWidget != null) {
            return;
        }
        info.feedItem = item;
        showDetail();
    }

    public void showDetail() {
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.content + 1);
        setContentView(container);
        detailWidget = info.feedItem.visible ? new NewsDetailVideoFragment(info) : new NewsDetailTextFragment(info);
        getFragmentManager().beginTransaction().add(container.getId(), detailWidget.getFragment2()).commitNow();
    }

    /** Turns the page's swipe-back on or off (off while the video is in full screen or comments are open). */
    public void oO00O0O0(boolean enabled) {
        swipeBackEnabled = enabled;
    }

    @Override
    public void onBackPressed() {
        if (detailWidget != null && !detailWidget.canBackPress()) {
            return;
        }
        super.onBackPressed();
    }
}
