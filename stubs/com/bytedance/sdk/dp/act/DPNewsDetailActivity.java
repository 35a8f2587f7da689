// Stand-in for the content SDK's (Pangrowth DP SDK) news detail activity
// com.bytedance.sdk.dp.act.DPNewsDetailActivity. The SDK's widgets hand it the detail info through a
// static field (obfuscated starter names kept) and start it; until the project's detail fragments
// (NewsDetailTextFragment, NewsDetailVideoFragment) build, the stand-in hosts a plain page with the
// item's title, and takes the item a detail request answers with (oo000Ooo).
package com.bytedance.sdk.dp.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import app.feed.ad.loader.NewsDetailInfo;
import app.feed.core.AppContextHolder;
import app.feed.model.FeedItem;
import news.callback.RequestTask;

public class DPNewsDetailActivity extends Activity implements RequestTask.RequestCallback {

    /** The detail info the page opens with. */
    public static NewsDetailInfo detailInfo;

    public NewsDetailInfo info;

    public TextView titleView;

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
        titleView = new TextView(this);
        setContentView(titleView);
        if (info == null) {
            finish();
            return;
        }
        if (info.newsParams != null && info.newsParams.mListener != null) {
            info.newsParams.mListener.onDPNewsDetailEnter(info.toMap());
        }
        oo000Ooo(info.feedItem);
    }

    /** The item to show (a detail request's answer); no item leaves the page empty. */
    public void oo000Ooo(FeedItem item) {
        if (item == null || info == null) {
            return;
        }
        info.feedItem = item;
        titleView.setText(TextUtils.isEmpty(item.title) ? info.url : item.title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (info != null && info.newsParams != null && info.newsParams.mListener != null) {
            info.newsParams.mListener.onDPNewsDetailExit(info.toMap());
        }
    }
}
