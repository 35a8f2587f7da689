package app.ads.sdk.feed.core.api;

import app.net.config.ServerConfig;

/**
 * The content API's host: the app's server setting.
 */
public final class ApiHost {
    public static String getBaseUrl() {
        return ServerConfig.getBaseUrl() + "/";
    }
}
