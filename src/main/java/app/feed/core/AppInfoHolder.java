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
