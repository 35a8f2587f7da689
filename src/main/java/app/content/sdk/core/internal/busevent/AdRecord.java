package app.content.sdk.core.internal.busevent;

import app.event.bus.BusEvent;

/**
 * Bus event posted when ads for a code id ({@link #key}) are in the cache: a draw feed waiting for its
 * first ad delivers its page at once.
 */
public class AdRecord extends BusEvent {
    public String key;

    public AdRecord(String key) {
        this.key = key;
    }
}
