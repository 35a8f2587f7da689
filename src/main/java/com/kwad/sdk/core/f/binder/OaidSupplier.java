/*
 * Binder proxy exposing two queries on the same remote service, isSupported and getSupplierId.
 * Each writes the interface token, sends transaction 1 as a blocking call, reads one reply value
 * and recycles both parcels afterwards. Failures are swallowed: isSupported then reports false and
 * getSupplierId reports null.
 */
package com.kwad.sdk.core.f.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.strings.runtime.codec.impl.StringDecoder;

public interface OaidSupplier extends IInterface {

    final class OaidSupplierProxy implements OaidSupplier {

        private IBinder binder;

        public OaidSupplierProxy(IBinder binder) {
            this.binder = binder;
        }

        public final boolean isSupported() {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            // Stays false if the token write, the transaction or readException throws.
            boolean result = false;
            try {
                data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 96));
                this.binder.transact(1, data, reply, 0);
                reply.readException();
                // True only when the reply int is 0; any nonzero value, such as 1, gives false.
                result = reply.readInt() == 0;
            } catch (Exception ignored) {
            } finally {
                data.recycle();
                reply.recycle();
            }
            return result;
        }

        @Override
        public final IBinder asBinder() {
            return this.binder;
        }

        public final String getSupplierId() {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            // Null is the result when any step below throws.
            String result = null;
            try {
                data.writeInterfaceToken(NativeStringDecoder.decodeString(new byte[]{}, 45));
                this.binder.transact(1, data, reply, 0);
                reply.readException();
                result = reply.readString();
            } catch (Exception ignored) {
            } finally {
                data.recycle();
                reply.recycle();
            }
            return result;
        }
    }
}
