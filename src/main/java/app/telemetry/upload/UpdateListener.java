/*
 * Callback that ConfigStore calls with flag 0 after storing its config.
 */
package app.telemetry.upload;

public interface UpdateListener {
    void onUpdate(int flag);
}
