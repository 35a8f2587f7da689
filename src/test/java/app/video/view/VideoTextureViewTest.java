/*
 * Measures a VideoTextureView inside a 320 x 470 FrameLayout before and after video sizes are set,
 * and checks that a surface becoming available is passed to the player's video engine. The measure
 * helper always applies exact 320 x 470 specs, so any other measured size comes from the view's
 * own aspect handling.
 */
package app.video.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.SurfaceTexture;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.feed.core.AppContextHolder;
import vod.player.engine.VodPlayer;

/** The render view sizes itself to the video on a portrait screen (Robolectric's 320 x 470 px). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VideoTextureViewTest {

    /**
     * Uses exact specs equal to the parent's layout params and returns the measured width and
     * height.
     */
    private static int[] measure(VideoTextureView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    @Test
    public void aWideVideoKeepsTheWidthAndATallOneIsScaledFromTheWidthAndCentred() {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(AppContextHolder.appContext);
        VideoTextureView view = new VideoTextureView(AppContextHolder.appContext);
        parent.addView(view, new FrameLayout.LayoutParams(320, 470));

        // before the video's size is known the view takes the space it is given
        int[] size = measure(view);
        assertEquals(320, size[0]);
        assertEquals(470, size[1]);

        // 1280 x 720 is 16:9, so 320 wide gives 320 * 720 / 1280 = 180 high. The view also sets
        // its gravity to centre in the parent.
        view.setVideoSize(1280, 720);
        size = measure(view);
        assertEquals(320, size[0]);
        assertEquals(180, size[1]);
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity);

        // a tall video on a screen under 2:1: one pixel narrower, height from the width, overflowing
        view.setVideoSize(720, 1280);
        // Against the 470 available, the 566 result is taller than the parent, so the tall video
        // overflows rather than being fitted.
        size = measure(view);
        assertEquals(319, size[0]);
        assertEquals(566, size[1]);
    }

    @Test
    public void anAvailableSurfaceGoesToThePlayersEngine() {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        VideoTextureView view = new VideoTextureView(AppContextHolder.appContext);
        VodPlayer player = new VodPlayer(AppContextHolder.appContext);
        // The view hands its surface to whichever player is set on it, so the player is assigned
        // before the surface arrives.
        view.player = player;

        view.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);

        // The engine holds the same Surface object the view created from the texture.
        assertSame(view.surface, player.videoEngine.getSurface());
    }
}
