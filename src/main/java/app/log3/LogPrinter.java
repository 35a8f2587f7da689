/*
 * Printing contract used by Logger2 and LogcatPrinter; priority values 2 through 7 match the
 * android.util.Log constants.
 */
package app.log3;

public interface LogPrinter {

    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;
    public static final int ASSERT = 7;

    void print(int priority, String tag, String msg, Throwable tr);
}
