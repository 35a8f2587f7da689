/*
 * Forwards a click on whatever view it is attached to, tagged as the OVERLAY kind, to the click
 * handler of the owning NativeAdView2's ad config.
 */
package ad.nativeview.dual;

import android.view.View;

import app.ad.view2.AdInfo2;

public final class OverlayClickListener implements View.OnClickListener {
    public final NativeAdView2 owner;

    @Override
    public final void onClick(View v) {
        NativeAdView2.getAdConfig(owner).onViewClick(AdInfo2.Kind.OVERLAY, v);
    }

    public OverlayClickListener(NativeAdView2 logger5) {
        owner = logger5;
    }
}
