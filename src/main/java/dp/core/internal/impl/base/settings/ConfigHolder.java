package dp.core.internal.impl.base.settings;

/**
 * The content widgets' draw-player ad code ids, handed to the draw player when a widget opens it.
 */
public class ConfigHolder {

    public static class Config {
        /** Draw-feed ad code id. */
        public String primaryDrawId = "";
        /** Draw-feed native ad code id. */
        public String secondaryDrawId = "";
        /** Draw-feed popup ad code id. */
        public String popupAdCodeId = "";
        /** Draw-feed stream ad code id. */
        public String streamAdCodeId = "";
    }

    public static volatile ConfigHolder instance;

    public final Config config = new Config();

    public static ConfigHolder getInstance() {
        if (instance == null) {
            synchronized (ConfigHolder.class) {
                if (instance == null) {
                    instance = new ConfigHolder();
                }
            }
        }
        return instance;
    }

    public static ConfigHolder get() {
        return getInstance();
    }
}
