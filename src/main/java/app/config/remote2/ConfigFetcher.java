package app.config.remote2;

/**
 * Remote settings fetch of the content SDK, run before a report request when one is set.
 */
public interface ConfigFetcher {
    void fetch();
}
