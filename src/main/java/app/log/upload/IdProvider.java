/*
 * Declares a Binder-based interface whose Stub carries a transaction code and a Proxy that wraps a
 * remote IBinder and hands it back from asBinder.
 */
package app.log.upload;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IdProvider extends IInterface {

    abstract class Stub extends Binder implements IdProvider {
        public static final int TRANSACTION = 0;

        public static class Proxy implements IdProvider {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder(){
                return remote;
            }
        }
    }

}
