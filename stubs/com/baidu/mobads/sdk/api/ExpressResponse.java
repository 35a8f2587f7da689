// Stand-in for com.baidu.mobads.sdk.api.ExpressResponse (Baidu ad SDK, not served by a registry): a template feed
// ad; render() puts the placeholder in its view and reports onAdRenderSuccess; shown it reports exposure, a tap is a
// click, its close mark is the dislike choice.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ExpressResponse extends BiddingAd {
    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdUnionClick();

        void onAdExposed();

        void onAdRenderFail(View view, String reason, int code);

        void onAdRenderSuccess(View view, float width, float height);
    }

    public interface ExpressDislikeListener {
        void onDislikeWindowShow();

        void onDislikeItemClick(String reason);

        void onDislikeWindowClose();
    }

    private final FrameLayout view;
    private ExpressInteractionListener interactionListener;
    private ExpressDislikeListener dislikeListener;

    public ExpressResponse(Context context) {
        view = new FrameLayout(context);
    }

    public View getExpressAdView() {
        return view;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        interactionListener = listener;
    }

    public void setAdDislikeListener(ExpressDislikeListener listener) {
        dislikeListener = listener;
    }

    /**
     * Rendering is synchronous here: a placeholder 100 dp high is added, and onAdRenderSuccess
     * reports the screen width in dp and a height of 100.
     */
    public void render() {
        view.removeAllViews();
        final float density = view.getResources().getDisplayMetrics().density;
        view.addView(StandInAds.placeholder(view.getContext(), () -> {
            if (interactionListener != null) {
                interactionListener.onAdExposed();
            }
        }, () -> {
            if (interactionListener != null) {
                interactionListener.onAdClick();
            }
        }, () -> {
            // All three dislike callbacks fire at once with the fixed reason "close"; no choice
            // window is shown.
            if (dislikeListener != null) {
                dislikeListener.onDislikeWindowShow();
                dislikeListener.onDislikeItemClick("close");
                dislikeListener.onDislikeWindowClose();
            }
        }), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(100 * density)));
        if (interactionListener != null) {
            interactionListener.onAdRenderSuccess(view, view.getResources().getDisplayMetrics().widthPixels / density, 100f);
        }
    }
}
