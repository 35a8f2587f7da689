package app.intent.core.component;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The deep-link route table: links (scheme, host and path) to their {@link ComponentInfo}s, and
 * interceptors by name ({@link #infos}). Entries come from {@link #register}; the sources hold no
 * generated table, so the app has none until something registers them.
 */
public final class ComponentInfoRegistry {
    public static final Map<String, ComponentInfo> infos = new HashMap<>();
    private static final Set<ComponentInfo> routes = new LinkedHashSet<>();

    private ComponentInfoRegistry() {
    }

    /** Loads the generated table where a build has one; the sources hold none, so only {@link #register}ed entries exist. */
    public static synchronized void init() {
    }

    public static synchronized void register(@NonNull ComponentInfo info) {
        init();
        routes.add(info);
    }

    /** The entries whose scheme, host and path patterns could match {@code uri} (the router checks each part). */
    @NonNull
    public static synchronized Set<ComponentInfo> findTargets(Uri uri) {
        init();
        if (uri == null) {
            return Collections.emptySet();
        }
        Set<ComponentInfo> found = new LinkedHashSet<>();
        android.os.Bundle scratch = new android.os.Bundle();
        for (ComponentInfo info : routes) {
            if (info.matchesPart(0, info.scheme, uri.getScheme(), scratch)
                    && info.matchesPart(1, info.host, uri.getHost(), scratch)
                    && info.matchesPart(2, info.path, uri.getPath(), scratch)) {
                found.add(info);
            }
        }
        return found;
    }
}
