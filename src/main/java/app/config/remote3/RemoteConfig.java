package app.config.remote3;

import androidx.annotation.Nullable;

import ad.config.NewsAdConfig;
import ad.config.RouteSpec;

/**
 * The remote config the app runs with: its route requests and the news page's config.
 */
public class RemoteConfig {
    @Nullable
    private RouteSpec routeSpec;
    @Nullable
    private NewsAdConfig newsAdConfig;

    public RemoteConfig() {
    }

    public RemoteConfig(@Nullable RouteSpec routeSpec, @Nullable NewsAdConfig newsAdConfig) {
        this.routeSpec = routeSpec;
        this.newsAdConfig = newsAdConfig;
    }

    @Nullable
    public RouteSpec getRouteSpec() {
        return routeSpec;
    }

    @Nullable
    public NewsAdConfig getNewsAdConfig() {
        return newsAdConfig;
    }

    /** Whether the config carries both its route requests and the news page's config. */
    public boolean isComplete() {
        return routeSpec != null && newsAdConfig != null;
    }
}
