/*
 * Holds the engine's loaded ads as AdHandlers keyed by item id, in one process-wide concurrent
 * map. An ad counts as ready only while its id is in the map; opening finds the adapter registered
 * under the item's source name, marks the item opened and lets that adapter show it. closeHandler
 * is the method here that also releases the item.
 */
package sdk.core.ads.engine;

import android.content.Intent;
import android.net.Uri;
import android.app.Activity;

import java.util.concurrent.ConcurrentHashMap;

import ads.adapter.base.ActivityHost;
import ads.adapter.base.AdRequest;
import sdk.core.ads.handler.AdHandler;

/** The loaded ads of the engine by item id, and the opening of them. */
public final class HandlerRegistry {
    private static final HandlerRegistry INSTANCE = new HandlerRegistry();
    private final ConcurrentHashMap<Integer, AdHandler> handlers = new ConcurrentHashMap<>();

    public static HandlerRegistry getInstance() {
        return INSTANCE;
    }

    public void putHandler(int id, AdHandler handler) {
        // A second handler under the same id replaces the first without releasing its item.
        handlers.put(id, handler);
    }

    public AdHandler getHandler(int id) {
        return handlers.get(id);
    }

    public int size() {
        return handlers.size();
    }

    public void removeHandler(int id) {
        handlers.remove(id);
    }

    public void closeHandler(int id) {
        // Removes and releases in one step; an id with no handler does nothing.
        AdHandler handler = handlers.remove(id);
        if (handler != null) {
            handler.getItem().release();
        }
    }

    public boolean isReady(AdRequest item) {
        return item != null && handlers.containsKey(item.getId());
    }

    /** Opens a loaded ad through the adapter of its network. */
    public boolean openHandler(AdHandler handler, ActivityHost action) {
        return handler != null && openItem(handler.getItem(), action);
    }

    public boolean openItem(AdRequest item, ActivityHost action) {
        if (item == null || !handlers.containsKey(item.getId())) {
            return false;
        }
        ads.adapter.base.BaseAdAdapter adapter = AdEngine.instance().findComponent(item.getSourceName());
        if (adapter == null) {
            return false;
        }
        // Marked before openAD runs; the handler stays in the map afterwards, so the same item
        // still passes the readiness check.
        item.markOpened();
        adapter.openAD(item, action);
        return true;
    }

    public void openUrl(String url) {
        // Nothing opens when the engine has no activity or the url is null.
        Activity activity = AdEngine.instance().findActivity();
        if (activity != null && url != null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
