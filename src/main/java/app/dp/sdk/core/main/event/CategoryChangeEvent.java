package app.dp.sdk.core.main.event;

import app.event.bus.BusEvent;

/**
 * Bus event posted when the scene's category changes: open draw feeds re-read their category.
 */
public class CategoryChangeEvent extends BusEvent {
}
