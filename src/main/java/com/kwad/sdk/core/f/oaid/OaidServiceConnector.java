/*
 * Binds a remote service by explicit component and action, waits for its binder, reads the OAID
 * through OaidProvider.OaidProviderProxy and then unbinds. The ServiceConnection callback and
 * getOAID share binderQueue: the callback puts the binder and getOAID takes it. getOAID returns an
 * empty string when binding is refused or anything fails.
 */
package com.kwad.sdk.core.f.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.kwad.sdk.core.f.binder.OaidProvider;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.concurrent.LinkedBlockingQueue;

import obfuscation.strings.runtime.codec.impl.StringDecoder;

public final class OaidServiceConnector {

    public Context mContext;

    // Hands the binder from the connection callback to the waiting caller.
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

    /**
     * onServiceConnected hands its binder to getOAID through the queue; disconnects are ignored.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                binderQueue.put(iBinder);
            } catch (Exception ignored) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
        }
    };

    public OaidServiceConnector(Context mContext) {
        this.mContext = mContext;
    }

    public final String getOAID() {
        String result = "";
        try {
            IBinder iBinder;
            Intent intent = new Intent();
            intent.setClassName(StringDecoder.decode(new byte[]{}, 230), StringDecoder.decode(new byte[]{}, 14));
            intent.setAction(StringDecoder.decode(new byte[]{}, 91));
            // Passes the caller's own package name as an extra on the bind intent.
            intent.putExtra(NativeStringDecoder.decodeString(new byte[]{}, 174), mContext.getPackageName());
            // BIND_AUTO_CREATE starts the service if needed; false means nothing could be bound,
            // and getOAID skips straight to returning an empty string.
            boolean bindServiceResult = mContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            new StringBuilder(StringDecoder.decode(new byte[]{}, 93)).append(bindServiceResult);
            if (bindServiceResult) {
                // Must run off the main thread: onServiceConnected is delivered on the main
                // thread, so a take there would wait forever.
                try {
                    // Blocks until the service connection delivers the binder.
                    iBinder = binderQueue.take();
                    result = new OaidProvider.OaidProviderProxy(iBinder).getOAID();
                    new StringBuilder(StringDecoder.decode(new byte[]{}, 3)).append(result);
                } catch (Exception ignored) {
                } finally {
                    // Unbinding in finally releases the connection even when the proxy call
                    // throws, but it happens only after a successful bind.
                    mContext.unbindService(serviceConnection);
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }

}
