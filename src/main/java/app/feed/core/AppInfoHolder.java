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
        if (instance.prefsCache == null && AppContextHolder.appContext != null) {
            instance.prefsCache = new app.bitmap.util.PrefsCache(PREFS_NAME, android.content.Context.MODE_PRIVATE);
            instance.appVersionCode = (int) app.version.VersionInfo.getVersionCode(AppContextHolder.appContext);
        }
        return instance;
    }

    private static final String PREFS_NAME = "dp_init_token";

    /** The signed token of the init request and when it expires (ms). */
    public String cachedToken;

    public long cachedExpiry;

    /** Where the token, its expiry, host and status are kept between starts. */
    public app.bitmap.util.PrefsCache prefsCache;

    public String cachedHost;

    public int cachedStatus = -1;

    /** Token requests that failed since the last success. */
    public int retryCount;

    /** Drops the kept token and asks the server for a new one. */
    public void reset() {
        cachedToken = null;
        cachedExpiry = 0L;
        requestToken();
    }

    /** Keeps using the token that is still valid; asks for a new one when there is none. */
    public void refresh(boolean force) {
        if (force || android.text.TextUtils.isEmpty(cachedToken)) {
            if (!android.text.TextUtils.isEmpty(cachedToken) && cachedExpiry >= System.currentTimeMillis()) {
                com.bytedance.sdk.dp.DPInitProxy.setTokenResult(true);
                return;
            }
            requestToken();
        }
    }

    private void requestToken() {
        app.callbacks.ReportClient.getInstance().sendInitReport(new app.callbacks.ResultCallback<app.net.response.TokenResponse>() {
            @Override
            public void onSuccess(app.net.response.TokenResponse response) {
                retryCount = 0;
                setToken(response);
                if (prefsCache != null) {
                    prefsCache.prefs.edit()
                            .putString(app.text.decode.StringDecoder.decodeString(new byte[]{}, 99), cachedToken)
                            .putLong(app.text.decode.StringDecoder.decodeString(new byte[]{}, 77), cachedExpiry)
                            .apply();
                }
                com.bytedance.sdk.dp.DPInitProxy.setTokenResult(true);
            }

            @Override
            public void onFailure(int code, String message, app.net.response.TokenResponse response) {
                retryCount++;
                com.bytedance.sdk.dp.DPInitProxy.setTokenResult(false);
            }
        });
    }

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
