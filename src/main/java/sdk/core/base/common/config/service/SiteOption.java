package sdk.core.base.common.config.service;

/** The host's site options, refreshed when the app starts. */
public interface SiteOption {
    void refresh();
}
