// Part of the stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): the placeholder ads of each kind. They fire
// their listeners' callbacks when the user acts: shown when shown (or attached), clicked on a tap of the
// placeholder, closed (a splash skipped, a feed ad disliked) by its close mark; a reward video earns its
// reward when closed after it was shown.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

final class PlaceholderAds {
    private PlaceholderAds() {
    }

    static final class Splash extends PlaceholderAd implements KsSplashScreenAd {
        @Override
        public View getView(Context context, SplashScreenAdInteractionListener listener) {
            FrameLayout root = new FrameLayout(context);
            root.addView(makeAdView(context, () -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }, () -> {
                if (listener != null) {
                    listener.onAdShowStart();
                }
            }));
            addCloseView(root, () -> {
                if (listener != null) {
                    listener.onSkippedAd();
                }
            });
            return root;
        }
    }

    static final class FullScreenVideo extends PlaceholderAd implements KsFullScreenVideoAd {
        private FullScreenVideoAdInteractionListener mListener;

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            mListener = listener;
        }

        @Override
        public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
            showFullScreen(activity, () -> {
                if (mListener != null) {
                    mListener.onAdClicked();
                }
            }, () -> {
                if (mListener != null) {
                    mListener.onVideoPlayEnd();
                    mListener.onPageDismiss();
                }
            });
            if (mListener != null) {
                mListener.onVideoPlayStart();
            }
        }
    }

    static final class Native extends PlaceholderAd implements KsNativeAd {
        @Override
        public String getAdDescription() {
            // A fixed word, where the real SDK answers the description text of the ad it served.
            return "Ad";
        }

        @Override
        public View getVideoView(Context context, boolean autoPlay) {
            // autoPlay is ignored and the view holds no video, unlike the video view the real SDK
            // returns.
            return makeAdView(context, () -> {
            }, () -> {
            });
        }
    }

    static final class Feed extends PlaceholderAd implements KsFeedAd {
        private AdInteractionListener mListener;

        @Override
        public void setAdInteractionListener(AdInteractionListener listener) {
            mListener = listener;
        }

        @Override
        public View getFeedView(Context context) {
            FrameLayout view = (FrameLayout) makeAdView(context, () -> {
                if (mListener != null) {
                    mListener.onAdClicked();
                }
            }, () -> {
                if (mListener != null) {
                    mListener.onAdShow();
                }
            });
            addCloseView(view, () -> {
                if (mListener != null) {
                    mListener.onDislikeClicked();
                }
            });
            return view;
        }
    }

    static final class Draw extends PlaceholderAd implements KsDrawAd {
        private AdInteractionListener mListener;

        @Override
        public void setAdInteractionListener(AdInteractionListener listener) {
            mListener = listener;
        }

        @Override
        public View getDrawView(Context context) {
            return makeAdView(context, () -> {
                if (mListener != null) {
                    mListener.onAdClicked();
                }
            }, () -> {
                if (mListener != null) {
                    mListener.onAdShow();
                    mListener.onVideoPlayStart();
                }
            });
        }
    }
}
