// Stand-in helper for the GDT ad SDK (com.qq.e, not served by a registry): the plain placeholder every GDT stand-in
// ad shows, a solid block with the word "Ad" and a close mark. It reports when it is first attached (shown), tapped
// (clicked) and closed by its close mark.
package com.qq.e.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class StandInAdView extends FrameLayout {
    public interface Listener {
        void onShown();

        void onClicked();

        void onClosed();
    }

    private final Listener listener;
    private boolean shown;

    public StandInAdView(Context context, final Listener listener) {
        super(context);
        this.listener = listener;
        setBackgroundColor(Color.rgb(0x2a, 0x7a, 0xe2));
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView closeView = new TextView(context);
        closeView.setText("×");
        closeView.setTextColor(Color.WHITE);
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClicked();
            }
        });
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    /** Takes the placeholder off the screen and reports it closed. */
    public void close() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        listener.onClosed();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!shown) {
            shown = true;
            listener.onShown();
        }
    }
}
