package ad.nativeview.dual;

import android.view.View;

import app.ad.view2.AdInfo2;

public final class OverlayClickListener implements View.OnClickListener {
    public final Logger5 owner;

    @Override
    public final void onClick(View v) {
        owner.LAYOUT_TYPE_2.onViewClick(AdInfo2.Kind.OVERLAY, v);
    }

    public OverlayClickListener(Logger5 logger5) {
        owner = logger5;
    }
}
