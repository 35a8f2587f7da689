/*
 * Fetches the advertising id and limit-ad-tracking flag by binding the Google Play services
 * advertising-id service and sending two raw binder transactions. fetchAdIdResult checks that the
 * caller is off the main thread and that the Play Store package is installed. It then binds with
 * an AdIdServiceConnection and blocks until onServiceConnected hands over the binder through a
 * one-slot queue. Once the bind succeeds, it unbinds in a finally block. Failures are rethrown
 * unchecked, so callers can receive checked exceptions such as IOException without a throws
 * clause.
 */
package analytics.event.payload;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

public class GoogleAdIdClient {
    public AdIdResult fetchAdIdResult(Context context) {
        // The connection callback is delivered on the main thread, so blocking on the binder queue
        // there would wait forever.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        }
        try {
            PackageManager pm = context.getPackageManager();
            // Throws NameNotFoundException when the Play Store package is absent, and that is
            // rethrown to the caller.
            pm.getPackageInfo("com.android.vending", 0);
            AdIdServiceConnection connection = new AdIdServiceConnection();
            Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
            intent.setPackage("com.google.android.gms");
            if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                try {
                    // Blocks until onServiceConnected queues the binder; a second call on the same
                    // connection throws IllegalStateException.
                    IBinder binderObject = connection.takeBinder();
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    String adid = null;

                    // transaction 1 returns the advertising id
                    try {
                        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                        binderObject.transact(1, data, reply, 0);
                        reply.readException();
                        adid = reply.readString();
                    } catch (Throwable t) {
                        // A failed id transaction is only printed: adid stays null and the flag
                        // query still runs.
                        t.printStackTrace();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }

                    boolean limitAdTracking = false;

                    data = Parcel.obtain();
                    reply = Parcel.obtain();

                    // transaction 2 returns the limit-ad-tracking flag
                    try {
                        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                        data.writeInt(1);
                        binderObject.transact(2, data, reply, 0);
                        reply.readException();
                        // Any nonzero reply means tracking is limited; if this transaction fails,
                        // the flag stays false.
                        limitAdTracking = reply.readInt() != 0;
                    } catch (Throwable t) {
                        t.printStackTrace();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }

                    return new AdIdResult(adid, limitAdTracking);
                } catch (Exception g) {
                    throw g;
                } finally {
                    context.unbindService(connection);
                }
            }
            // Reached when bindService returns false; through rethrow, the caller sees this
            // checked IOException unwrapped.
            throw new IOException("Google Play connection failed");
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged.
        throw (T) thrown;
    }

    /**
     * Holds the id, which is null when the id transaction failed, and the limit flag.
     */
    public final class AdIdResult {
        public final String adId;
        public final boolean limitAdTracking;

        public AdIdResult(String adId, boolean limitAdTracking) {
            this.adId = adId;
            this.limitAdTracking = limitAdTracking;
        }
    }

    public final class AdIdServiceConnection implements ServiceConnection {
        public boolean isBound;
        /**
         * Capacity one, so the single binder from onServiceConnected waits here until takeBinder
         * removes it.
         */
        public final LinkedBlockingQueue<IBinder> binderQueue;

        private AdIdServiceConnection() {
            this.isBound = false;
            this.binderQueue = new LinkedBlockingQueue<>(1);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                binderQueue.put(service);
            } catch (InterruptedException e) {
                return;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        /**
         * isBound is set on the first call and never cleared, so each connection hands out its
         * binder at most once.
         */
        public IBinder takeBinder() throws InterruptedException {
            if (isBound) {
                throw new IllegalStateException();
            } else {
                isBound = true;
                return binderQueue.take();
            }
        }
    }
}
