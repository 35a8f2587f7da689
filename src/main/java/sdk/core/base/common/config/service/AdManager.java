package sdk.core.base.common.config.service;

/** The host's ad switch service: whether ads are enabled and which channels are blocked. */
public interface AdManager {
    boolean isEnabled();

    boolean isBlocked(String channelType);

    void reset();
}
