/*
 * Checks that NativeLibLoader.loadNativeLibs returns false instead of throwing when its libraries
 * cannot be loaded, as under Robolectric here.
 */
package app.nativeloader;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NativeLibLoaderTest {

    @Test
    public void missingLibrariesAreReportedNotThrown() {
        assertFalse(NativeLibLoader.loadNativeLibs());
        // Both flags stay false, so neither library counts as loaded.
        assertFalse(NativeLibLoader.firstLibLoaded);
        assertFalse(NativeLibLoader.secondLibLoaded);
    }
}
