// Stand-in for a Pangle plugin record (com.bytedance.pangle.plugin.Plugin): its versions, class loader and the host libraries it shares.
package com.bytedance.pangle.plugin;

import java.util.ArrayList;
import java.util.List;

public class Plugin {
    public final String mPkgName;
    public final List<String> mSharedHostSos = new ArrayList<>();
    public ClassLoader mClassLoader;
    private boolean installed;
    private int apiVersionCode;
    private int internalVersionCode;
    private int version;

    public Plugin(String packageName) {
        this.mPkgName = packageName;
    }

    public synchronized void setInstalled(int version, int apiVersionCode, int internalVersionCode) {
        this.installed = true;
        this.version = version;
        this.apiVersionCode = apiVersionCode;
        this.internalVersionCode = internalVersionCode;
    }

    public synchronized boolean isInstalled() {
        return installed;
    }

    public synchronized boolean isLoaded() {
        return mClassLoader != null;
    }

    public synchronized int getApiVersionCode() {
        return apiVersionCode;
    }

    public synchronized int getInternalVersionCode() {
        return internalVersionCode;
    }

    public synchronized int getVersion() {
        return version;
    }
}
