package app.deeplink.router;

import android.app.Application;

import ads.adapter.base.AdModuleRule;
import ads.adapter.base.AdRequest;
import ads.adapter.base.BaseAdAdapter;
import app.ad.view2.AdInfo3;
import app.activity.tracker.util.AppContextHolder;

/** A network adapter for tests whose self-rendered ads are ready at once. */
public class NativeTestAdapter extends BaseAdAdapter {

    /** Names this adapter in the adapter XML and runs the ad module's start hooks, as the app start does. */
    static void register(Application app) {
        AdModuleRule.register(NativeTestAdapter.class.getName());
        AppContextHolder.INSTANCE.init(app);
        AdModuleRule.start(app);
    }

    /** A native request for this adapter. */
    static AdRequest request(int id) {
        AdRequest request = AdModuleRule.request(id, "native", null);
        request.putParam(AdRequest.KEY_PLATFORM, "nativetest");
        return request;
    }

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
