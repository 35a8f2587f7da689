/*
 * Renders one card through LottieAdRenderer and checks the row it builds. The ad's view must be
 * moved into the media container and the title and description texts set. The Lottie animation
 * must load, the close view's click must reach the card, and registerView must hand the media
 * container to the card.
 */
package app.ui.lottie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.yzs.dorsalin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.book.CardItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LottieAdRendererTest {

    @Test
    public void rendersTheAdBesideItsAnimationAndClosesFromItsCloseView() {
        Context context = RuntimeEnvironment.getApplication();
        LottieAdRenderer renderer = new LottieAdRenderer();
        View adView = new View(context);
        CardItem card = new CardItem(1, "Title", "Sub", adView, 0, null, "Open", "", null);
        // A one-element array is used because the lambda can capture only effectively final
        // locals; the close view's click must raise it to 1.
        int[] closed = {0};
        card.setClickListener(v -> closed[0]++);
        List<View> registered = new ArrayList<>();
        card.setChildViewsProvider((group, views) -> registered.addAll(views));
        FrameLayout parent = new FrameLayout(context);

        View root = renderer.createView(context, parent, card);
        // Idle once, so work the renderer posts while creating the view has run before the
        // asserts.
        ShadowLooper.idleMainLooper();

        assertSame(renderer.getMediaContainer(), adView.getParent());
        assertEquals("Title", renderer.getTitleView().getText().toString());
        assertEquals("Sub", renderer.getDescView().getText().toString());
        LottieAnimationView animation = root.findViewById(R.id.jbo);
        // The animation is parsed off the main thread, then set on it.
        for (int i = 0; i < 500 && animation.getComposition() == null; i++) {
            // Polls at most 500 times, 20 ms apart, which is about 10 seconds. Each round sleeps
            // to let the parse run and then idles to deliver its result.
            sleep();
            ShadowLooper.idleMainLooper();
        }
        // If the composition never arrived, getComposition() is still null here and the call
        // throws instead of failing the assert.
        assertEquals(60f, animation.getComposition().getEndFrame(), 0.1f);

        renderer.getCloseView().performClick();
        assertEquals(1, closed[0]);
        // registerView passes the views to register to the card's provider, and the media
        // container must be among them.
        renderer.registerView(context, parent, card);
        assertTrue(registered.contains(renderer.getMediaContainer()));
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Restoring the interrupt flag keeps the interruption visible while the polling loop
            // carries on.
            Thread.currentThread().interrupt();
        }
    }
}
