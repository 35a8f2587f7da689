package app.log.upload;

import android.content.SharedPreferences;
import android.os.Handler;

// The device manager's stored ids: one preferences file, the id in use, and a notifier that posts
// id changes to the engine's handler once it is bound.
public class IdCache {
    public final SharedPreferences prefs;
    public final String key;
    public final Notifier notifier = new Notifier();

    public IdCache(SharedPreferences prefs, String key) {
        this.prefs = prefs;
        this.key = key;
    }

    public String currentValue() {
        return prefs.getString(key, null);
    }

    public void clear(String name) {
        prefs.edit().remove(name).apply();
    }

    public static class Notifier {
        public Handler handler;

        public void bindHandler(Handler handler) {
            this.handler = handler;
        }
    }
}
