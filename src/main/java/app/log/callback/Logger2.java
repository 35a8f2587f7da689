package app.log.callback;

/**
 * Log sink of the event engine: receives each engine log line once set on {@link app.log.upload.Logger2#sink}.
 */
public interface Logger2 {
    void log(String message, Throwable throwable);
}
