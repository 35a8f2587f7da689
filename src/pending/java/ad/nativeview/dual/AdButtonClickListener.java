package ad.nativeview.dual;

import android.view.View;

import app.ad.sdk.view.action.AdActions;

public final class AdButtonClickListener implements View.OnClickListener {
    public final ActionTarget owner;

    public AdButtonClickListener(ActionTarget owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.owner.config.handleClick(AdActions.Type.ACTION_CLICK, view);
    }
}
