package ad.nativeview.dual;

import android.view.View;

import app.ad.view2.AdInfo2;

public final class ButtonClickListener implements View.OnClickListener {
    public final Logger5 owner;

    @Override
    public final void onClick(View v) {
        owner.LAYOUT_TYPE_2.onViewClick(AdInfo2.Kind.BUTTON, v);
    }

    public ButtonClickListener(Logger5 logger5) {
        owner = logger5;
    }
}
