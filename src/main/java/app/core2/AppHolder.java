/*
 * Keeps the Application and an initialized flag in static fields; init sets only the application.
 */
package app.core2;

import android.app.Application;

public final class AppHolder {
    public static Application application;
    public static boolean initialized;

    public static void init(Application app) {
        application = app;
    }
}
