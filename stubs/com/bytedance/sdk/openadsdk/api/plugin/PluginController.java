// Stand-in for the Pangle SDK plugin controller (com.bytedance.sdk.openadsdk.api.plugin.PluginController): plugin info and update listeners.
package com.bytedance.sdk.openadsdk.api.plugin;

import android.content.Context;

import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.plugin.Plugin;
import com.bytedance.sdk.openadsdk.TTPluginListener;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PluginController {
    private static volatile PluginController sInstance;
    private final List<TTPluginListener> listeners = new CopyOnWriteArrayList<>();

    private PluginController(Context context) {
    }

    public static PluginController getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PluginController.class) {
                if (sInstance == null) {
                    sInstance = new PluginController(context);
                }
            }
        }
        return sInstance;
    }

    public void addListener(TTPluginListener listener) {
        listeners.add(listener);
    }

    public List<TTPluginListener> getListeners() {
        return listeners;
    }

    // Version info of an installed plugin as JSON; empty when it is not installed.
    public static String getPluginInfo(String packageName) {
        if (!Zeus.isPluginInstalled(packageName)) {
            return "";
        }
        Plugin plugin = Zeus.getPlugin(packageName);
        try {
            return new JSONObject()
                    .put("package", packageName)
                    .put("version", plugin.getVersion())
                    .put("api_version", plugin.getApiVersionCode())
                    .toString();
        } catch (Exception e) {
            return "";
        }
    }
}
