package app.draw.bridge;

import android.view.View;

/**
 * The luck (red-packet) plugin's view on a draw feed, made by the plugin when it is loaded: its view,
 * its start, and the status and events the feed sends it as videos play.
 */
public interface EventCallback {

    /** Told by the plugin view; the feed takes no action of its own. */
    interface Callback {
    }

    View getView();

    void init(Callback callback);

    void sendStatus(String status);

    void sendEvent(String event);

    boolean isDone();
}
