/*
 * Checks three hooks of CrashClient: the second argument of onLogGenerated reaches LogReporter,
 * the upload hook returns the same File object, and the callback-info hook returns null.
 */
package app.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.crashlog.report.LogReporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashClientTest {

    @Test
    public void logsGoToTheReporterAndCallbackInfoIsNullWithoutTheCrashRecord() {
        CrashClient client = new CrashClient();
        File log = new File("crash.log");

        client.onLogGenerated(log, "main");
        // Only the last entry of the static LogReporter.reported list is compared, so entries left
        // by earlier calls do not matter.
        assertEquals("main", LogReporter.reported.get(LogReporter.reported.size() - 1));
        assertSame(log, client.onBeforeUploadLog(log));
        // the crash SDK's record holder is not in this build: the lookup fails and nothing is added
        assertNull(client.onGetCallbackInfo("custom", true));
    }
}
