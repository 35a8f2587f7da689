/*
 * A fixed table, filled once when the class loads, that maps four service interface classes to one
 * implementation each, stored at index 0 of a SparseArray. getMap returns this same static map to
 * every instance, so a change made through one instance is seen by all.
 */
package com.velraria.probe;

import android.util.SparseArray;

import java.util.HashMap;

import ads.callback.ActivityLifecycle;
import ads.callback.AdDisplay;
import ads.callback.AdManager;
import ads.callback.LifecycleHook;
import ads.splash.BridgeServiceImpl;
import app.ad.impl.AdServiceImpl;
import app.analytics3.ModuleLifecycleImpl;
import app.lifecycle3.LifecycleImpl;
import app.messaging.registry.MapProvider;

public final class ServiceRegistry implements MapProvider {

    /**
     * The SparseArray index lets one interface hold several implementations, though each entry
     * here has only index 0.
     */
    private final static HashMap<Class, SparseArray<Object>> services = new HashMap<Class, SparseArray<Object>>();

    static {
        SparseArray<Object> m = new SparseArray<Object>();
        m.put(0, new BridgeServiceImpl());

        services.put(AdManager.class, m);

        // A new SparseArray is created for each interface so the entries do not share one array.
        m = new SparseArray<Object>();
        m.put(0, new AdServiceImpl());

        services.put(AdDisplay.class, m);

        m = new SparseArray<Object>();
        m.put(0, new LifecycleImpl());

        services.put(ActivityLifecycle.class, m);

        m = new SparseArray<Object>();
        m.put(0, new ModuleLifecycleImpl());

        services.put(LifecycleHook.class, m);

    }

    public ServiceRegistry() {
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getMap() {
        return services;
    }

}
