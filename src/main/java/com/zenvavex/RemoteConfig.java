package com.zenvavex;

/**
 * Static access to the remote configuration values (app.ralvelio.facade.RemoteConfig).
 */
public final class RemoteConfig {
    private RemoteConfig() {
    }

    public static String getString(String key) {
        return app.ralvelio.facade.RemoteConfig.shared().getString(key);
    }
}
