// Stand-in for the content SDK's relocated OkHttp's logger.
package app.net.config;

import android.util.Log;

public final class Logger2 {
    public static void log(String message) {
        Log.d("Logger2", message);
    }
}
