/*
 * A single loop applies the same checks to three NativeAdRenderer implementations. Each renderer
 * gets a fresh ad view, card and parent, so no state carries over between them.
 */
package app.ui.mediaviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ad.view.NativeAdRenderer;
import com.yzs.dorsalin.R;
import app.book.CardItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaViewsTest {

    /** Each media view lays a native ad out in its row: the ad's view in the media slot, its texts, close, and the views it registers. */
    @Test
    public void mediaViewsRenderTheAdIntoTheirRows() {
        Context context = RuntimeEnvironment.getApplication();
        NativeAdRenderer[] renderers = {new SecondMediaView(), new ThirdMediaView(), new FourthMediaView()};
        for (NativeAdRenderer renderer : renderers) {
            View adView = new View(context);
            CardItem card = new CardItem(1, "Title", "Sub", adView, 0, null, "Open", "", null);
            // The counter is a one-element array so the click lambda can raise it; each renderer
            // starts from zero.
            int[] closed = {0};
            card.setClickListener(v -> closed[0]++);
            List<View> registered = new ArrayList<>();
            card.setChildViewsProvider((group, views) -> registered.addAll(views));
            FrameLayout parent = new FrameLayout(context);

            // The ad view must end up as a child of the media container that the renderer returns
            // afterwards.
            View root = renderer.createView(context, parent, card);
            ViewGroup media = renderer.getMediaContainer();
            assertSame(media, adView.getParent());
            // getRootView returns the topmost ancestor. Root being that ancestor means the media
            // slot lies inside the returned row, and the row is not attached to parent.
            assertSame(root, media.getRootView());
            assertEquals("Title", renderer.getTitleView().getText().toString());
            assertEquals("Open", ((TextView) renderer.getActionButtonView()).getText().toString());
            // With this card, the mark view is expected to be hidden.
            assertEquals(View.GONE, renderer.getMarkView().getVisibility());

            // The close view is checked by id as well as by its click, so a renderer that wires a
            // different view fails here.
            assertEquals(R.id.close_view, renderer.getCloseView().getId());
            renderer.getCloseView().performClick();
            assertEquals(1, closed[0]);

            renderer.registerView(context, parent, card);
            // The media slot, the title and the action button must all reach the card's
            // child-views provider.
            assertTrue(registered.contains(media));
            assertTrue(registered.contains(renderer.getTitleView()));
            assertTrue(registered.contains(renderer.getActionButtonView()));
        }
    }
}
