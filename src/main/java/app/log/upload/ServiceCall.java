/*
 * call blocks its thread while it waits for the connection, which hands the binder from the
 * connection callback to the waiting caller through a one-slot queue, and it unbinds whatever it
 * bound before returning.
 */
package app.log.upload;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Binds the service an intent names, turns its binder into the service interface with the
 * {@link Converter}, asks it once and unbinds; answers null when the service can't be bound or
 * does not connect within three seconds.
 */
public final class ServiceCall<SERVICE, RESULT> {

    public interface Converter<SERVICE, RESULT> {
        SERVICE toInterface(IBinder binder);

        RESULT callForString(SERVICE service) throws RemoteException;
    }

    public final Context context;
    public final Intent intent;
    public final Converter<SERVICE, RESULT> converter;

    public ServiceCall(Context context, Intent intent, Converter<SERVICE, RESULT> converter) {
        this.context = context;
        this.intent = intent;
        this.converter = converter;
    }

    public RESULT call() {
        // Capacity one: a second onServiceConnected finds the slot full, and offer drops its
        // binder.
        final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                if (service != null) {
                    binders.offer(service);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        boolean bound = false;
        try {
            bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            if (!bound) {
                return null;
            }
            // Connection callbacks arrive on the main thread, so call must run on another thread
            // or this wait runs out with no binder.
            IBinder binder = binders.poll(3, TimeUnit.SECONDS);
            if (binder == null) {
                return null;
            }
            // Remote errors from the query, and an interrupted wait above, are caught below and
            // answered as null.
            return converter.callForString(converter.toInterface(binder));
        } catch (Throwable e) {
            Logger2.log(e.toString(), e);
            return null;
        } finally {
            // Only a successful bindService is undone; unbinding also runs after a timeout, since
            // the binding stays registered even when no binder arrived.
            if (bound) {
                try {
                    context.unbindService(connection);
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
