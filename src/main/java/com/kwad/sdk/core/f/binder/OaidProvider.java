/*
 * Binder proxy implementing getOAID, which OaidServiceConnector uses once the service it binds has
 * delivered a binder. The call writes the interface token, sends transaction 1, then reads a
 * single string from the reply; null comes back when the service throws or the call fails.
 */
package com.kwad.sdk.core.f.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import obfuscation.strings.runtime.codec.impl.StringDecoder;

public interface OaidProvider extends IInterface {

    String getOAID();

    final class OaidProviderProxy implements OaidProvider {
        private IBinder iBinder;

        public OaidProviderProxy(IBinder iBinder) {
            this.iBinder = iBinder;
        }

        @Override
        public final IBinder asBinder() {
            return this.iBinder;
        }

        @Override
        public final String getOAID() {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String val = null;
            try {
                data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 177));
                this.iBinder.transact(1, data, reply, 0);
                reply.readException();
                val = reply.readString();
            } catch (Exception exception) {
            } finally {
                // Recycling in finally returns both pooled parcels whether or not the transaction
                // succeeded.
                data.recycle();
                reply.recycle();
            }
            return val;
        }
    }
}
