package sdk.core.base.host.track;

import android.util.Log;

import java.util.HashMap;

/** Logs the parameters of each ad the engine opens. */
public final class ItemTracker {
    private ItemTracker() {
    }

    public static void track(HashMap<String, String> params) {
        Log.d("ItemTracker", String.valueOf(params));
    }
}
