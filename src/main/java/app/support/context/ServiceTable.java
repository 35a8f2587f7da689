package app.support.context;

import java.util.HashMap;
import java.util.Map;

/**
 * The services of the app, in the form of a generated table: for each service interface, the
 * classes annotated {@code @Service(function = ...)} that implement it, and whether one instance
 * is kept (cache = 2).
 */
final class ServiceTable {
    static final Map<String, String[]> SERVICES = new HashMap<>();
    static final Map<String, Integer> CACHE = new HashMap<>();

    static {
        SERVICES.put("ads.interstitial.lifecycle.VideoLoader", new String[]{"ads.callback2.VideoPlayerImpl"});
        SERVICES.put("app.common.core.service.EntryService", new String[]{"app.ui.config.ServiceProvider2"});
        SERVICES.put("app.config4.ConfigProvider", new String[]{"app.ui.config.DefaultConfigService"});
        SERVICES.put("app.feature.ads.AdsMarker", new String[]{"app.ui.browser.ads.AdRecordServiceImpl"});
        SERVICES.put("app.browser.common.feature.callback.CallbackListener", new String[]{"app.service.provider.ProviderServiceImpl"});
        SERVICES.put("app.feature.module.ModuleMarker", new String[]{"app.service.router.RouterServiceImpl"});
        SERVICES.put("app.feature.storage.StorageMarker", new String[]{"app.video.LazyVideoService"});
        SERVICES.put("app.privacy.model.PrivacyModel", new String[]{"app.service.CacheServiceImpl"});
        SERVICES.put("app.startup.AppStartup", new String[]{"app.bootstrap.AppInitializer"});
        SERVICES.put("app.view.item.ListItem", new String[]{
                "app.router.service.RouterService", "health.route.provider.HealthRouteProvider"});
        SERVICES.put("app.view.item.ViewItem", new String[]{
                "app.dorsalin.service.DorsaLinService", "app.plugin.provider.ToolService",
                "app.service.impl.PrimaryBrowserService", "app.service.impl.SecondaryBrowserService",
                "binding.mapper.BrowserModuleService", "health.route.entry.HealthHomeEntry"});
        SERVICES.put("app.view.state.StateLiveFunction", new String[]{"app.live.StateLiveService"});
        SERVICES.put("app.privacy.lifecycle.PrivacyLifecycle", new String[]{"app.live.StateLiveService"});

        CACHE.put("app.ui.browser.ads.AdRecordServiceImpl", 2);
        CACHE.put("app.service.provider.ProviderServiceImpl", 2);
        CACHE.put("app.service.router.RouterServiceImpl", 2);
        CACHE.put("app.service.CacheServiceImpl", 2);
        CACHE.put("ads.callback2.VideoPlayerImpl", 2);
        CACHE.put("app.video.LazyVideoService", 2);
        CACHE.put("app.live.StateLiveService", 2);
    }

    private ServiceTable() {
    }
}
