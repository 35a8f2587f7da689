// Stand-in for the content SDK's internal start-up log (dpsdk.log.logger.Logger4): it keeps the entries
// the init writes; nothing is uploaded.
package dpsdk.log.logger;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class Logger4 {

    public static final List<Object[]> entries = new ArrayList<>();

    private Logger4() {
    }

    public static void log(Context context, String tag, long code, String message, String[] keys, String[] values) {
        synchronized (entries) {
            entries.add(new Object[]{tag, code, message, keys, values});
        }
    }
}
