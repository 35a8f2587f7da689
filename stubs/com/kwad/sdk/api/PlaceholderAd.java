// Part of the stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): the plain placeholder every stand-in ad
// shows (a solid view with the word "Ad"), its bidding price and exposure report, and the full-screen host
// (a dialog over the activity with a close button) for the full-screen kinds.
package com.kwad.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kwad.sdk.api.model.AdExposureFailedReason;

public abstract class PlaceholderAd {
    public static final int AD_VIEW_ID = 0x7f0a0fa1;
    public static final int CLOSE_VIEW_ID = 0x7f0a0fa2;

    private int mBidEcpm = -1;
    private AdExposureFailedReason mExposureFailedReason;
    private int mExposureFailedType;
    protected Dialog mDialog;

    public int getECPM() {
        return 0;
    }

    public void setBidEcpm(int bidEcpm) {
        mBidEcpm = bidEcpm;
    }

    public int getBidEcpm() {
        return mBidEcpm;
    }

    public boolean isAdEnable() {
        return true;
    }

    public void reportAdExposureFailed(int type, AdExposureFailedReason reason) {
        mExposureFailedType = type;
        mExposureFailedReason = reason;
    }

    public AdExposureFailedReason getExposureFailedReason() {
        return mExposureFailedReason;
    }

    /** A solid view with the word "Ad"; a tap runs onClick, its first attach to a window runs onShown. */
    protected static View makeAdView(Context context, Runnable onClick, Runnable onShown) {
        FrameLayout frame = new FrameLayout(context);
        frame.setId(AD_VIEW_ID);
        frame.setBackgroundColor(Color.rgb(0xFF, 0x55, 0x00));
        TextView text = new TextView(context);
        text.setText("Ad");
        text.setTextColor(Color.WHITE);
        text.setTextSize(24);
        frame.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        frame.setOnClickListener(v -> onClick.run());
        frame.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            private boolean mShown;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (!mShown) {
                    mShown = true;
                    onShown.run();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return frame;
    }

    /** Puts the close mark ("X") at the top end of root; a tap runs onClose. */
    protected static void addCloseView(FrameLayout root, Runnable onClose) {
        TextView close = new TextView(root.getContext());
        close.setId(CLOSE_VIEW_ID);
        close.setText("X");
        close.setTextColor(Color.WHITE);
        close.setPadding(24, 24, 24, 24);
        close.setOnClickListener(v -> onClose.run());
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /** Shows the placeholder full screen over the activity; the close button dismisses it and runs onClose. */
    protected void showFullScreen(Activity activity, Runnable onClick, Runnable onClose) {
        FrameLayout root = new FrameLayout(activity);
        root.addView(makeAdView(activity, onClick, () -> {
        }), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        addCloseView(root, () -> {
            dialog.dismiss();
            onClose.run();
        });
        dialog.setContentView(root);
        dialog.setCancelable(false);
        mDialog = dialog;
        dialog.show();
    }
}
