// Stand-in for the Pangrowth luck SDK's pendant view: a plain frame with a tip text that shows
// for the given time and hides again.
package com.bytedance.pangrowthsdk.luckycat.api.pendant;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class RedPackagePendantView extends FrameLayout implements IRedPackagePendantView {
    public final String type;
    public final TextView tipsView;
    private IRedPackagePendantWindowFocusListener focusListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideRunnable = this::hideTips;

    public RedPackagePendantView(Context context, String type) {
        super(context);
        this.type = type;
        tipsView = new TextView(context);
        tipsView.setVisibility(View.GONE);
        addView(tipsView);
    }

    @Override
    public void showTips(String text, long durationMs) {
        tipsView.setText(text);
        tipsView.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, durationMs);
    }

    @Override
    public void hideTips() {
        handler.removeCallbacks(hideRunnable);
        tipsView.setVisibility(View.GONE);
    }

    @Override
    public void setWindowFocusChangedListener(IRedPackagePendantWindowFocusListener listener) {
        focusListener = listener;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (focusListener != null) focusListener.onWindowFocusChanged(hasWindowFocus);
    }
}
