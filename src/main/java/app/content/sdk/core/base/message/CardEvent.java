package app.content.sdk.core.base.message;

import app.event.bus.BusEvent;

/**
 * Bus event about the live card; the card's page logs it.
 */
public class CardEvent extends BusEvent {
}
