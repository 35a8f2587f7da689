/*
 * Contract for building the load task that serves one ad event config.
 */
package app.ad.loader;

import com.bytedance.sdk.dp.IDPAdListener;

public interface AdFactory {

    AdLoadTask createAdLoader(boolean bottomEnabled, int loadedCount, EventInfo config, IDPAdListener adListener);
}
