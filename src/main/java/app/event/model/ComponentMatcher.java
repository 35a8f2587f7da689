package app.event.model;

import app.event.bus.AdPlayerRegistry;
import app.event.bus.BusEvent;

/**
 * Bus event: how far the video card was pulled past its last item (0..1); its footer follows it.
 */
public class ComponentMatcher extends BusEvent {
    public float progress;

    public void dispatch() {
        AdPlayerRegistry.getInstance().register(this);
    }
}
