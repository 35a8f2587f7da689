// Stand-in for the Pangle plugin framework entry point (com.bytedance.pangle.Zeus): only the members the project's plugin utilities call.
package com.bytedance.pangle;

import android.app.Application;

import com.bytedance.pangle.plugin.Plugin;

import java.util.HashMap;
import java.util.Map;

public final class Zeus {
    private static Application sApplication;
    private static final Map<String, Plugin> sPlugins = new HashMap<>();

    public static void init(Application application) {
        sApplication = application;
    }

    public static Application getAppApplication() {
        return sApplication;
    }

    public static synchronized Plugin getPlugin(String packageName) {
        Plugin plugin = sPlugins.get(packageName);
        if (plugin == null) {
            plugin = new Plugin(packageName);
            sPlugins.put(packageName, plugin);
        }
        return plugin;
    }
}
