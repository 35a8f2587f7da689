// Stand-in for the content SDK's (Pangrowth DP SDK) web view com.bytedance.sdk.dp.core.web.DPWebView:
// the platform WebView, telling a scroll listener (obfuscated name kept) where it has scrolled.
package com.bytedance.sdk.dp.core.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class DPWebView extends WebView {

    public interface ooOOOoOo {
        default void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        }
    }

    private ooOOOoOo scrollListener;

    public DPWebView(Context context) {
        super(context);
    }

    public DPWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(ooOOOoOo listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
