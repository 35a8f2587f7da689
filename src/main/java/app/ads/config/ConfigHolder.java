/*
 * Lazily created singleton holding a MediaDetails that starts as an empty instance; ConfigCallback
 * replaces it and AdCodeIdBinder reads its fields.
 */
package app.ads.config;

import app.feed.model.MediaDetails;

public class ConfigHolder {
    public static volatile ConfigHolder instance;
    public MediaDetails config = new MediaDetails();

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

}
