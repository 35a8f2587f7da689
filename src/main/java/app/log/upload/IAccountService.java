/*
 * Skeleton of a Binder interface with no transaction methods: Stub is an abstract Binder
 * implementing it, and Proxy2 wraps a remote IBinder and hands it back from asBinder.
 */
package app.log.upload;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IAccountService extends IInterface {

    public static abstract class Stub extends Binder implements IAccountService {

        public static final int CODE_DEFAULT = 0;

        public static class Proxy2 implements IAccountService {
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
