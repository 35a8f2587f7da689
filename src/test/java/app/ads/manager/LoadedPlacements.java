package app.ads.manager;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import app.ads.core.util.Resource;
import app.book.BaseOverlay;
import app.book.Tagged;
import app.book.model.Track;
import app.callback.Callback2;
import app.target.api.ItemModel;

/** For tests: an AdInitListener installed in AdManager that reports the given placements as loaded. */
public final class LoadedPlacements implements AdInitListener {
    private final Set<String> loaded = new HashSet<>();

    public static void install(String... names) {
        LoadedPlacements listener = new LoadedPlacements();
        for (String name : names) {
            listener.loaded.add(name);
        }
        AdManager.getInstance().setCached(listener);
    }

    public static void uninstall() {
        AdManager.getInstance().setValue(null);
    }

    @Override public boolean isAvailable(String track) { return loaded.contains(track); }
    @Override public void release() { }
    @Override public ActionTarget dispatchRequest(Track track, ItemModel model, Callback2<Tagged<Track>> callback) { return null; }
    @Override public boolean show(Track track, Callback2<Tagged<Track>> callback) { return false; }
    @Override public void pause() { }
    @Override public void resume() { }
    @Override public void stop() { }
    @Override public void start() { }
    @Override public Resource<BaseOverlay> createLoader(Context context, String name) { return Resource.error("none"); }
    @Override public void unload(String name) { loaded.remove(name); }
    @Override public int countLoaded(String track) { return loaded.contains(track) ? 1 : 0; }
}
