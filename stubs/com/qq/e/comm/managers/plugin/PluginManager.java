// Stand-in for com.qq.e.comm.managers.plugin.PluginManager (GDT ad SDK, not served by a registry): the real one
// loads the ad plugin dex; here the factory is the stand-in POFactory, built once.
package com.qq.e.comm.managers.plugin;

import android.content.Context;

import com.qq.e.comm.pi.POFactory;

public class PluginManager {
    private final Context context;
    private POFactory factory;

    public PluginManager(Context context) {
        this.context = context;
    }

    public POFactory getPOFactory() throws PluginLoadException {
        return getPOFactory(false, false);
    }

    public synchronized POFactory getPOFactory(boolean force, boolean preload) throws PluginLoadException {
        if (factory == null || force) {
            factory = new POFactory(context);
        }
        return factory;
    }

    public Object getStartCaller(int type) {
        return type;
    }
}
