/*
 * Passes debug and info messages, with their tag, straight on to LogHelper and adds nothing of its
 * own.
 */
package ads.adapter.base;

import app.asset.loader.LogHelper;

/** The mediation core's log. */
public final class AdLog {
    private AdLog() {
    }

    public static void d(String tag, String message) {
        LogHelper.d(tag, message);
    }

    public static void i(String tag, String message) {
        LogHelper.i(tag, message);
    }
}
