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

import java.lang.reflect.Proxy;

import app.device.id2.DeviceIdProvider;
import app.di.provider.AppResources;
import app.di.ApplicationProvider;
import app.deviceinfo.AppSdk;
import app.session3.SdkConfig;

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
        AppSdk.getDelegate().registerDeviceIdResolver(new DeviceIdProvider());
    }

    private static void useChannel(String channel) {
        SdkConfig config = (SdkConfig) Proxy.newProxyInstance(SdkConfig.class.getClassLoader(), new Class<?>[]{SdkConfig.class},
                (proxy, method, args) -> "getChannel".equals(method.getName()) ? channel : null);
        AppSdk.getDelegate().registerDeviceIdResolver(config);
    }

    @Test
    public void aRestrictedChannelCountsAsCompromised() {
        useChannel("review");
        assertTrue(DeviceIntegrityChecker.INSTANCE.isCompromised());
    }

    @Test
    public void theEnvironmentChecksRunOnlyForTheListedChannels() {
        // an ordinary channel is neither restricted nor one of the listed platform channels
        useChannel("store");
        assertFalse(DeviceIntegrityChecker.INSTANCE.isCompromised());
    }
}
