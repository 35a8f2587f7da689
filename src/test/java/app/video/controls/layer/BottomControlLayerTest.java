/*
 * Builds a DPPlayerView with a gesture layer and the bottom control layer inside a real activity,
 * starts a 15-second clip and checks the controls against the player's state. In setUp both layers
 * are added before the view is attached and playback is requested. The render view's surface must
 * then arrive for the queued start to run, so every test begins with a prepared, playing clip.
 * Time only moves when idle() advances the paused main looper, so position, progress and the hide
 * timer all advance together with it.
 */
package app.video.controls.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.vod.DPPlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.feed.core.AppContextHolder;

/** The video player's control layers on the player view: play/pause, progress, seek, full screen, show/hide. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BottomControlLayerTest {
    private AppCompatActivity activity;
    private DPPlayerView playerView;
    private GestureLayer gestureLayer;
    private BottomControlLayer controls;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppContextHolder.init(activity);
        playerView = new DPPlayerView(activity);
        gestureLayer = new GestureLayer(activity);
        controls = new BottomControlLayer(activity);
        playerView.o00Oo0oo(gestureLayer);
        playerView.o00Oo0oo(controls);
        activity.setContentView(playerView);
        playerView.setUrl("http://127.0.0.1/clip.mp4");
        playerView.oO0O0ooo();
        // The render view's surface arrives: the queued start runs
        playerView.renderView.onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
        // 100 ms lets preparation finish so the controls are marked prepared before any test runs.
        idle(100);
    }

    /**
     * Advances the main looper's clock by ms and runs everything due within that span.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void playsAndShowsProgressThenPausesAndSeeksFromTheBar() {
        assertTrue(controls.prepared);
        assertTrue(playerView.O0OO00());
        // The total time ends in 15, matching the seek below: 50% of the bar lands on 7500 ms,
        // half of 15000.
        assertTrue(controls.totalTimeView.getText().toString().endsWith("15"));
        idle(3000);
        // 3 s of a 15 s clip is 20% of the bar, with a tolerance of 1 for update timing. Buffering
        // already shows 100.
        assertEquals(20, controls.seekBar.getProgress(), 1);
        assertEquals(100, controls.seekBar.getSecondaryProgress());
        // While playing, the button shows the pause icon.
        assertEquals(R.drawable.ttdp_news_video_pause, shadowOf(controls.playButton.getDrawable()).getCreatedFromResId());

        controls.playButton.performClick();
        idle(10);
        assertFalse(playerView.O0OO00());
        assertEquals(R.drawable.ttdp_news_video_play, shadowOf(controls.playButton.getDrawable()).getCreatedFromResId());
        // The position read after pausing must stay the same across another second of idling.
        long paused = playerView.getCurrentPosition();
        idle(1000);
        assertEquals(paused, playerView.getCurrentPosition());

        // Dragging the thumb to the middle seeks there when the finger is lifted
        controls.seekBar.setProgress(50);
        // setProgress only moves the thumb, and the seek happens in onStopTrackingTouch: 50% of
        // 15000 ms gives 7500.
        shadowOf(controls.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(controls.seekBar);
        assertEquals(7500, playerView.getCurrentPosition());
        // A second click on the same button resumes playback.
        controls.playButton.performClick();
        idle(10);
        assertTrue(playerView.O0OO00());
    }

    @Test
    public void fullScreenButtonTurnsThePageAndTheBackActionLeavesFullScreen() {
        // The click goes through the screen helper, which sets fullScreen and asks the activity
        // for landscape.
        controls.fullscreenButton.performClick();
        idle(10);
        assertTrue(controls.screenHelper.fullScreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        // Action 5001 on the player's bus (the title layer's back button) leaves full screen
        new LayerClickListener(gestureLayer).onClick(gestureLayer);
        idle(10);
        // A click handled by a LayerClickListener on the gesture layer sends the back action, so
        // the helper leaves full screen and asks for portrait again.
        assertFalse(controls.screenHelper.fullScreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void aTapTogglesTheBarWhichHidesItselfAfterFiveSecondsAndAtTheEnd() {
        // The tap is given straight to onSingleTapConfirmed, skipping the detector's timing.
        MotionEvent tap = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0);
        // The bar is visible after setUp, so the first tap hides it and the second shows it again.
        gestureLayer.gestureListener.onSingleTapConfirmed(tap);
        idle(10);
        assertEquals(View.GONE, controls.getVisibility());
        gestureLayer.gestureListener.onSingleTapConfirmed(tap);
        idle(10);
        assertEquals(View.VISIBLE, controls.getVisibility());
        // With no further input, the bar hides itself five seconds after being shown.
        idle(5000);
        assertEquals(View.GONE, controls.getVisibility());

        gestureLayer.gestureListener.onSingleTapConfirmed(tap);
        idle(10);
        assertEquals(View.VISIBLE, controls.getVisibility());
        // After 4 s the bar is still under its 5 s timeout, so the hide asserted below comes from
        // the clip ending.
        idle(4000);
        // 14900 is 100 ms short of the 15000 ms clip, so the 200 ms idle runs past the end.
        playerView.ooOoOOO(14900);
        idle(200);
        assertEquals(View.GONE, controls.getVisibility());
    }
}
