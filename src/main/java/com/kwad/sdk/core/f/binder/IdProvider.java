/*
 * Client-side Binder proxy that fetches one identifier string from a remote service. getID writes
 * the interface token, sends transaction 1 and reads a string from the reply. Both parcels are
 * recycled in every case, and any exception leaves the result null.
 */
package com.kwad.sdk.core.f.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.vg.nativecodec.NativeStringDecoder;

public interface IdProvider extends IInterface {

    final class IdProviderProxy implements IdProvider {
        private IBinder iBinder;

        public IdProviderProxy(IBinder iBinder) {
            this.iBinder = iBinder;
        }

        @Override
        public final IBinder asBinder() {
            return this.iBinder;
        }

        public final String getID() {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String val = null;
            try {
                data.writeInterfaceToken(NativeStringDecoder.decodeString(new byte[]{}, 115));
                // Flag 0 makes this a blocking two-way call, so reply is already filled when
                // transact returns.
                this.iBinder.transact(1, data, reply, 0);
                reply.readException();
                val = reply.readString();
            } catch (Exception exception) {
            } finally {
                reply.recycle();
                data.recycle();
            }
            return val;
        }
    }
}
