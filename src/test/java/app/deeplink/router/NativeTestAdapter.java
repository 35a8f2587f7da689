package app.deeplink.router;

import android.app.Application;

import com.text.decode.TextDecoder;

import ads.adapter.base.AdRequest;
import ads.adapter.base.BaseAdAdapter;
import app.ad.view2.AdInfo3;
import app.activity.tracker.util.AppContextHolder;
import app.lifecycle3.LifecycleImpl;
import sdk.core.base.host.settings.Settings;

/** A network adapter for tests whose self-rendered ads are ready at once. */
public class NativeTestAdapter extends BaseAdAdapter {

    /** Names this adapter in the adapter XML and runs the ad module's start hooks, as the app start does. */
    static void register(Application app) {
        String tag = TextDecoder.decodeString(new byte[]{}, 190);
        Settings.getInstance().putString(TextDecoder.decodeString(new byte[]{}, 176),
                "<services><service><" + tag + ">" + NativeTestAdapter.class.getName() + "</" + tag + "></service></services>");
        AppContextHolder.INSTANCE.init(app);
        LifecycleImpl module = new LifecycleImpl();
        module.attach(app, app);
        module.registerCallbacks(app);
        module.init(app);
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
