/*
 * Performs setup work using the given Application instance when called.
 */
package app.privacy.init;

import android.app.Application;

public interface ApplicationInitializer {
    void initialize(Application application);
}
