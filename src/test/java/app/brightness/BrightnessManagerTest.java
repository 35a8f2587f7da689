/*
 * Checks that BrightnessManager.applyBrightnessLevel writes a scale into the system setting that
 * getSystemBrightness reads back: 1.0 before any change, 1.45 after level 4, and 1.0 again after
 * level 9. The zero delta needs the stored floats to equal these literals exactly.
 */
package app.brightness;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrightnessManagerTest {

    @Test
    public void levelIsStoredInTheSystemSettingAndReadBack() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(1.0f, BrightnessManager.INSTANCE.getSystemBrightness(app), 0f);

        BrightnessManager.INSTANCE.applyBrightnessLevel(app, 4);
        assertEquals(1.45f, BrightnessManager.INSTANCE.getSystemBrightness(app), 0f);

        // an unknown level falls back to the normal scale
        BrightnessManager.INSTANCE.applyBrightnessLevel(app, 9);
        assertEquals(1.0f, BrightnessManager.INSTANCE.getSystemBrightness(app), 0f);
    }
}
