package app.ad.sdk;

import com.bytedance.sdk.dp.IDPAdListener;

import app.ad.loader.AdFactory;
import app.ad.loader.AdLoadTask;
import app.ad.loader.EventInfo;

/**
 * Ad loader factory for the third ad SDK that {@code AdFactoryProvider} may find on the class path. The
 * sources hold no loaders for that SDK, so it creates none and the content SDK shows no ads from it.
 */
public class Logger4 implements AdFactory {
    @Override
    public AdLoadTask createAdLoader(boolean bidding, int templateType, EventInfo config, IDPAdListener listener) {
        return null;
    }
}
