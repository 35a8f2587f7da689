/*
 * Forwards a tap on an ad's action button to the view owning the given ActionTarget, tagged as an
 * ACTION click, so that view handles the click.
 */
package ad.nativeview.dual;

import android.view.View;

import ad.sdk.view.nativeview.dual.ActionTarget;
import app.ad.view2.AdInfo2;

public final class AdButtonClickListener implements View.OnClickListener {
    public final ActionTarget owner;

    public AdButtonClickListener(ActionTarget owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActionTarget.getOwnerView(this.owner).onViewClick(AdInfo2.Kind.ACTION, view);
    }
}
