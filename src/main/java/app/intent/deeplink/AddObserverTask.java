package app.intent.deeplink;

/** Watches the lifecycle the request was made in, so that its end ends the request. */
public final class AddObserverTask implements Runnable {
    public final RequestTracker tracker;
    public final RequestBuilder request;

    public AddObserverTask(RequestTracker tracker, RequestBuilder request) {
        this.tracker = tracker;
        this.request = request;
    }

    @Override
    public void run() {
        request.lifecycle.addObserver(tracker.lifecycleObserver);
    }
}
