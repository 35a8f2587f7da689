package app.net.http.client.logging.sink.interceptor;

/**
 * How much of a call {@link LoggingInterceptor} writes: nothing, or the request and response with
 * their headers and bodies.
 */
public enum LogLevel {
    NONE,
    DEFAULT
}
