// Stand-in for the content SDK's internal ad-loader init callback (dpsdk.proxy.core.impl.ext.ads.loader.AdInitCallback).
package dpsdk.proxy.core.impl.ext.ads.loader;

public class AdInitCallback {
}
