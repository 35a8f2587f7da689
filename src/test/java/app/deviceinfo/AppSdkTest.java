/*
 * Checks AppSdk's built-in config before the app registers its own resolver: a DeviceIdProvider
 * whose package name comes from the provided Application, a default server URL that a system
 * property overrides, a ready state that turns true after init and a looper idle, and an auth
 * token that can be set and cleared. Registering a resolver then replaces the config.
 */
package app.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.device.id2.DeviceIdProvider;
import app.di.ApplicationProvider;
import app.di.provider.AppResources;
import app.session3.SdkConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppSdkTest {

    @After
    public void tearDown() {
        // Removes the override so later tests see the default server URL again.
        System.clearProperty(DeviceIdProvider.SERVER_URL_PROPERTY);
    }

    @Test
    public void builtInConfigUntilTheAppRegistersItsResolver() {
        final Application application = RuntimeEnvironment.getApplication();
        AppResources.INSTANCE.setProvider(new ApplicationProvider() {
            @Override
            public Application getApplication() {
                return application;
            }
        });

        SdkConfig config = AppSdk.getDelegate().getConfig();
        assertTrue(config instanceof DeviceIdProvider);
        assertEquals(application.getPackageName(), config.getPackageName());
        assertEquals("http://localhost:8080", config.getServerUrl());
        // The property is read on each getServerUrl call, so the same config object returns the
        // new value.
        System.setProperty(DeviceIdProvider.SERVER_URL_PROPERTY, "http://127.0.0.1:4567");
        assertEquals("http://127.0.0.1:4567", config.getServerUrl());

        assertFalse(config.getReadyState().getValue());
        config.init(application);
        // Delivers the ready update that init posted to the main looper.
        ShadowLooper.idleMainLooper();
        assertTrue(config.getReadyState().getValue());

        config.setAuthToken("token-1");
        assertEquals("token-1", config.getAuthToken());
        // After clearCache the token reads as "", not null.
        config.clearCache();
        assertEquals("", config.getAuthToken());

        DeviceIdProvider registered = new DeviceIdProvider();
        AppSdk.getDelegate().registerDeviceIdResolver(registered);
        // getConfig returns the registered instance itself.
        assertSame(registered, AppSdk.getDelegate().getConfig());
    }
}
