/*
 * Serves as one process-wide Bridge that answers numbered plugin requests by delegating to Zeus
 * and PluginController. call runs the request code through three switch blocks in turn; a code one
 * block does not handle falls through to the next, and a code that none of them handles returns
 * null. Most requests take the plugin name from the first string of the ValueSet, and a null
 * ValueSet gives false, null or the fallback info string rather than an exception.
 */
package com.bytedance.sdk.openadsdk.api.plugin.bridge;

import android.text.TextUtils;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.plugin.Plugin;
import com.bytedance.sdk.openadsdk.TTAppContextHolder;
import com.bytedance.sdk.openadsdk.TTPluginListener;
import com.bytedance.sdk.openadsdk.api.plugin.PluginController;

import runtime.strings.codec.core.impl.StringDecoder;

public final class PluginBridge implements Bridge {
    /**
     * Declared volatile so that the double-checked locking in getInstance hands other threads a
     * fully constructed object.
     */
    private static volatile PluginBridge instance;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static PluginBridge getInstance() {
        if (instance == null) {
            synchronized (PluginBridge.class) {
                if (instance == null) {
                    instance = new PluginBridge();
                }
            }
        }
        return instance;
    }

    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        switch (i) {
            case 4: {
                Plugin plugin = resolvePlugin(valueSet);
                // Null when no name is given or Zeus has no such plugin.
                return plugin != null ? (T) plugin.mClassLoader : null;
            }

            case 6:
                return (T) Boolean.valueOf(valueSet != null && Zeus.isPluginInstalled(valueSet.stringValue(0)));

            case 7:
                return (T) Boolean.valueOf(valueSet != null && Zeus.isPluginLoaded(valueSet.stringValue(0)));

            case 8:
                // An empty or null info string is replaced by a fixed fallback string.
                String pluginInfo = valueSet != null ? PluginController.getPluginInfo(valueSet.stringValue(0)) : "";
                return (T) (TextUtils.isEmpty(pluginInfo) ? StringDecoder.decodeString(new byte[]{}, 17) : pluginInfo);
            default:
        }

        switch (i) {
            case 5:
                // True only when a name is given and Zeus reports that loading succeeded.
                return (T) Boolean.valueOf(valueSet != null && Zeus.loadPlugin(valueSet.stringValue(0)));

            case 100:
                if (valueSet != null) {
                    Zeus.unInstallPlugin(valueSet.stringValue(0));
                }
                return null;

            case 106:
                // A null ValueSet or a null listener is ignored; otherwise the listener goes to
                // the PluginController built from the application context.
                TTPluginListener listener = valueSet != null ? valueSet.objectValue(0, TTPluginListener.class) : null;
                if (listener != null) {
                    PluginController.getInstance(TTAppContextHolder.getContext()).addListener(listener);
                }
                return null;

            default:
                break;
        }

        switch (i) {
            case 101: {
                Plugin plugin = resolvePlugin(valueSet);
                // Codes 101 to 103 each return a different version number of the plugin, or null
                // when resolvePlugin finds none.
                return plugin != null ? (T) Integer.valueOf(plugin.getApiVersionCode()) : null;
            }
            case 102: {
                Plugin plugin = resolvePlugin(valueSet);
                return plugin != null ? (T) Integer.valueOf(plugin.getInternalVersionCode()) : null;
            }
            case 103: {
                Plugin plugin = resolvePlugin(valueSet);
                return plugin != null ? (T) Integer.valueOf(plugin.getVersion()) : null;
            }
            case 104:
                return (T) Boolean.valueOf(valueSet != null && Zeus.isPluginLoaded(valueSet.stringValue(0)));

            case 105:
                return (T) Boolean.valueOf(valueSet != null && Zeus.isPluginInstalled(valueSet.stringValue(0)));

            default:
                return null;
        }
    }

    @Override
    public ValueSet values() {
        // Describes this bridge to its caller with a single entry, key 10000 and value 4.
        runtime.values.proto.builder.core.impl.ValueSetBuilder builder = runtime.values.proto.builder.core.impl.ValueSetBuilder.create();
        builder.add(10000, 4);
        return builder.build();
    }

    /**
     * Returns null for a null ValueSet or an empty name without calling Zeus; otherwise returns
     * whatever Zeus.getPlugin gives, which may itself be null.
     */
    private Plugin resolvePlugin(ValueSet valueSet) {
        if (valueSet == null) {
            return null;
        }
        String pluginName = valueSet.stringValue(0);
        if (TextUtils.isEmpty(pluginName)) {
            return null;
        }
        return Zeus.getPlugin(pluginName);
    }
}
