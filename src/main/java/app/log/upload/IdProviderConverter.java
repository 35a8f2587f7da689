/*
 * Turns a binder into an IAccountService and reads one string from it with a single transaction.
 * toInterface returns the local implementation when the binder lives in the same process, and
 * otherwise wraps it in a Proxy2. callForString then writes the interface token, sends transaction
 * code 3 and returns the reply string. A null input gives null in both methods.
 */
package app.log.upload;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.common.text.codec.core.StringDecoder;

import com.vg.nativecodec.NativeStringDecoder;

public class IdProviderConverter implements ServiceCall.Converter {
    @Override
    public Object callForString(Object serviceObject) throws RemoteException {
        IAccountService accountServiceProxy = (IAccountService) serviceObject;
        String descriptorString = null;
        if (accountServiceProxy == null) {
            return null;
        }

        // The cast requires a Proxy2, which is what toInterface builds for remote binders.
        IAccountService.Stub.Proxy2 proxyObj = (IAccountService.Stub.Proxy2) accountServiceProxy;
        Parcel dataParcel = Parcel.obtain();
        Parcel replyParcel = Parcel.obtain();

        try {
            String token = NativeStringDecoder.decodeString(new byte[]{}, 192);
            dataParcel.writeInterfaceToken(token);
            proxyObj.remote.transact(3, dataParcel, replyParcel, 0);

            // Any exception sent back by the remote side is rethrown here, before the string is
            // read.
            replyParcel.readException();
            descriptorString = replyParcel.readString();

        } finally {
            // Both parcels are recycled even when the transaction or readException throws.
            replyParcel.recycle();
            dataParcel.recycle();
        }

        return descriptorString;
    }

    @Override
    public Object toInterface(IBinder binder) {
        int stubVersion = IAccountService.Stub.CODE_DEFAULT;
        if (binder == null) {
            return null;
        }

        String interfaceName = StringDecoder.decode(new byte[]{}, 145);
        IInterface iInterface = binder.queryLocalInterface(interfaceName);

        if (iInterface != null && iInterface instanceof IAccountService) {
            return (IAccountService) iInterface;
        }

        return new IAccountService.Stub.Proxy2(binder);
    }
}
