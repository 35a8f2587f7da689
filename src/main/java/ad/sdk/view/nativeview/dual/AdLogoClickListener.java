/*
 * Handles a click by reporting it, with the clicked view, as an AdInfo2.Kind.ICON_CLICK to the
 * view ActionTarget.getOwnerView gives for the stored owner.
 */
package ad.sdk.view.nativeview.dual;

import android.view.View;

import app.ad.view2.AdInfo2;

public final class AdLogoClickListener implements View.OnClickListener {
    public final ActionTarget owner;

    public AdLogoClickListener(ActionTarget owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActionTarget.getOwnerView(this.owner).onViewClick(AdInfo2.Kind.ICON_CLICK, view);
    }
}
