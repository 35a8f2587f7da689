package app.ads.view2;

import ads.adapter.base.ActivityHost;

/** A self-rendered ad view as the ad manager drives it: shown in a host, clicked, closed. */
public interface AdController {
    void showAd(ActivityHost host);

    void closeAd();

    void setOnCloseListener(CloseListener listener);

    void onClick();
}
