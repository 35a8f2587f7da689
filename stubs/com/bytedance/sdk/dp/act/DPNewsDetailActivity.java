// Stand-in for the content SDK's (Pangrowth DP SDK) news detail activity
// com.bytedance.sdk.dp.act.DPNewsDetailActivity. The SDK's widgets hand it the detail info through a
// static field (obfuscated starter names kept) and start it. A video item (FeedItem.visible, as the
// related lists tell video from text) opens the project's NewsDetailVideoFragment; until the text
// fragment NewsDetailTextFragment builds, other items get a plain page with the item's title. The page
// takes the item a detail request answers with (oo000Ooo); oO00O0O0 turns its swipe-back on or off (the
// stand-in has no swipe gesture, it keeps the switch); back goes to the page first.
package com.bytedance.sdk.dp.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.feed.ad.loader.NewsDetailInfo;
import app.feed.ad.loader.NewsDetailVideoFragment;
import app.feed.core.AppContextHolder;
import app.feed.model.FeedItem;
import news.callback.RequestTask;

public class DPNewsDetailActivity extends Activity implements RequestTask.RequestCallback {

    /** The detail info the page opens with. */
    public static NewsDetailInfo detailInfo;

    public NewsDetailInfo info;

    public TextView titleView;

    /** The video detail page, when the item is a video. */
    public NewsDetailVideoFragment videoFragment;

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
        if (info.feedItem != null && info.feedItem.visible) {
            FrameLayout container = new FrameLayout(this);
            container.setId(android.R.id.content + 1);
            setContentView(container);
            videoFragment = new NewsDetailVideoFragment(info);
            getFragmentManager().beginTransaction().add(container.getId(), videoFragment.getFragment2()).commitNow();
            return;
        }
        titleView = new TextView(this);
        setContentView(titleView);
        if (info.newsParams != null && info.newsParams.mListener != null) {
            info.newsParams.mListener.onDPNewsDetailEnter(info.toMap());
        }
        oo000Ooo(info.feedItem);
    }

    /** The item to show (a detail request's answer); no item leaves the page empty. */
    public void oo000Ooo(FeedItem item) {
        if (item == null || info == null || titleView == null) {
            return;
        }
        info.feedItem = item;
        titleView.setText(TextUtils.isEmpty(item.title) ? info.url : item.title);
    }

    /** Turns the page's swipe-back on or off (off while the video is in full screen or comments are open). */
    public void oO00O0O0(boolean enabled) {
        swipeBackEnabled = enabled;
    }

    @Override
    public void onBackPressed() {
        if (videoFragment != null && !videoFragment.canBackPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (info != null && info.newsParams != null && info.newsParams.mListener != null) {
            info.newsParams.mListener.onDPNewsDetailExit(info.toMap());
        }
    }
}
