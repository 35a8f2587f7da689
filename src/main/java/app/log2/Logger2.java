/*
 * Declares one logging method that takes a numeric level, a tag, a message and a throwable; the
 * level constants 2 to 6 sit in a nested singleton and are copied as interface fields.
 */
package app.log2;

public interface Logger2 {

    void log(int level, String tag, String msg, Throwable th);

    public final class LogLevel {
        public static final LogLevel INSTANCE = new LogLevel();
        public static final int VERBOSE = 2;
        public static final int DEBUG = 3;
        public static final int INFO = 4;
        public static final int WARN = 5;
        public static final int ERROR = 6;
        private LogLevel() {}
    }
    LogLevel LEVELS = LogLevel.INSTANCE;
    int VERBOSE = LogLevel.VERBOSE;
    int DEBUG = LogLevel.DEBUG;
    int INFO = LogLevel.INFO;
    int WARN = LogLevel.WARN;
    int ERROR = LogLevel.ERROR;
}
