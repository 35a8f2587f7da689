package app.intent.deeplink;

import androidx.annotation.Nullable;

/**
 * What a route resolved to, handed to the ResultCallback2 of the request.
 */
public class ComponentBuilder {
    public final String path;
    @Nullable
    public Object fragment;
    /** Time the request took, in milliseconds. */
    public long delayMs;

    public ComponentBuilder(String path) {
        this.path = path;
    }
}
