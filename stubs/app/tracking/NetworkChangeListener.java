// Stand-in for the tracker SDK's (SolarEngine) network callback, which the project does not hold:
// when a network comes up, stored events are sent.
package app.tracking;

import android.net.ConnectivityManager;
import android.net.Network;

public class NetworkChangeListener extends ConnectivityManager.NetworkCallback {

    @Override
    public void onAvailable(Network network) {
        AnalyticsManager.Holder.INSTANCE.updateState();
    }
}
