/*
 * Checks DeviceIntegrityChecker.isCompromised against the channel reported by the SDK config and
 * against a debuggable build property. It also checks the reflective call helper. setUp hands the
 * application to AppResources. Each test registers a proxy SdkConfig whose getChannel returns a
 * chosen value, and tearDown re-registers a DeviceIdProvider so later tests see the usual
 * resolver.
 */
package app.security.integrity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemProperties;

import java.lang.reflect.Proxy;

import app.device.id2.DeviceIdProvider;
import app.di.provider.AppResources;
import app.di.ApplicationProvider;
import app.deviceinfo.AppSdk;
import app.session3.SdkConfig;
import com.vg.nativecodec.NativeStringDecoder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceIntegrityCheckerTest {

    @Before
    public void setUp() {
        final Application application = RuntimeEnvironment.getApplication();
        AppResources.INSTANCE.setProvider(new ApplicationProvider() {
            @Override
            public Application getApplication() {
                return application;
            }
        });
    }

    @After
    public void tearDown() {
        // This replaces the proxy that useChannel registered; without it the last proxy would stay
        // in place for other tests in the same process.
        AppSdk.getDelegate().registerDeviceIdResolver(new DeviceIdProvider());
    }

    private static void useChannel(String channel) {
        // One dynamic-proxy handler implements all of SdkConfig. getChannel returns the given
        // channel and every other method returns null, so only methods with object return types
        // can be called on it.
        SdkConfig config = (SdkConfig) Proxy.newProxyInstance(SdkConfig.class.getClassLoader(), new Class<?>[]{SdkConfig.class},
                (proxy, method, args) -> "getChannel".equals(method.getName()) ? channel : null);
        // registerDeviceIdResolver accepts the config proxy, which then supplies the channel the
        // checker reads.
        AppSdk.getDelegate().registerDeviceIdResolver(config);
    }

    @Test
    public void aRestrictedChannelCountsAsCompromised() {
        useChannel("review");
        // The "review" channel alone is enough for the checker to report compromised.
        assertTrue(DeviceIntegrityChecker.INSTANCE.isCompromised());
    }

    @Test
    public void theEnvironmentChecksRunOnlyForTheListedChannels() {
        // a debuggable build counts only on a listed platform channel, not on an ordinary one
        ShadowSystemProperties.override("ro.debuggable", "1");
        useChannel("store");
        // With ro.debuggable forced to 1, the ordinary "store" channel still yields false.
        assertFalse(DeviceIntegrityChecker.INSTANCE.isCompromised());
        // The decoded channel is one of the listed ones, so the same debuggable property now makes
        // the check true.
        useChannel(NativeStringDecoder.decodeString(new byte[]{}, 18));
        assertTrue(DeviceIntegrityChecker.INSTANCE.isCompromised());
    }

    @Test
    public void theReflectiveCallFindsAMethodThatTakesAPrimitive() {
        // the installer lookup goes through Reflector; a number argument matches an int parameter
        Character second = app.reflect.Reflector.INSTANCE.setTargetClass(String.class).call("abc", "charAt", 1);
        org.junit.Assert.assertEquals(Character.valueOf('b'), second);
    }
}
