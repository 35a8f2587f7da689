package app.intent.deeplink;

/** A request started with {@link RequestBuilder#startLoad} and the callback it was started with. */
public final class PendingRequest {
    public RequestBuilder builder;
    public ResultCallback2 callback;
}
