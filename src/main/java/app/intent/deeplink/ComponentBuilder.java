package app.intent.deeplink;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;

/**
 * What a route resolved to, handed to the ResultCallback2 of the request. A request of the
 * deep-link engine ({@link RequestBuilder}) keeps the requests its link matched in {@link #helper}
 * until each has its result; its {@link #delayMs} is 404 when the link matched nothing.
 */
public class ComponentBuilder {
    public final String path;
    @Nullable
    public Object fragment;
    /** Time the request took, in milliseconds. */
    public long delayMs;

    @Nullable
    public Object view;
    public RequestTracker helper;
    public int matchCount;

    public ComponentBuilder(String path) {
        this.path = path;
    }

    public ComponentBuilder(@NonNull RequestBuilder primary, @NonNull Collection<RequestBuilder> requests, int matchCount, ResultCallback2 callback) {
        this(primary.uri.toString());
        this.matchCount = matchCount;
        this.helper = new RequestTracker(primary, requests, this, callback);
    }
}
