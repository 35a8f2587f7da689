// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.service.ServiceProvider: the SDK's context holder,
// service registry and caught-exception report (here: logged).
package com.kwad.sdk.service;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceProvider {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();
    private static volatile Context sContext;

    private ServiceProvider() {
    }

    /** Remembers the application context (the SDK's init does this). */
    public static void init(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context getContext() {
        return sContext;
    }

    public static <T> void put(Class<T> type, T service) {
        SERVICES.put(type, service);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> type) {
        return (T) SERVICES.get(type);
    }

    public static void reportSdkCaughtException(Throwable t) {
        Log.w("KsAdSDK", "caught", t);
    }
}
