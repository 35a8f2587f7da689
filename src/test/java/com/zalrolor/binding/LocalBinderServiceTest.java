/*
 * Checks that binding to LocalBinderService hands the client the static LocalBinderService.binder.
 * The test creates the service and registers its onBind result with the application shadow for
 * that component. It then binds and idles the main looper so that onServiceConnected runs, and
 * compares the instances.
 */
package com.zalrolor.binding;

import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalBinderServiceTest {

    @Test
    public void bindingTheManifestServiceHandsOutItsBinder() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, LocalBinderService.class);
        LocalBinderService service = org.robolectric.Robolectric.buildService(LocalBinderService.class, intent)
                .create().get();
        // Robolectric does not run real service binding, so bindService delivers the binder
        // registered here for this component.
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, LocalBinderService.class), service.onBind(intent));
        // A one-element array lets the anonymous connection pass its result out.
        final IBinder[] bound = new IBinder[1];

        app.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                bound[0] = binder;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        // The connection callback is delivered through the main looper, so it runs only on idle.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

        // Must be the same instance, not just an equal one.
        assertSame(LocalBinderService.binder, bound[0]);
    }
}
