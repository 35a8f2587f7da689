package app.event.bus;

/**
 * A listener of the content SDK's in-app bus.
 */
public interface AdPlayerCallback {
    void onProgress(BusEvent event);
}
