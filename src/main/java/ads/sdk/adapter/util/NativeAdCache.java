/*
 * Holds loaded native ads in one shared list; take returns and removes the last one put.
 */
package ads.sdk.adapter.util;

import java.util.ArrayList;
import java.util.List;

import ads.adapter.base.AdRequest;

/** Native ads loaded and not yet shown, newest last. */
public final class NativeAdCache {
    private static final List<AdRequest> ITEMS = new ArrayList<>();

    private NativeAdCache() {
    }

    public static synchronized void put(AdRequest item) {
        // Removing first keeps a request listed once and moves it to the newest end.
        ITEMS.remove(item);
        ITEMS.add(item);
    }

    public static synchronized AdRequest take() {
        return ITEMS.isEmpty() ? null : ITEMS.remove(ITEMS.size() - 1);
    }
}
