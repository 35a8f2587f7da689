package app.dp.sdk.core.main.event;

import app.event.bus.BusEvent;

/**
 * Bus event posted when the user adds an item to, or removes it from, the favourites on its detail page.
 */
public class FavorEvent extends BusEvent {
    public long itemId;
    public boolean favored;
}
