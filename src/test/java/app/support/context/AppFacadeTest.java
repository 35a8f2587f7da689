/*
 * Checks AppFacade's lookup of services by interface. CallbackListener resolves to
 * ProviderServiceImpl and is cached, so two builds return one object, while ConfigProvider is
 * built anew on each request.
 */
package app.support.context;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.browser.common.feature.callback.CallbackListener;
import app.config4.ConfigProvider;
import app.service.provider.ProviderServiceImpl;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppFacadeTest {

    @Test
    public void aServiceIsFoundByItsInterfaceAndKeptWhenCached() {
        // Two separate builder calls, so getting the same object back can only come from caching
        // inside AppFacade.
        CallbackListener first = AppFacade.builderFor(CallbackListener.class).create();
        CallbackListener second = AppFacade.builderFor(CallbackListener.class).create();

        assertTrue(first instanceof ProviderServiceImpl);
        assertSame(first, second);
        // a service without cache = 2 is built anew for each request
        assertNotSame(AppFacade.builderFor(ConfigProvider.class).create(), AppFacade.builderFor(ConfigProvider.class).create());
    }
}
