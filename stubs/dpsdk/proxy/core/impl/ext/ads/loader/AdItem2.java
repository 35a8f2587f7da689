// Stand-in for the content SDK's internal ad-loader flags (dpsdk.proxy.core.impl.ext.ads.loader.AdItem2):
// set once the ad loader was initialised.
package dpsdk.proxy.core.impl.ext.ads.loader;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AdItem2 {

    public static final AtomicBoolean drawClickListener = new AtomicBoolean(false);

    private AdItem2() {
    }
}
