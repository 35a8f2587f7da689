// Stand-in for the Pangle SDK plugin update listener (com.bytedance.sdk.openadsdk.TTPluginListener).
package com.bytedance.sdk.openadsdk;

public interface TTPluginListener {
    void onPluginListener(int code, ClassLoader classLoader, Object resources, Object extra);

    String packageName();
}
