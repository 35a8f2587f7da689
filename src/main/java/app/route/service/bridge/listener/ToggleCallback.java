/*
 * Single-method callback that receives a boolean enabled state.
 */
package app.route.service.bridge.listener;

public interface ToggleCallback {
    void onToggle(boolean enabled);
}
