package app.log.upload;

// Whether the engine's worker has started (device details are collected from then on).
public final class CollectState {
    public static volatile boolean enabled;
}
