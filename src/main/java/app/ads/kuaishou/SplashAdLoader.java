/*
 * Keeps one shared Kuaishou splash agent that stores loaded splash ads by request id and shows a
 * splash as a full-screen layer over an activity's content view. A splash loaded for a request is
 * only stored, while one loaded with no request is shown at once in the host's or the last known
 * activity. While it is shown, the SDK's interaction events go to the request when there is one,
 * or are reported under the static splashId when there is none. Ending, skipping or a show error
 * removes the layer.
 */
package app.ads.kuaishou;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ad.sdk.core.AdManager;
import ads.adapter.base.ActivityHost;
import ads.adapter.base.AdRequest;
import app.asset.loader.LogHelper;
import com.kuaishou.adapter.KuaishouAdapter;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

/**
 * Kuaishou splash agent: keeps the loaded splash ads by request id and shows one over the activity's
 * content; the cold-start splash (loaded with no request) is shown at once and reported as a cold splash.
 */
public class SplashAdLoader {
    /**
     * Created lazily by getInstance, which is synchronized so that concurrent first calls yield
     * one instance.
     */
    private static SplashAdLoader instance;
    public static String splashId;
    public static AdExposureFailedReason failedReason = new AdExposureFailedReason();
    public SparseArray<KsSplashScreenAd> ads = new SparseArray<>();

    public static synchronized SplashAdLoader getInstance() {
        if (instance == null) {
            instance = new SplashAdLoader();
        }
        return instance;
    }

    /** A splash has loaded; with no request it is the cold-start splash and is shown in the top activity. */
    public void onAdLoaded(AdRequest request, ActivityHost host, KsSplashScreenAd splashAd) {
        // A request's splash waits in ads under its id, and storing the same id again replaces the
        // earlier ad.
        if (request != null) {
            ads.put(request.getId(), splashAd);
            return;
        }
        // The host's activity is used when there is a host; only with no host is the last activity
        // AdManager knows used, so a host whose activity is null is not backed up here.
        Activity activity = host != null ? host.getActivity() : AdManager.sharedInstance().getLastActivity();
        if (activity == null) {
            LogHelper.logDebug(KuaishouAdapter.TAG, "KSSpalsh   no activity to show the splash");
            return;
        }
        show(activity, null, splashAd);
    }

    public void showSplash(AdRequest request, ActivityHost host, KsSplashScreenAd splashAd) {
        Activity activity = host != null ? host.getActivity() : null;
        if (activity == null) {
            activity = AdManager.sharedInstance().getLastActivity();
        }
        // Unlike onAdLoaded, a missing host activity falls back to the last known one, and only
        // when both are absent is the request failed.
        if (activity == null) {
            request.onError("", "container is null");
            return;
        }
        show(activity, request, splashAd);
    }

    private void show(Activity activity, final AdRequest request, KsSplashScreenAd splashAd) {
        // The layer is created before getView so the listener can later remove exactly this layer
        // from content.
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final FrameLayout layer = new FrameLayout(activity);
        View view = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                if (request != null) {
                    request.onClick();
                } else {
                    AdRequest.report(KuaishouAdapter.TAG, AdRequest.Event.CLICK, splashId);
                }
            }

            @Override
            public void onAdShowError(int code, String msg) {
                // A show error removes the layer but reports an error, not a close.
                content.removeView(layer);
                if (request != null) {
                    request.onError(String.valueOf(code), msg);
                } else {
                    AdRequest.report(KuaishouAdapter.TAG, AdRequest.Event.ERROR, splashId);
                }
            }

            @Override
            public void onAdShowEnd() {
                dismiss();
            }

            @Override
            public void onAdShowStart() {
                if (request != null) {
                    request.onExposed();
                } else {
                    AdRequest.report(KuaishouAdapter.TAG, AdRequest.Event.PRESENT, splashId);
                }
            }

            @Override
            public void onSkippedAd() {
                dismiss();
            }

            // Ending and skipping share this path: the layer is removed and a close, or DISMISS
            // for the cold splash, is reported once per event.
            private void dismiss() {
                content.removeView(layer);
                if (request != null) {
                    request.onClose();
                } else {
                    AdRequest.report(KuaishouAdapter.TAG, AdRequest.Event.DISMISS, splashId);
                }
            }
        });
        layer.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        content.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
