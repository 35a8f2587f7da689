// Stand-in for the OAID SDK's client, which the project does not hold. No maker's id service is
// here, so every request fails through the listener (the tracker then sends events without an
// OAID); the registered result listeners hear the same failure.
package sdk.analytics.identifier.oaid;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.analytics.oaid.api.OaidListener;
import sdk.analytics.engine.core.util.device.OaidResultListener;

public class OaidClient {

    public static final class Holder {
        public static final OaidClient INSTANCE = new OaidClient();
    }

    public final List<OaidResultListener> listeners = new CopyOnWriteArrayList<>();

    public void requestOaid(Context context, OaidListener listener) {
        String reason = "no OAID service on this device";
        for (OaidResultListener resultListener : listeners) {
            resultListener.onResult(null);
        }
        if (listener != null) {
            listener.onOaidFailed(reason);
        }
    }
}
