package app.config.remote2;

/**
 * The content SDK's settings as the ad loaders read them: the ad cache lifetime and the ad SDKs' init
 * configuration. Values keep their defaults until the settings response sets them.
 */
public final class SettingsManager {
    private static volatile SettingsManager instance;
    public final Data data = new Data();

    public static SettingsManager getInstance() {
        if (instance == null) {
            synchronized (SettingsManager.class) {
                if (instance == null) {
                    instance = new SettingsManager();
                }
            }
        }
        return instance;
    }

    public static final class Data {
        /** How long a loaded ad stays in the ad cache, in minutes. */
        public long expireMinutes = 30;
        /** Init configuration handed to the open ad SDK before each load (JSON), none if empty. */
        public String configJson;
        /** Init configuration handed to the vk ad SDK before each load (JSON), none if empty. */
        public String SETTINGS_KEY_VF_AD_INIT_CONFIG;
    }
}
