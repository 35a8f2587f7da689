package app.deeplink.router;

import ads.adapter.base.AdRequest;
import ads.adapter.base.BaseAdAdapter;
import app.ad.view2.AdInfo3;
import app.activity.tracker.util.AppContextHolder;

/** A network adapter for tests whose self-rendered ads are ready at once. */
public class NativeTestAdapter extends BaseAdAdapter {

    @Override
    public String getName() {
        return "nativetest";
    }

    @Override
    public void checkAD(AdRequest request) {
    }

    @Override
    public void loadAD(AdRequest request) {
    }

    @Override
    public AdInfo3 getNativeAd(AdRequest request) {
        return new AdInfo3(AppContextHolder.INSTANCE.getContext(), request) {
            {
                mTitle = "Title";
                mDesc = "Description";
                mButtonText = "Open";
            }
        };
    }
}
