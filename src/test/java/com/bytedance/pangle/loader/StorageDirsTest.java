/*
 * After Zeus.init, checks that the plugin and native-library paths for one package and version lie
 * under the app's files directory. The plugin file's parent folder and the native folder are
 * expected to exist once the paths have been asked for. The test process is expected to count as
 * the main process.
 */
package com.bytedance.pangle.loader;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bytedance.pangle.Zeus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StorageDirsTest {

    @Test
    public void pluginFoldersAreMadeUnderTheAppsFilesPerVersion() {
        Application app = RuntimeEnvironment.getApplication();
        // Initialized before any path is asked for, with the Robolectric application.
        Zeus.init(app);

        File plugin = new File(StorageDirs.getPluginPath("com.demo.plugin", 7));
        File nativeLibs = new File(StorageDirs.getNativePath("com.demo.plugin", 7));

        assertTrue(plugin.getPath().startsWith(app.getFilesDir().getPath()));
        // The folder exists although nothing was written, so asking for the path makes it.
        assertTrue(plugin.getParentFile().isDirectory());
        // <files>/<plugins>/com.demo.plugin/<prefix>7/...
        assertTrue(plugin.getPath().matches(".*/com\\.demo\\.plugin/[^/]*7/.*"));
        // The native folder itself exists, not just its parent.
        assertTrue(nativeLibs.isDirectory());
        assertTrue(ProcessNameHelper.isMainProcess(app));
    }
}
