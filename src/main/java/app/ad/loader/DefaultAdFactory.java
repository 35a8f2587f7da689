package app.ad.loader;

import com.bytedance.sdk.dp.IDPAdListener;

/**
 * Used when no SDK is found; ignores every argument except the config.
 */
public class DefaultAdFactory implements AdFactory {
    @Override
    public AdLoadTask createAdLoader(boolean bottomEnabled, int loadedCount, EventInfo config, IDPAdListener adListener) {
        return new FallbackAdLoader(config);
    }
}
