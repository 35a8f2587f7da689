package app.dp.sdk.core.main.event;

import app.event.bus.BusEvent;

/**
 * Bus event posted when a text detail page's article has rendered: the page may check it for a blank screen.
 */
public class DetailRenderEvent extends BusEvent {
}
