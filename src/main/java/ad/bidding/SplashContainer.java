/*
 * Keeps the two layouts used for a splash ad and, when asked, releases the overlay layout on the
 * main thread. Each new instance replaces the static instance.
 */
package ad.bidding;

import android.widget.RelativeLayout;

import app.asset.loader.MainThread2;
import app.toast.AdViewCleaner;

public class SplashContainer {

    public static SplashContainer instance;
    public RelativeLayout adLayout;
    public RelativeLayout overlayLayout;

    public SplashContainer() {
        instance = this;
    }

    public void removeAdView() {
        MainThread2.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                // The overlay is read when the runnable runs, not when it is posted. A null
                // overlay is skipped.
                RelativeLayout layout = SplashContainer.this.overlayLayout;
                if(layout != null) {
                    AdViewCleaner.release(layout);
                }
            }
        });
    }
}
