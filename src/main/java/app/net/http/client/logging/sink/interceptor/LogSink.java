/*
 * Receives interceptor log lines; the default INSTANCE ignores the tag and forwards message and
 * type to LogDispatcher.
 */
package app.net.http.client.logging.sink.interceptor;

import sdk.log.dispatch.LogDispatcher;

public interface LogSink {
    LogSink INSTANCE = new LogSink() {
        @Override
        public void log(int type, String tag, String message) {
            LogDispatcher.INSTANCE.dispatch(message, type, null);
        }
    };

    void log(int type, String tag, String message);
}
