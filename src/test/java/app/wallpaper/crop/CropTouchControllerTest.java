/*
 * Sends synthetic touches to the CropTouchController singleton while a WallpaperPreview is
 * registered with WallpaperController. A drag that starts inside the preview moves its drawable
 * bounds by the finger's offset, and a release snaps them to the nearer screen edge. A touch that
 * starts outside leaves the bounds alone. The counters track clicks and redraw requests across all
 * three gestures, and the shared preview is cleared at the end.
 */
package app.wallpaper.crop;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

import app.bitmap.util.ScreenUtils2;
import app.wallpaper.control.WallpaperController;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CropTouchControllerTest {

    /**
     * Builds, dispatches and recycles one event. The lambda counts redraw requests and returns
     * Unit because the controller takes a Kotlin function.
     */
    private static void touch(Application app, int action, int x, int y, AtomicInteger redraws) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        CropTouchController.INSTANCE.onTouch(event, app, () -> {
            redraws.incrementAndGet();
            return kotlin.Unit.INSTANCE;
        });
        event.recycle();
    }

    @Test
    public void dragMovesThePreviewAndReleaseSnapsItToTheNearerEdge() {
        Application app = RuntimeEnvironment.getApplication();
        int screenWidth = ScreenUtils2.getScreenWidth(app);
        AtomicInteger clicks = new AtomicInteger();
        AtomicInteger redraws = new AtomicInteger();
        WallpaperPreview preview = new WallpaperPreview.Builder(app)
                .setClickListener(v -> clicks.incrementAndGet())
                .build();
        preview.setDrawable(new BitmapDrawable(app.getResources(), Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)));
        // A 100 x 50 preview at the left edge, spanning 200 to 250 vertically.
        preview.getDrawable().setBounds(0, 200, 100, 250);
        WallpaperController.INSTANCE.setCurrentPreview(preview);

        // The down at (50, 220) is inside the bounds, and the move by (+70, +10) shifts them to
        // (70, 210, 170, 260).
        touch(app, MotionEvent.ACTION_DOWN, 50, 220, redraws);
        touch(app, MotionEvent.ACTION_MOVE, 120, 230, redraws);
        assertEquals(new Rect(70, 210, 170, 260), preview.getDrawable().getBounds());

        // The release near the right edge picks the right side: left becomes screenWidth - 100,
        // which keeps the 100 px width flush with the edge, and the vertical offset stays 210 to
        // 260.
        touch(app, MotionEvent.ACTION_UP, screenWidth - 10, 230, redraws);
        assertEquals(new Rect(screenWidth - 100, 210, screenWidth, 260), preview.getDrawable().getBounds());
        // After this first down, move and up, one click and two redraws have been counted.
        assertEquals(1, clicks.get());
        assertEquals(2, redraws.get());

        // dragged back left and up and released on the left half, it snaps to the left edge
        touch(app, MotionEvent.ACTION_DOWN, screenWidth - 50, 230, redraws);
        // The down at screenWidth - 50 is inside the snapped bounds, and moving by (-30, -10)
        // gives (screenWidth - 130, 200, screenWidth - 30, 250).
        touch(app, MotionEvent.ACTION_MOVE, screenWidth - 80, 220, redraws);
        assertEquals(new Rect(screenWidth - 130, 200, screenWidth - 30, 250), preview.getDrawable().getBounds());
        // The release at x = 10 is on the left half, so left becomes 0 and the vertical position
        // 200 to 250 is kept.
        touch(app, MotionEvent.ACTION_UP, 10, 220, redraws);
        assertEquals(new Rect(0, 200, 100, 250), preview.getDrawable().getBounds());

        // a touch outside the preview does not move it
        touch(app, MotionEvent.ACTION_DOWN, 5, 5, redraws);
        touch(app, MotionEvent.ACTION_MOVE, 40, 40, redraws);
        touch(app, MotionEvent.ACTION_UP, 40, 40, redraws);
        assertEquals(new Rect(0, 200, 100, 250), preview.getDrawable().getBounds());
        // The gesture outside the preview still raises the click count to 2, though the bounds did
        // not move.
        assertEquals(2, clicks.get());
        // Clears the controller's shared preview so it does not carry into later tests.
        WallpaperController.INSTANCE.setCurrentPreview(null);
    }
}
