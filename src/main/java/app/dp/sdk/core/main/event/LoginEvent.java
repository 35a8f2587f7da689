package app.dp.sdk.core.main.event;

import app.event.bus.BusEvent;

/**
 * Bus event posted when the user signs in or out of the content SDK: widgets read their scene's
 * settings again.
 */
public class LoginEvent extends BusEvent {
}
