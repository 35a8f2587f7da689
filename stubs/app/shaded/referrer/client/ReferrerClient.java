// Stand-in for the Play install-referrer library's client, which the project does not hold. There
// is no Play Store service here: a connection answers "feature not supported" (2), and details
// cannot be read.
package app.shaded.referrer.client;

import android.content.Context;
import android.os.RemoteException;

public class ReferrerClient {

    public final Context context;
    private boolean connected;

    public ReferrerClient(Context context) {
        this.context = context;
    }

    public void startConnection(ReferrerCallback callback) {
        connected = false;
        callback.startFetch(2);
    }

    public ReferrerInfo getReferrerDetails() throws RemoteException {
        if (!connected) {
            throw new RemoteException("install referrer service not connected");
        }
        return null;
    }

    public void endConnection() {
        connected = false;
    }
}
