/*
 * Gives tests a base AdInitListener whose every method reports no ad and has no effect, so a
 * subclass overrides only the answers it needs, as LoadedPlacements and the stub in
 * AdServiceImplTest do.
 */
package app.ads.manager;

import android.content.Context;

import app.ads.core.util.Resource;
import app.book.BaseOverlay;
import app.book.Tagged;
import app.book.model.Track;
import app.callback.Callback2;
import app.target.api.ItemModel;

/** For tests: an AdInitListener with no ads, doing nothing; tests override what they need. */
public class EmptyPlacements implements AdInitListener {
    @Override public boolean isAvailable(String track) { return false; }
    @Override public void release() { }
    @Override public ActionTarget dispatchRequest(Track track, ItemModel model, Callback2<Tagged<Track>> callback) { return null; }
    @Override public boolean show(Track track, Callback2<Tagged<Track>> callback) { return false; }
    @Override public void pause() { }
    @Override public void resume() { }
    @Override public void stop() { }
    @Override public void start() { }
    /**
     * An error Resource is returned rather than null, so callers see a failed load they can
     * handle.
     */
    @Override public Resource<BaseOverlay> createLoader(Context context, String name) { return Resource.error("none"); }
    @Override public void unload(String name) { }
    @Override public int countLoaded(String track) { return 0; }
}
