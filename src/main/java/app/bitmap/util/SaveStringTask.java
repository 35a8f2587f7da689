/*
 * Stores a non-empty pendingValue as DeviceInfo.storedId and in the prefs from
 * StorageCleaner.getLuckPrefs(), but only when it differs from the id already held.
 */
package app.bitmap.util;

import android.text.TextUtils;

import app.feed.core.StorageCleaner;
import app.strings.StringDecoder;
import thread.pool.BaseTask;

public class SaveStringTask extends BaseTask {
    public String pendingValue;

    public SaveStringTask(String pendingValue) {
        this.pendingValue = pendingValue;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(pendingValue)) {
            return;
        }

        String newId = this.pendingValue;
        boolean isChecked = DeviceInfo.didChecked;
        if (!TextUtils.isEmpty(newId) && !newId.equals(DeviceInfo.storedId)) {
            DeviceInfo.storedId = newId;

            // apply() writes asynchronously, so the static field changes before the prefs file
            // does.
            StorageCleaner.getLuckPrefs().prefs.edit().putString(
                    StringDecoder.decode(new byte[]{}, 46),
                    DeviceInfo.storedId
            ).apply();
        }
    }
}
