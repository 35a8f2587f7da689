// Stand-in for the content SDK's loading/error view of a news detail part
// com.bytedance.sdk.dp.core.bunewsdetail.DPNewsStatusView: ooOOOoOo() shows it loading, o00Oo0oo() shows
// the error with its retry text, which calls the retry listener.
package com.bytedance.sdk.dp.core.bunewsdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bytedance.sdk.dp.R;

public class DPNewsStatusView extends FrameLayout {

    public final ProgressBar loadingView;
    public final TextView errorView;

    public DPNewsStatusView(Context context) {
        this(context, null);
    }

    public DPNewsStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorView = new TextView(context);
        errorView.setText(R.string.ttdp_str_no_network_tip);
        errorView.setVisibility(GONE);
        addView(errorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Shows the loading state. */
    public void ooOOOoOo() {
        setVisibility(VISIBLE);
        loadingView.setVisibility(VISIBLE);
        errorView.setVisibility(GONE);
    }

    /** Shows the error state. */
    public void o00Oo0oo() {
        setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
    }

    public void setRetryListener(View.OnClickListener listener) {
        errorView.setOnClickListener(listener);
    }
}
