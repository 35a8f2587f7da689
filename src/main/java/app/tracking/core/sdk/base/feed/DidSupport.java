package app.tracking.core.sdk.base.feed;

/**
 * Device-id support: the listener told whether a device id came in while polling.
 */
public final class DidSupport {

    public interface DidListener {
        void onResult(boolean success);
    }
}
