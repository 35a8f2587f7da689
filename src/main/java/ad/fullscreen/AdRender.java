package ad.fullscreen;

import android.util.SparseArray;

import ads.adapter.base.ActivityHost;
import ads.adapter.base.AdRequest;

/**
 * Base of the GDT agents that load and show one kind of full-screen ad: the calls {@link com.peldelio.jhaxvgd.GdtAdapter}
 * hands on, and the bid notices sent when an ad is shown or given up.
 */
public abstract class AdRender extends AdBidNotifier {

    public void createAd(AdRequest request) {
    }

    public void prepareAd(AdRequest request) {
    }

    public void requestAd(AdRequest request) {
    }

    public void showAd(AdRequest request, ActivityHost host) {
    }

    public void onAdDismissed(AdRequest request) {
    }

    /** The ad is about to be shown: its bid won. */
    protected void beforeShow(SparseArray<?> ads, AdRequest request) {
        notifyWin(ads, request);
    }

    /** The ad is given up: its bid lost, and it is dropped. */
    protected void requeue(SparseArray<?> ads, AdRequest request) {
        if (ads.get(request.getId()) != null) {
            notifyLoss(ads, request);
        }
        ads.remove(request.getId());
    }
}
