package app.intent.deeplink;

/** Once the global interceptors have let the request go on, routes it ({@link DeepLinkRouter}). */
public final class RequestMode3 implements LifecycleComponent.LifecycleCallback {
    public final PendingRequest pending;

    public RequestMode3(PendingRequest pending) {
        this.pending = pending;
    }

    @Override
    public void onDone() {
        new DeepLinkRouter(new ComponentTarget(pending.builder, pending.callback)).onDone();
    }
}
