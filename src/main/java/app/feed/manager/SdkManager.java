package app.feed.manager;

/**
 * The content SDK's manager; the init asks for it before loading the config from the assets.
 */
public final class SdkManager {

    public static volatile SdkManager instance;

    public static SdkManager getInstance() {
        if (instance == null) {
            synchronized (SdkManager.class) {
                if (instance == null) {
                    instance = new SdkManager();
                }
            }
        }
        return instance;
    }
}
