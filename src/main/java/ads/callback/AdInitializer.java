/*
 * Declares an init call with a context and a start call taking a context and application id.
 */
package ads.callback;

import android.content.Context;

public interface AdInitializer {
    void init(Context context);
    void start(Context context, String appId);
}
