package app.ads.parse.json;

import app.callbacks.MessageTable;
import app.callbacks.ResultCallback;

/**
 * Tells a list request's caller that there is no network (-4).
 */
public final class ReportListenerC implements Runnable {
    public final ResultCallback listener;

    public ReportListenerC(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onFailure(-4, MessageTable.messageFor(-4), null);
        }
    }
}
