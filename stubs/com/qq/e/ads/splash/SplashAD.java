// Stand-in for com.qq.e.ads.splash.SplashAD (GDT ad SDK, not served by a registry): a load answers a placeholder
// (onADLoaded) or, for an empty code id, onNoAD; shown in a container it reports present and exposure, ticks down
// five seconds and is dismissed at the end or when closed; a tap on it is a click.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.StandInAdView;

public class SplashAD extends LiteAbstractAD {
    private static final long SHOW_MILLIS = 5000L;
    private final SplashADListener listener;
    private boolean loaded;
    private boolean dismissed;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this(context, posId, listener, 0);
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        super(context, posId);
        this.listener = listener;
    }

    public void fetchAdOnly() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!hasPosId()) {
                    listener.onNoAD(noAd());
                    return;
                }
                loaded = true;
                listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L);
            }
        });
    }

    public void fetchAndShowIn(final ViewGroup container) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!hasPosId()) {
                    listener.onNoAD(noAd());
                    return;
                }
                loaded = true;
                listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L);
                showAd(container);
            }
        });
    }

    public void showAd(ViewGroup container) {
        if (!loaded || container == null) {
            return;
        }
        final StandInAdView view = new StandInAdView(container.getContext(), new StandInAdView.Listener() {
            @Override
            public void onShown() {
                listener.onADPresent();
                listener.onADExposure();
                tick(SHOW_MILLIS);
            }

            @Override
            public void onClicked() {
                listener.onADClicked();
            }

            @Override
            public void onClosed() {
                dismiss();
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void tick(final long left) {
        if (dismissed) {
            return;
        }
        listener.onADTick(left);
        if (left <= 0) {
            dismiss();
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tick(left - 1000L);
            }
        }, 1000L);
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            listener.onADDismissed();
        }
    }
}
