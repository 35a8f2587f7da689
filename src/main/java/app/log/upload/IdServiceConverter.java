/*
 * Turns a binder into an IdProvider and runs one synchronous transaction on it that returns a
 * string. toInterface gives back the in-process IdProvider when there is one, and otherwise wraps
 * the binder in IdProvider.Stub.Proxy. callForString casts its argument to that Proxy, so it
 * expects the remote object that toInterface builds.
 */
package app.log.upload;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.core.text.strings.decode.StringDecoder;

public class IdServiceConverter implements ServiceCall.Converter<IdProvider, String> {
    @Override
    public IdProvider toInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // queryLocalInterface returns non-null only when the binder lives in this process and is
        // registered under this descriptor.
        IInterface localInterface = binder.queryLocalInterface(StringDecoder.decodeString(new byte[]{}, 237));
        return localInterface instanceof IdProvider
                ? (IdProvider) localInterface
                : new IdProvider.Stub.Proxy(binder);
    }

    @Override
    public String callForString(IdProvider provider) throws RemoteException {
        if (provider == null) {
            return null;
        }
        IdProvider.Stub.Proxy proxy = (IdProvider.Stub.Proxy) provider;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String result;
        try {
            data.writeInterfaceToken(StringDecoder.decodeString(new byte[]{}, 205));
            // Transaction code 1 with flags 0 blocks until the service writes its reply.
            proxy.remote.transact(1, data, reply, 0);
            // readException rethrows any exception the service wrote, so it must come before
            // readString.
            reply.readException();
            result = reply.readString();
        } finally {
            // Recycling in finally returns both parcels to the pool even when transact throws.
            reply.recycle();
            data.recycle();
        }
        return result;
    }

}
