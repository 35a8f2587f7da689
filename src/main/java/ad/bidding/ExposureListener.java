/*
 * Reports an ad impression when the ad's views are registered. registerAd ignores the binder, the
 * view list and the layout parameters, and only sends a show event for the request's controller.
 */
package ad.bidding;

import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.internal.Inspent;

import java.util.List;

import app.ad.view2.AdViewBinder;
import app.ad.view2.AdInfo2;

public class ExposureListener implements AdInfo2.RegisterViewListener {

    public final ExpressInteractionHandler interaction;

    public ExposureListener(ExpressInteractionHandler interaction) {
        this.interaction = interaction;
    }

    @Override
    public void registerAd(AdViewBinder adViewBinder, List<View> list, FrameLayout.LayoutParams layoutParams) {
        Inspent.tjShowEvent(interaction.handler.controller);
    }
}
