/*
 * Gives tests a quick way to make AdManager see chosen placements as loaded: install fills a set
 * with the names and caches the listener in AdManager, and the overridden checks answer from that
 * set.
 */
package app.ads.manager;

import java.util.HashSet;
import java.util.Set;

/** For tests: an AdInitListener installed in AdManager that reports the given placements as loaded. */
public final class LoadedPlacements extends EmptyPlacements {
    private final Set<String> loaded = new HashSet<>();

    public static void install(String... names) {
        LoadedPlacements listener = new LoadedPlacements();
        for (String name : names) {
            listener.loaded.add(name);
        }
        // install replaces whatever listener AdManager held; uninstall sets the value back to
        // null.
        AdManager.getInstance().setCached(listener);
    }

    public static void uninstall() {
        AdManager.getInstance().setValue(null);
    }

    @Override public boolean isAvailable(String track) { return loaded.contains(track); }
    /**
     * Once a name is unloaded, both its availability and its loaded count drop to none.
     */
    @Override public void unload(String name) { loaded.remove(name); }
    @Override public int countLoaded(String track) { return loaded.contains(track) ? 1 : 0; }
}
