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
        fetchAndShowIn(null);
    }

    public void fetchAndShowIn(ViewGroup container) {
        StandInAdView.answer(posId, error -> listener.onNoAD(error), () -> {
            loaded = true;
            listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L);
            showAd(container);
        });
    }

    public void showAd(ViewGroup container) {
        if (!loaded || container == null) {
            return;
        }
        StandInAdView view = new StandInAdView(container.getContext(), () -> {
            listener.onADPresent();
            listener.onADExposure();
            tick(SHOW_MILLIS);
        }, () -> listener.onADClicked(), this::dismiss);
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
        handler.postDelayed(() -> tick(left - 1000L), 1000L);
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            listener.onADDismissed();
        }
    }
}
