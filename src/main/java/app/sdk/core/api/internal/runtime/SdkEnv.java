package app.sdk.core.api.internal.runtime;

/**
 * Runtime environment of the content SDK: the channel the host app runs under.
 */
public final class SdkEnv {

    public static String channel;
}
