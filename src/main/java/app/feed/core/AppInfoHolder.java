package app.feed.core;

/**
 * Holder of the host app's channel and version code that the content SDK's events carry.
 */
public final class AppInfoHolder {

    private static volatile AppInfoHolder instance;

    public String appChannel;

    public int appVersionCode;

    public static AppInfoHolder getInstance() {
        if (instance == null) {
            synchronized (AppInfoHolder.class) {
                if (instance == null) {
                    instance = new AppInfoHolder();
                }
            }
        }
        return instance;
    }

    /** The signed token of the init request and when it expires (ms). */
    public String cachedToken;

    public long cachedExpiry;

    /** The signed token the content requests carry. */
    public String getSessionId() {
        return cachedToken;
    }

    public String getChannel() {
        return appChannel;
    }

    public String getDeviceId() {
        return app.bitmap.util.DeviceInfo.getDid();
    }

    /** Keeps the token the init request answered with. */
    public void setToken(app.net.response.TokenResponse response) {
        if (response != null && response.data != null) {
            cachedToken = response.data.fileName;
            cachedExpiry = response.data.size;
        }
    }

    /** The channel and version code as the web pages' bridge hands them out. */
    public org.json.JSONObject getInfo() {
        org.json.JSONObject info = new org.json.JSONObject();
        try {
            info.put("appChannel", appChannel);
            info.put("appVersionCode", appVersionCode);
        } catch (org.json.JSONException ignored) {
        }
        return info;
    }
}
