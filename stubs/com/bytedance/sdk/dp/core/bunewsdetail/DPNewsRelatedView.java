// Stand-in for the content SDK's related-news list of a detail page
// com.bytedance.sdk.dp.core.bunewsdetail.DPNewsRelatedView: a vertical list on the project's
// app.feed.ad.loader.RelatedNewsAdapter (related news and the related ad), showing at most setMaxShow
// items (-1: all); ooOoOOO(list) shows a list, the field ooOoOOO is its adapter.
package com.bytedance.sdk.dp.core.bunewsdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.feed.ad.loader.RelatedNewsAdapter;

public class DPNewsRelatedView extends FrameLayout {

    public final RecyclerView recyclerView;
    public final RelatedNewsAdapter ooOoOOO;

    public DPNewsRelatedView(Context context) {
        this(context, null);
    }

    public DPNewsRelatedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        ooOoOOO = new RelatedNewsAdapter(context);
        recyclerView.setAdapter(ooOoOOO);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMaxShow(int max) {
        ooOoOOO.maxItemCount = max;
        ooOoOOO.notifyDataSetChanged();
    }

    /** The page the items ask for the detail, the related ad and clicks. */
    public void setListener(RelatedNewsAdapter.RelatedNewsHost host) {
        ooOoOOO.headerItem.presenter = host;
        ooOoOOO.headerItem.adData = host == null ? null : host.getPlayListener();
        ooOoOOO.relatedItem.host = host;
    }

    public void ooOoOOO(List<?> list) {
        ooOoOOO.setItems(list);
    }
}
