/*
 * Keeps one static list of listeners and one connectivity receiver on the app context. register
 * adds a listener and, when no receiver exists, reads the current network type and registers the
 * receiver. unregister removes a listener and drops the receiver once the list is empty. Each
 * broadcast swaps the stored type for the new one and passes both values to every listener.
 */
package app.dp.sdk.core.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.bitmap.util.NetworkUtils;
import app.feed.core.AppContextHolder;

/**
 * Watches connectivity broadcasts and tells the registered listeners the old and new network type.
 * The receiver is registered with the first listener and dropped with the last.
 */
public final class NetworkMonitor {

    public static final List<NetworkListener> listeners = new CopyOnWriteArrayList<>();

    public static int networkType = -1;

    public static BroadcastReceiver receiver;

    public static void register(NetworkListener listener) {
        // Null and already-registered listeners are ignored, so no listener is called twice per
        // change.
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        Context context = AppContextHolder.appContext;
        // With no app context yet, the listener is stored but no receiver is set up; later
        // registrations will try again.
        if (receiver == null && context != null) {
            // The baseline is read before the receiver starts, so the first broadcast reports a
            // real old type instead of the initial -1.
            networkType = NetworkUtils.getNetworkType6(context);
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onConnectivityChanged(context);
                }
            };
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static void unregister(NetworkListener listener) {
        listeners.remove(listener);
        Context context = AppContextHolder.appContext;
        // The receiver is released only with the last listener. Errors from unregistering are
        // swallowed, and the field is cleared either way so a later register creates a fresh
        // receiver.
        if (listeners.isEmpty() && receiver != null && context != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (Throwable ignored) {
            }
            receiver = null;
        }
    }

    public static void onConnectivityChanged(Context context) {
        int oldType = networkType;
        int newType = NetworkUtils.getNetworkType6(context);
        networkType = newType;
        // The copy-on-write list lets a listener unregister during this loop without disturbing
        // the iteration.
        for (NetworkListener listener : listeners) {
            listener.onNetworkChanged(oldType, newType);
        }
    }
}
