// Stand-in for the ad mediation SDK's application registrar: the SDK keeps the application it is
// started with; nothing else of the SDK is here.
package ad.sdk.core.platform.modules.registrar;

import android.app.Application;

public final class ApplicationRegistrar {
    private static Application application;

    private ApplicationRegistrar() {
    }

    public static void initWithApplication(Application app) {
        application = app;
    }
}
