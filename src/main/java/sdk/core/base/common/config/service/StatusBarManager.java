package sdk.core.base.common.config.service;

/** The host's status bar, updated when an ad source loads. */
public interface StatusBarManager {
    void update();
}
