/*
 * Receives the result of an ad load for a DrawItemViewHolder. The first ad is stored on the owner
 * and given a touch listener that hides the author name and count when the ad is clicked. When the
 * owner's context is an Activity, the ad also gets a dislike listener that keeps the page's
 * dislikeShowing flag in step and, once a reason is chosen, clears the ad container and shows
 * those views again. When the remote adCount setting is 0, the owner then attaches the ad view.
 * Load errors are ignored.
 */
package app.draw.comment;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import app.ad.loader.AdData;
import app.ad.loader.AdLoadTask;
import app.config.remote2.SettingsManager;

public class CommentListCallback implements AdLoadTask.LoadCallback {

    public final DrawItemViewHolder owner;

    public CommentListCallback(DrawItemViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String error) {
    }

    @Override
    public void onAdsLoaded(List<AdData> data) {
        // An empty list ends here, so no ad is stored and attachAdView is never called.
        if (data.isEmpty()) return;

        owner.adManager = data.get(0);
        // A null first entry skips both listeners but still reaches the adCount check below.
        if (owner.adManager != null) {
            AdData.AdTouchListener mAdTouchListener = new AdData.AdTouchListener() {
                @Override
                public void onClickAd(AdData ad) {
                    TextView authorName = owner.authorName;
                    if (authorName != null) {
                        authorName.setVisibility(View.INVISIBLE);
                    }
                    TextView countText = owner.countText;
                    if (countText != null) {
                        countText.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onClickView(View view, AdData ad) {
                }

                @Override
                public void onShowView(View view, AdData ad) {
                }

                @Override
                public void onTouchMove(AdData ad, float x, float y) {
                }

                @Override
                public void onTouchEnd() {
                }

                @Override
                public void onTouchAction(AdData ad, String action, int code) {
                }
            };
            owner.adManager.setTouchListener(mAdTouchListener);

            // showDislike needs an Activity, so with any other context the ad has no dislike
            // listener.
            if (owner.adLoadListener.getSafeContext() instanceof Activity) {
                AdData.AdDislikeListener mAdDislikeListener = new AdData.AdDislikeListener() {
                    @Override
                    public void onDislikeShow() {
                        owner.adLoadListener.getPage().dislikeShowing = true;
                    }

                    @Override
                    public void onDislikeSelect(int position, String value) {
                        owner.adLoadListener.getPage().dislikeShowing = false;
                        FrameLayout adContainer = owner.adContainer;
                        if (adContainer != null) {
                            adContainer.removeAllViews();
                        }
                        if (owner.authorName != null) {
                            owner.authorName.setVisibility(View.VISIBLE);
                        }
                        if (owner.countText != null) {
                            owner.countText.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onDislikeCancel() {
                        owner.adLoadListener.getPage().dislikeShowing = false;
                    }
                };
                owner.adManager.showDislike((Activity) owner.adLoadListener.getSafeContext(), mAdDislikeListener);
            }
        }

        // Attaching happens only when adCount is exactly 0, and only after the listeners above are
        // set on the ad.
        if (SettingsManager.getInstance().data.adCount == 0) {
            owner.attachAdView();
        }
    }

}
