/*
 * Forwards each non-empty message text to a SaveStringTask on the shared thread pool and drops
 * null or empty text; any error is swallowed, so post never throws to its caller.
 */
package app.bitmap.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.tracking.callback.Poster;
import thread.pool.ThreadPoolManager;

public final class ReportEventHandler implements Poster {

    @Override
    public void post(@NonNull Poster.Message2 message) {
        try {
            if (!TextUtils.isEmpty(message.text)) {
                String mm = message.text;
                if (!TextUtils.isEmpty(mm)) {
                    ThreadPoolManager.getInstance().execute(new SaveStringTask(mm));
                }
            }
        } catch (Throwable th) {
            //no log
        }
    }
}
