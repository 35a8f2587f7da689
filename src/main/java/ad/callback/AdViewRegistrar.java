/*
 * Handles the view-registration callback from AdInfo2 for a rendered express ad. For a bidding
 * request it first reports a win to the loaded ad, then sets a dislike callback tied to the
 * current top activity. The request, the loader's loadedAds map and the ad all come from the
 * ExpressInteractionListener it was built with.
 */
package ad.callback;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vg.nativecodec.NativeStringDecoder;

import app.config.RemoteConfig2;
import app.ad.view2.AdInfo2;
import app.ad.view2.AdViewBinder;
import sdk.core.base.host.activity.ActivityTracker;

import java.util.List;

public class AdViewRegistrar implements AdInfo2.RegisterViewListener {
    public final ExpressInteractionListener interactionListener;

    public AdViewRegistrar(ExpressInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void registerAd(AdViewBinder adViewBinder, List<View> clickableViews, FrameLayout.LayoutParams layoutParams) {
        View mainView = adViewBinder.getMainView();
        // The ad is looked up in loadedAds by request id, where LoadListener stored it before
        // rendering. The win price is its media extra value under a decoded key, cast to Integer
        // and passed through RemoteConfig2.scaleDown.
        if (interactionListener.listener.request.isBidding()) {
            interactionListener.listener.loader.loadedAds.get(interactionListener.listener.request.getId()).win(
                    RemoteConfig2.scaleDown((Integer) interactionListener.listener.loader.loadedAds.get(interactionListener.listener.request.getId()).getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 80)))
            );
        }
        // The dislike callback is only set when the binder supplies a main view.
        if (mainView != null) {
            // The main view is expected to be a ViewGroup
            ViewGroup container = (ViewGroup) mainView;
            interactionListener.ad.setDislikeCallback(ActivityTracker.getInstance().getTopActivity(), new DislikeCallback(interactionListener.listener.request));
        }
    }
}
