// Stand-in for the Pangle plugin framework entry point (com.bytedance.pangle.Zeus): a registry of plugin records; no plugin apk is installed here.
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

    public static synchronized boolean isPluginInstalled(String packageName) {
        Plugin plugin = sPlugins.get(packageName);
        return plugin != null && plugin.isInstalled();
    }

    public static synchronized boolean isPluginLoaded(String packageName) {
        Plugin plugin = sPlugins.get(packageName);
        return plugin != null && plugin.isLoaded();
    }

    // Loads an installed plugin into its own class loader.
    public static synchronized boolean loadPlugin(String packageName) {
        Plugin plugin = sPlugins.get(packageName);
        if (plugin == null || !plugin.isInstalled()) {
            return false;
        }
        // Unlike the real framework, which loads the plugin's code here, this loader defines no
        // classes of its own and only hands lookups to the loader of Zeus.
        if (plugin.mClassLoader == null) {
            plugin.mClassLoader = new ClassLoader(Zeus.class.getClassLoader()) {
            };
        }
        return true;
    }

    public static synchronized void unInstallPlugin(String packageName) {
        sPlugins.remove(packageName);
    }
}
