/*
 * Checks that after AppStartupInitializer.init with true as its last argument, the shared
 * ImageLoader accepts a local PNG file path and loads it into an ImageView. The decoded 8x8 blue
 * image replaces whatever placeholder is shown first.
 */
package app.image.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import app.core.base.image.loader.ImageLoader;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppStartupInitializerTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theMainProcessLoadsTheAppsImagesThroughGlide() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An 8x8 opaque blue image is written as PNG into the cache dir, to be loaded from its
        // absolute path.
        Bitmap image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        image.eraseColor(0xff0000ff);
        File file = new File(app.getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The initializer runs before ImageLoader.getInstance() is used, so the loader is already
        // set up when the load below is requested.
        new AppStartupInitializer().init(app, app, true);
        ImageView view = new ImageView(app);
        // Layout params of 8x8 give the load a target size without a layout pass.
        view.setLayoutParams(new ViewGroup.LayoutParams(8, 8));

        // load reports true for this request.
        assertTrue(ImageLoader.getInstance().load(view, file.getAbsolutePath()));

        // Polls for up to ten seconds, idling the main looper; checking the width of 8 tells the
        // loaded image apart from a placeholder that is also a BitmapDrawable.
        long end = System.currentTimeMillis() + 10_000;
        // until the image replaces the placeholder (a bitmap too)
        while (!(view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 8)
                && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // The centre pixel (4,4) must keep the blue written to the file.
        assertEquals(0xff0000ff, ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(4, 4));
    }
}
