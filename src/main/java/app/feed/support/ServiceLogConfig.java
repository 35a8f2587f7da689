package app.feed.support;

/**
 * Switch of the content SDK's service-registry log, set from the SDK's debug setting.
 */
public final class ServiceLogConfig {

    public static boolean debug;

    private ServiceLogConfig() {
    }
}
