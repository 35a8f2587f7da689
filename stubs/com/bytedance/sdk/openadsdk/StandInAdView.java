// Stand-in helper: the plain placeholder view every Pangle stand-in ad shows (a solid block with the word "Ad" and a close mark).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

final class StandInAdView extends FrameLayout {
    interface Listener {
        void on(View view);
    }

    private final Listener shownListener;
    private boolean shown;

    /** Reports shown when first attached, clicked when tapped, closed when its close mark takes it off the screen. */
    StandInAdView(Context context, Listener shown, Listener clicked, Listener closed) {
        super(context);
        this.shownListener = shown;
        setBackgroundColor(Color.rgb(0x30, 0x6e, 0xd8));
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView closeView = new TextView(context);
        closeView.setText("×");
        closeView.setTextColor(Color.WHITE);
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setOnClickListener(v -> clicked.on(this));
        closeView.setOnClickListener(v -> {
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            closed.on(this);
        });
    }

    /** Puts the placeholder over the activity's content. */
    void cover(android.app.Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!shown) {
            shown = true;
            shownListener.on(this);
        }
    }
}
