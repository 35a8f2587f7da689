// Stand-in helper: the plain placeholder view every Pangle stand-in ad shows (a solid block with the word "Ad" and a close mark).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

final class StandInAdView extends FrameLayout {
    interface Listener {
        void onShown(View view);

        void onClicked(View view);

        void onClosed(View view);
    }

    final TextView closeView;
    private final Listener listener;
    private boolean shown;

    StandInAdView(Context context, final Listener listener) {
        super(context);
        this.listener = listener;
        setBackgroundColor(Color.rgb(0x30, 0x6e, 0xd8));
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        closeView = new TextView(context);
        closeView.setText("×");
        closeView.setTextColor(Color.WHITE);
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClicked(StandInAdView.this);
            }
        });
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getParent() instanceof android.view.ViewGroup) {
                    ((android.view.ViewGroup) getParent()).removeView(StandInAdView.this);
                }
                listener.onClosed(StandInAdView.this);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!shown) {
            shown = true;
            listener.onShown(this);
        }
    }
}
