/*
 * Declares a single initialization call that takes an Android context.
 */
package ads.callback;

import android.content.Context;

public interface AdSetup {
    void init(Context context);
}
