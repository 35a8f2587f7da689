// Stand-in helper for the Baidu ad SDK's full-screen and reward videos (not served by a registry): a load answers a
// placeholder (loaded; an empty code id: failed); show() covers the resumed activity once; the user's acts reach the
// callbacks each kind passes in.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.function.Consumer;

abstract class StandInVideoAd extends BiddingAd {
    private final String adPlaceId;
    private final Consumer<String> failed;
    private final Runnable loadedCallback;
    private final Runnable shownCallback;
    private final Runnable clicked;
    private final Runnable closed;
    private boolean loaded;
    private boolean shown;

    StandInVideoAd(Context context, String adPlaceId, Consumer<String> failed, Runnable loaded, Runnable shown,
            Runnable clicked, Runnable closed) {
        this.adPlaceId = adPlaceId;
        this.failed = failed;
        this.loadedCallback = loaded;
        this.shownCallback = shown;
        this.clicked = clicked;
        this.closed = closed;
        StandInAds.track(context);
    }

    public void load() {
        StandInAds.post(adPlaceId, () -> failed.accept(StandInAds.NO_AD), () -> {
            loaded = true;
            loadedCallback.run();
        });
    }

    public boolean isReady() {
        return loaded && !shown;
    }

    public void show() {
        if (isReady()) {
            shown = StandInAds.showFullScreen(StandInAds.resumedActivity(), shownCallback, clicked, closed);
        }
    }
}
