package app.intent.deeplink;

/** Stops watching the request's lifecycle once every request of the group has its result. */
public final class RemoveObserverTask implements Runnable {
    public final ComponentBuilder result;

    public RemoveObserverTask(ComponentBuilder result) {
        this.result = result;
    }

    @Override
    public void run() {
        result.helper.request.lifecycle.removeObserver(result.helper.lifecycleObserver);
    }
}
