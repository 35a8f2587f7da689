/*
 * Drives VodPlayer on the Robolectric main looper and records each listener callback as a string.
 * start holds its play step in messageHandler.pendingTasks, and the test runs that step by hand.
 * The tests cover play, pause and resume to completion, the error when no source is set, and the
 * height correction from a sample aspect ratio.
 */
package vod.player.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VodPlayerTest {

    /**
     * onProgress records nothing, so progress ticks never appear in calls.
     */
    static class Recorder implements AbstractPlayer.PlayerListener {
        final List<String> calls = new ArrayList<>();

        @Override public void onPrepared() { calls.add("prepared"); }
        @Override public void onRenderStart() { calls.add("render"); }
        @Override public void onCompletion() { calls.add("complete"); }
        @Override public void onError(int code, String message, Throwable error) { calls.add("error " + code); }
        @Override public void onInfo(int what, int extra) { calls.add("info " + what); }
        @Override public void onVideoSizeChanged(int width, int height) { calls.add("size " + width + "x" + height); }
        @Override public void onProgress(long position) { }
    }

    @Test
    public void playWaitsForTheSurfaceThenRunsToTheEnd() {
        VodPlayer player = new VodPlayer(RuntimeEnvironment.getApplication());
        Recorder recorder = new Recorder();
        player.setPlayerListener(recorder);
        player.setDataSource("http://127.0.0.1/video.mp4", new HashMap<>());
        player.videoEngine.setDuration(1000);

        player.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recorder.calls.isEmpty());
        // No callbacks yet; the single held task is the play step.
        assertEquals(1, player.messageHandler.pendingTasks.size());

        // the render view runs the held task once its surface is there
        player.started = true;
        // remove(0) takes the task out of the list, so it runs once.
        player.messageHandler.pendingTasks.remove(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recorder.calls.contains("prepared"));
        assertTrue(recorder.calls.contains("render"));
        assertTrue(recorder.calls.contains("info -41"));
        // Play state is 1 after the held task and 2 after pause; info -41 and -42 appear with
        // those two changes.
        assertEquals(1, player.getPlayState());

        player.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, player.getPlayState());
        assertTrue(recorder.calls.contains("info -42"));

        player.start();
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        assertTrue(recorder.calls.contains("complete"));
        player.release();
    }

    @Test
    public void noSourceFailsThroughOnError() {
        VodPlayer player = new VodPlayer(RuntimeEnvironment.getApplication());
        Recorder recorder = new Recorder();
        player.setPlayerListener(recorder);
        // started is set before start here, so the missing source shows up as error -9999 with no
        // manual task run.
        player.started = true;
        player.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("error -9999"), recorder.calls);
    }

    @Test
    public void sampleAspectRatioCorrectsTheReportedHeight() {
        VodPlayer player = new VodPlayer(RuntimeEnvironment.getApplication());
        Recorder recorder = new Recorder();
        player.setPlayerListener(recorder);
        // With SAR 2:1, a 640x360 size is reported as 640x180 (360 / 2); onSARChanged itself
        // records no call.
        player.engineListener.onSARChanged(2, 1);
        player.engineListener.onVideoSizeChanged(player.videoEngine, 640, 360);
        assertEquals(List.of("size 640x180"), recorder.calls);
    }
}
