/*
 * Tests the app's Glide setup. The component factory hands out the process's Glide instance, with
 * a model loader registered for zip entry models. Zip entries and installed app icons load as
 * images through Glide, and the load fails when the entry or the package is missing. The image
 * binding adapter either loads a URL from a mock web server with a circle crop or shows the
 * placeholder when the URL is empty. Blocking Glide loads run on a worker thread through onWorker,
 * while the adapter test idles the main looper until the drawable arrives.
 */
package app.glide.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.core.common.base.main.icon.ComponentFactories;
import app.glide.transform.ViewBindingAdaptersKt;
import app.icon.loader.AppTarget;
import app.icon.loader.ZipEntryModel;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlideAppModuleTest {
    /**
     * The MockWebServer rule starts the server before each test and shuts it down after; only the
     * binding adapter test enqueues a response.
     */
    @Rule
    public final okhttp3.mockwebserver.MockWebServer server = new okhttp3.mockwebserver.MockWebServer();

    /**
     * Runs the call on a new single-thread executor and waits up to twenty seconds, because Glide
     * does not allow waiting on a submitted request from the main thread. An exception inside the
     * call reaches the caller wrapped in ExecutionException, which
     * missingZipEntryOrAppFailsTheLoad relies on.
     */
    private static <T> T onWorker(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get(20, TimeUnit.SECONDS);
    }

    /**
     * Encodes a 5x3 ARGB bitmap as PNG and writes it as the only entry of icons.zip in the cache
     * dir, replacing any earlier file. The odd size lets the load test check the decoded width and
     * height.
     */
    private static File zipWithImage(String entryName) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap image = Bitmap.createBitmap(5, 3, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        File zip = new File(app.getCacheDir(), "icons.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry(entryName));
            out.write(png.toByteArray());
            out.closeEntry();
        }
        return zip;
    }

    @Test
    public void appComponentGetsTheGlideTheAppModuleSetUp() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentFactory factory = ComponentFactories.create(app);
        // The factory must share the very instance Glide.get returns, and its registry must hold
        // at least one model loader for a zip entry model.
        assertSame(Glide.get(app), factory.getGlide());
        assertTrue(!factory.getGlide().getRegistry().getModelLoaders(ZipEntryModel.of("a.zip", "b")).isEmpty());
    }

    @Test
    public void zipEntriesAndAppIconsLoadThroughGlide() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File zip = zipWithImage("icons/a.png");

        // Loads the entry written by zipWithImage, so the decoded bitmap keeps the 5x3 size.
        Bitmap bitmap = onWorker(() -> Glide.with(app).asBitmap()
                .load(ZipEntryModel.of(zip.getAbsolutePath(), "icons/a.png")).submit().get());
        assertEquals(5, bitmap.getWidth());
        assertEquals(3, bitmap.getHeight());

        // Uses the test app's own package name, which is installed, so a drawable is expected.
        Drawable icon = onWorker(() -> Glide.with(app).asDrawable()
                .load(AppTarget.fromTag(app.getPackageName())).submit().get());
        assertNotNull(icon);
    }

    @Test
    public void missingZipEntryOrAppFailsTheLoad() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File zip = zipWithImage("icons/a.png");
        // The entry name differs from the one written, so the load must fail; the failure surfaces
        // as ExecutionException from the future, and fail() catches a load that wrongly returns.
        try {
            onWorker(() -> Glide.with(app).asBitmap()
                    .load(ZipEntryModel.of(zip.getAbsolutePath(), "icons/missing.png")).submit().get());
            fail();
        } catch (ExecutionException expected) {
        }
        // An unknown package name fails in the same way as the missing entry.
        try {
            onWorker(() -> Glide.with(app).asDrawable()
                    .load(AppTarget.fromTag("no.such.app")).submit().get());
            fail();
        } catch (ExecutionException expected) {
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bindingAdapterLoadsTheUrlCircleCropped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An 8x8 opaque blue image, served once as PNG by the mock server.
        Bitmap image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        image.eraseColor(0xff0000ff);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.enqueue(new okhttp3.mockwebserver.MockResponse().setBody(new okio.Buffer().write(png.toByteArray())));
        ImageView view = new ImageView(app);
        // Layout params of 8x8 give Glide its target size without a layout pass.
        view.setLayoutParams(new android.view.ViewGroup.LayoutParams(8, 8));
        Drawable placeholder = new android.graphics.drawable.ColorDrawable(0xff00ff00);
        // The adapter is called with true as its third argument; the assertions below show the
        // loaded image circle cropped.
        ViewBindingAdaptersKt.loadImage(view, server.url("/a.png").toString(), true, placeholder);

        // Polls for up to ten seconds, idling the main looper so Glide's result is delivered. The
        // placeholder is a ColorDrawable, not a BitmapDrawable, so the loop waits for the real
        // image.
        long end = System.currentTimeMillis() + 10_000;
        while (!(view.getDrawable() instanceof android.graphics.drawable.BitmapDrawable)
                && System.currentTimeMillis() < end) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        Bitmap shown = ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(8, shown.getWidth());
        // circle cropped: the corner is cut away, the middle kept
        assertEquals(0, android.graphics.Color.alpha(shown.getPixel(0, 0)));
        assertEquals(0xff0000ff, shown.getPixel(4, 4));
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void bindingAdapterShowsThePlaceholderWithoutUrl() {
        Application app = RuntimeEnvironment.getApplication();
        ImageView view = new ImageView(app);
        Drawable placeholder = new android.graphics.drawable.ColorDrawable(0xff00ff00);
        // With an empty URL the placeholder is set synchronously, so the same instance is already
        // in the view.
        ViewBindingAdaptersKt.loadImage(view, "", false, placeholder);
        assertSame(placeholder, view.getDrawable());
    }
}
