package ads.callback;

import app.messaging.registry.callback.AppLogger;

/**
 * Hands the listener that is to be told when the attribution result has been handled.
 */
public interface AttributionListener {
    void onAttributionResult(AppLogger listener);
}
