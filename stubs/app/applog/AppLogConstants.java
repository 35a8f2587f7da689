// Stand-in for the AppLog SDK's constants as the content SDK names them (app.applog.AppLogConstants).
package app.applog;

public final class AppLogConstants {

    /** Default (non-debug) run mode of the AppLog SDK. */
    public static final int MODE = 0;

    private AppLogConstants() {
    }
}
