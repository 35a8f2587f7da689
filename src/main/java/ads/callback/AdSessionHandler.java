/*
 * Declares starting a session from a context and session config, and ending it.
 */
package ads.callback;

import android.content.Context;

import app.sdk.core.ads.api.model.SessionConfig;

public interface AdSessionHandler {
    void startSession(Context context, SessionConfig sessionConfig);

    void endSession();
}
