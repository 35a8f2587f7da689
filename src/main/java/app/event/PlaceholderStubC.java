package app.event;

import app.event.bus.BusEvent;

/**
 * Bus event posted once the ad SDK has started (or the wait for it has timed out): ad views waiting for
 * the SDK may load now.
 */
public class PlaceholderStubC extends BusEvent {
}
