/*
 * Has the same boolean method as ToggleCallback but is a separate type, so the two cannot be used
 * in place of each other.
 */
package app.route.service.bridge.listener;

public interface ToggleListener {
    void onToggle(boolean enabled);
}
