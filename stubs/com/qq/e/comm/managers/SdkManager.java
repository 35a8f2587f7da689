// Stand-in for com.qq.e.comm.managers.SdkManager (GDT ad SDK, not served by a registry): holds the app id and
// the plugin manager once initialised; the SDK's single background executor.
package com.qq.e.comm.managers;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.managers.plugin.PluginManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared instance; the first init with a context and a non-empty app id keeps them, builds the
 * plugin manager and queues the factory task on the single daemon thread, and later calls return
 * true unchanged.
 */
public class SdkManager {
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "gdt_sdk");
        thread.setDaemon(true);
        return thread;
    });
    private static final SdkManager INSTANCE = new SdkManager();

    public volatile PluginManager pluginManager;
    public volatile boolean poFactoryLoaded;
    private volatile boolean initialized;
    private String appId;
    private Context context;

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean init(Context context, String appId) {
        if (initialized) {
            return true;
        }
        if (context == null || TextUtils.isEmpty(appId)) {
            return false;
        }
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.pluginManager = new PluginManager(this.context);
        initialized = true;
        EXECUTOR.execute(new PoFactoryInitTask(this, false));
        return true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public String getAppId() {
        return appId;
    }

    public String getIdentifier() {
        return context == null ? null : context.getPackageName();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }
}
