/*
 * Callback interface that receives a single boolean each time a watched state changes.
 */
package app.callback;

public interface Listener {
    void onStateChanged(boolean state);
}
