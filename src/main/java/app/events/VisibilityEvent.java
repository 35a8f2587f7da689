package app.events;

import app.event.bus.BusEvent;

/**
 * Bus event posted when a page opens over the draw feed (or closes again): the item at
 * {@link #position} hides its video surface while {@link #hidden}.
 */
public class VisibilityEvent extends BusEvent {
    public boolean hidden;
    public int position;
}
