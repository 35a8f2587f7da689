/*
 * Binder interface with an abstract Stub and a nested Proxy2 that only stores the remote IBinder
 * and hands it back from asBinder. The interface declares no methods of its own, and
 * TRANSACTION_code is 0.
 */
package app.log.upload;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IRemoteService extends IInterface {

    public static abstract class Stub extends Binder implements IRemoteService {
        public static final int TRANSACTION_code = 0;

        public static class Proxy2 implements IRemoteService {
            public IBinder remote;

            public Proxy2(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
