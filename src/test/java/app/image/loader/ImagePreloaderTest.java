/*
 * Checks that ImagePreloader, used as an ImageLoaderStrategy, returns false from each of the six
 * load and fetch calls tested. It never invokes their callbacks and leaves the view without a
 * drawable.
 */
package app.image.loader;

import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.base.image.loader.ImageLoaderStrategy;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImagePreloaderTest {

    @Test
    public void preloaderStartsNoLoadAndNeverAnswers() {
        Application app = RuntimeEnvironment.getApplication();
        ImageLoaderStrategy engine = new ImagePreloader();
        ImageView view = new ImageView(app);
        // A one-element array lets the lambdas set a flag that a plain local, being effectively
        // final, could not.
        boolean[] answered = {false};

        assertFalse(engine.loadIntoView(view, "u", 0, 0, 1, 1));
        assertFalse(engine.loadIntoRounded(view, "u", 4, 0, 0, 1, 1));
        assertFalse(engine.loadIntoPlain(view, "u", 0, 0, 1, 1));
        assertFalse(engine.fetchBitmap(app, "u", 1, 1, r -> answered[0] = true));
        assertFalse(engine.fetchRoundedBitmap(app, "u", 4, 1, 1, r -> answered[0] = true));
        assertFalse(engine.fetchBitmapResize(app, "u", 1, 1, r -> answered[0] = true));
        // Any of the three fetch callbacks would have set the flag.
        assertFalse(answered[0]);
        assertFalse(view.getDrawable() != null);
    }
}
