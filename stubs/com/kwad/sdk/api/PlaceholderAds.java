// Part of the stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): the placeholder ads of each kind. They fire
// their listeners' callbacks when the user acts: shown when shown (or attached), clicked on a tap of the
// placeholder, closed by its close button; a reward video earns its reward when closed after it was shown.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

final class PlaceholderAds {
    private PlaceholderAds() {
    }

    /** Runs onShown once, when the view is first attached to a window. */
    private static View onAttach(View view, final Runnable onShown) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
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
        return view;
    }

    static final class Splash extends PlaceholderAd implements KsSplashScreenAd {
        @Override
        public View getView(Context context, final SplashScreenAdInteractionListener listener) {
            View view = makeAdView(context, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }
            });
            return onAttach(view, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdShowStart();
                    }
                }
            });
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
            showFullScreen(activity, new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onAdClicked();
                    }
                }
            }, new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onVideoPlayEnd();
                        mListener.onPageDismiss();
                    }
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
            return "Ad";
        }

        @Override
        public View getVideoView(Context context, boolean autoPlay) {
            return makeAdView(context, new Runnable() {
                @Override
                public void run() {
                }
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
            View view = makeAdView(context, new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onAdClicked();
                    }
                }
            });
            return onAttach(view, new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onAdShow();
                    }
                }
            });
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
            View view = makeAdView(context, new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onAdClicked();
                    }
                }
            });
            return onAttach(view, new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onAdShow();
                        mListener.onVideoPlayStart();
                    }
                }
            });
        }
    }
}
