/*
 * Binder proxy whose getSerID asks a remote service for an identifier tied to a calling package.
 * After the interface token it writes packageName, appKey and guid, sends transaction 1 and reads
 * one string back; any failure returns null.
 */
package com.kwad.sdk.core.f.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.vg.nativecodec.NativeStringDecoder;

public interface SerialIdProvider extends IInterface {
    String getSerID(String packageName, String appKey, String guid);

    final class SerialIdProviderProxy implements SerialIdProvider {
        private IBinder iBinder;

        public SerialIdProviderProxy(IBinder iBinder) {
            this.iBinder = iBinder;
        }

        @Override
        public final IBinder asBinder() {
            return this.iBinder;
        }

        @Override
        public final String getSerID(String packageName, String appKey, String guid) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String val = null;
            try {
                data.writeInterfaceToken(NativeStringDecoder.decodeString(new byte[]{}, 103));
                // The service reads these three strings sequentially in this order, so reordering
                // the writes would swap the arguments it sees.
                data.writeString(packageName);
                data.writeString(appKey);
                data.writeString(guid);
                this.iBinder.transact(1, data, reply, 0);
                reply.readException();
                val = reply.readString();
            } catch (Exception exception) {
            } finally {
                data.recycle();
                reply.recycle();
            }
            return val;
        }
    }
}
