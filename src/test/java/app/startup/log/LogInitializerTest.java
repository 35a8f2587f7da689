/*
 * Checks that LogInitializer, run for the main process, sends RootLogger output into files below
 * the cache directory. It uses the external cache when one exists and the internal one otherwise.
 * The test writes one WARN line, terminates the initializer and then scans the files for the "Tag:
 * message" form of that line.
 */
package app.startup.log;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import app.activity.tracker.util.AppContextHolder;
import app.log2.Logger2;
import app.log2.RootLogger;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogInitializerTest {

    @Test
    public void theMainProcessLogsThroughXlogIntoTheCacheDirectory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.INSTANCE.init(app);
        LogInitializer initializer = new LogInitializer();
        // RootLogger is process-wide, so its current printer is saved here and put back after init
        // replaces it.
        Logger2 previousPrinter = RootLogger.getInstance().getValue();

        initializer.init(app, app, true);
        RootLogger.Companion.getInstance().log(Log.WARN, "Tag", "written to the log file", null);
        // Terminating before reading lets the initializer finish its writing before the files are
        // opened.
        initializer.onTerminate(app);
        // the root logger outlives the test: later tests log to logcat again
        RootLogger.getInstance().setValue(previousPrinter);

        // The same external-first choice of directory that the test expects the logger to use.
        File dir = app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir();
        StringBuilder logged = new StringBuilder();
        // Only files one level down, inside subdirectories, are read. Files lying directly in the
        // cache directory are not read.
        for (File sub : dir.listFiles()) {
            if (sub.isDirectory()) {
                for (File file : sub.listFiles()) {
                    logged.append(new String(Files.readAllBytes(file.toPath())));
                }
            }
        }
        // The whole log text is the failure message, so a mismatch shows what was actually
        // written.
        assertTrue(logged.toString(), logged.toString().contains("Tag: written to the log file"));
    }
}
