/*
 * Checks that, with Logger2 enabled, a 5000-character verbose message logged through Logger5
 * reaches logcat as entries of at most 3000 characters, read back from ShadowLog.
 */
package app.log3;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import app.asset.loader.Logger5;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class Logger2Test {

    @Test
    public void aLongMessageGoesToLogcatInPiecesOfAtMost3000Characters() {
        // Logging is switched on before the verbose call so that the call is expected to produce
        // logcat entries.
        Logger2.getInstance().setEnabled(true);
        String text = "a".repeat(5000);
        Logger5.logVerbose("tips", text);

        List<Integer> pieces = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.type == Log.VERBOSE && item.msg.contains("aaaa")) {
                // The regex keeps the last run of 'a' characters and drops any text the logger
                // adds around it, so 5000 characters give runs of 3000 and 2000.
                pieces.add(item.msg.replaceAll("[^a]*(a+)[^a]*$", "$1").length());
            }
        }
        // Order matters: the 3000-character piece comes first, then the 2000-character rest.
        assertEquals(List.of(3000, 2000), pieces);
    }
}
