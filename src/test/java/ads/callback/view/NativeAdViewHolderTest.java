/*
 * Checks that NativeAdViewHolder builds and wires a card from a CardItem. createView fills the
 * title, text and action button. registerView hands the card's views to the item's child-views
 * provider. The close button passes its view to the item's click listener.
 */
package ads.callback.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.book.CardItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeAdViewHolderTest {

    @Test
    public void bindsTheLoadedAdIntoItsCardAndRegistersItsViews() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        // The assertions below tie "Ad title", "Ad text" and "Open" to the title, description and
        // action button views.
        CardItem ad = new CardItem(1, "Ad title", "Ad text", new View(activity), 0, null, "Open", "", null);
        List<View> closed = new ArrayList<>();
        // The click listener collects each view it is given, and the close click must land here
        // exactly once.
        ad.setClickListener(closed::add);
        List<View> registered = new ArrayList<>();
        // The provider receives the views the holder registers, and the title and icon must be
        // among them.
        ad.setChildViewsProvider((group, views) -> registered.addAll(views));

        NativeAdViewHolder holder = new NativeAdViewHolder(2f);
        View root = holder.createView(activity, parent, ad);
        // registerView runs after createView, so the views it registers are the ones createView
        // filled.
        holder.registerView(activity, parent, ad);

        // createView returns the root of the holder's binding, not a separate view.
        assertSame(holder.getBinding().getRoot(), root);
        assertEquals("Ad title", holder.getTitleView().getText().toString());
        assertEquals("Ad text", holder.getDescView().getText().toString());
        assertEquals("Open", holder.getActionButtonView().getText().toString());
        assertTrue(registered.contains(holder.getTitleView()));
        assertTrue(registered.contains(holder.getIconView()));

        holder.getCloseView().performClick();
        assertEquals(1, closed.size());
    }
}
