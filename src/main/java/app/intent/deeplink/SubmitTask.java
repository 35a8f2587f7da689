package app.intent.deeplink;

import app.support.util.ThreadUtils;

/**
 * Submits a {@link DeliverTask} for the request to the shared executor.
 */
public final class SubmitTask implements Runnable {
    public final RequestBuilder request;

    public SubmitTask(RequestBuilder request) {
        this.request = request;
    }

    @Override
    public final void run(){
        ThreadUtils.executor.submit(new DeliverTask(request));
    }
}
