/*
 * Lays out one row with an image ad view for each served ad in a group, then hands the row to the
 * caller's host or, when there is none, to the engine. Each child is shown through a wrapping
 * host. That host lends the outer host's activity and adds the child's view to this row with equal
 * weight. closeAd closes every child, removes the row from its parent and fires the close listener
 * at most once; a click reaches only the first child.
 */
package adsdk.ads.core.view;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import adsdk.ads.core.adapter.AdRegistry;
import adsdk.ads.core.view.nativeview.NativeImageAd;
import ads.adapter.base.ActivityHost;
import ads.adapter.base.AdRequest;
import app.ad.view2.AdInfo3;
import app.ads.view2.AdController;
import app.ads.view2.BaseAdView;
import app.ads.view2.CloseListener;

/**
 * The two ads of a group side by side (dialog template 27): each served ad of the group's requests in its own
 * image view; shown, clicked and closed together.
 */
public class DualAdView extends LinearLayout implements AdController {
    private final String group;
    /**
     * Child views in the order of their requests; showAd fills it and closeAd empties it.
     */
    private final List<BaseAdView> adViews = new ArrayList<>();
    private CloseListener closeListener;

    public DualAdView(Context context, String group) {
        super(context);
        this.group = group;
        setOrientation(HORIZONTAL);
    }

    @Override
    public void showAd(final ActivityHost host) {
        List<AdRequest> requests = AdRegistry.getInstance().getAdRequestsByGroup(group);
        // A null list means there is no group, so nothing is built or attached.
        if (requests == null) {
            return;
        }
        for (AdRequest request : requests) {
            AdInfo3 info = request != null ? request.getNativeAd() : null;
            // Null entries and requests with no served ad yet are skipped. If only one of two ads
            // was served, a single view fills the row.
            if (info == null) {
                continue;
            }
            final BaseAdView adView = new NativeImageAd(getContext(), info);
            adViews.add(adView);
            // The wrapper ignores the child's ad type and puts its view in this row, not in the
            // caller's container.
            adView.showAd(new ActivityHost() {
                @Override
                public android.app.Activity getActivity() {
                    return host != null ? host.getActivity() : null;
                }

                @Override
                public void handleViewAction(android.view.View view, String adType) {
                    // A width of 0 with weight 1 shares the row evenly: two children each get
                    // half.
                    addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                }
            });
        }
        // If no child view has been added by now, the row is never attached.
        if (getChildCount() == 0) {
            return;
        }
        if (host != null) {
            host.handleViewAction(this, null);
        } else {
            sdk.core.ads.engine.AdEngine.instance().attachToContainer(this, null);
        }
    }

    @Override
    public void closeAd() {
        // Every child is closed and the list is cleared, so a later onClick does nothing.
        for (BaseAdView adView : adViews) {
            adView.closeAd();
        }
        adViews.clear();
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
        // The listener is cleared before it runs, so a second closeAd, or one made from inside
        // onClose, does not fire it again.
        CloseListener listener = closeListener;
        closeListener = null;
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void setOnCloseListener(CloseListener listener) {
        closeListener = listener;
    }

    @Override
    public void onClick() {
        if (!adViews.isEmpty()) {
            adViews.get(0).onClick();
        }
    }
}
