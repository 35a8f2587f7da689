// Stand-in helper for the GDT ad SDK (com.qq.e, not served by a registry): the plain placeholder every GDT stand-in
// ad shows, a solid block with the word "Ad" and a close mark. It reports when it is first attached (shown), tapped
// (clicked) and closed by its close mark. It also answers the stand-ins' loads.
package com.qq.e.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

import java.util.function.Consumer;

public final class StandInAdView extends FrameLayout {
    private final Runnable shownListener;
    private final Runnable closedListener;
    private boolean shown;

    public StandInAdView(Context context, Runnable shown, Runnable clicked, Runnable closed) {
        super(context);
        this.shownListener = shown;
        this.closedListener = closed;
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
        setOnClickListener(v -> clicked.run());
        closeView.setOnClickListener(v -> close());
    }

    /**
     * Answers a load on the main thread, as the SDK does: no ad ({@link LiteAbstractAD#ERROR_NO_AD}) for an empty
     * code id, else the load runs.
     */
    public static void answer(String posId, Consumer<AdError> noAd, Runnable load) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                noAd.accept(new AdError(LiteAbstractAD.ERROR_NO_AD, "no ad for an empty code id"));
            } else {
                load.run();
            }
        });
    }

    /** Puts the placeholder full screen on top of the activity. */
    public StandInAdView cover(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    /** Takes the placeholder off the screen and reports it closed. */
    public void close() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        closedListener.run();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!shown) {
            shown = true;
            shownListener.run();
        }
    }
}
