/*
 * Binder proxy that reads one identifier string from a remote service using transaction code 3.
 * getID writes the interface token, calls transact synchronously and reads the reply string; any
 * failure is swallowed and yields null.
 */
package com.kwad.sdk.core.f.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import obfuscation.strings.runtime.codec.impl.StringDecoder;

public interface OaidIdInterface extends IInterface {

    final class OaidIdProxy implements OaidIdInterface {

        private final IBinder binder;

        public OaidIdProxy(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public final IBinder asBinder() {
            return this.binder;
        }

        public final String getID() {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String val = null;
            try {
                data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 191));
                this.binder.transact(3, data, reply, 0);
                // readException rethrows an exception the service wrote into the reply, which
                // lands in the catch and keeps val null.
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
