/*
 * Binder interface for the identifier service; Stub.Proxy2 only holds the remote IBinder, which
 * OpenIdClient uses for raw transact calls.
 */
package app.openid.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IOpenId extends IInterface {

    public static abstract class Stub extends Binder implements IOpenId {

        public static final int DEFAULT_VALUE;

        public static class Proxy2 implements IOpenId {

            public IBinder remote;

            /**
             * Keeps the binder as given; asBinder returns that same object.
             */
            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }

        static {
            DEFAULT_VALUE = 0;
        }
    }
}
