/*
 * Binder proxy whose getOaid fetches one string from a remote service. It writes the interface
 * token, sends transaction 1 as a blocking call, checks for a remote exception and reads the
 * answer. Any exception is caught, so callers get null rather than an error and must check for it.
 */
package com.kwad.sdk.core.f.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.vg.nativecodec.NativeStringDecoder;

public interface OaidStringProvider extends IInterface {

    String getOaid();

    final class OaidStringProviderProxy implements OaidStringProvider {
        private IBinder iBinder;

        public OaidStringProviderProxy(IBinder iBinder) {
            this.iBinder = iBinder;
        }

        @Override
        public final IBinder asBinder() {
            return this.iBinder;
        }

        @Override
        public final String getOaid() {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String val = null;
            try {
                data.writeInterfaceToken(NativeStringDecoder.decodeString(new byte[]{}, 206));
                this.iBinder.transact(1, data, reply, 0);
                reply.readException();
                // A null string written by the service also comes back as null here.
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
