package sdk.core.base.common.config;

import sdk.core.base.common.config.service.AdManager;
import sdk.core.base.common.config.service.SiteOption;
import sdk.core.base.common.config.service.StatusBarManager;

/** The services the host registers with the ad engine; none when the host registers none. */
public final class Services {
    public static AdManager adManager;
    public static StatusBarManager statusBarManager;
    public static SiteOption siteOption;

    private Services() {
    }
}
