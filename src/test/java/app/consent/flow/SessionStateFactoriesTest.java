package app.consent.flow;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.activity.tracker.util.AppContextHolder;
import app.di.provider.AppResources;
import com.tencent.mmkv.MMKV;
import config.refresh.RefreshManager;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SessionStateFactoriesTest {

    private static Object first(SessionState state) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> FlowKt.first(state.getFlow(), cont));
    }

    @Test
    public void statesFollowTheNetworkAndTheRefreshSwitch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.INSTANCE.init(app);
        MMKV.initialize(app);
        AppResources.INSTANCE.setProvider(() -> app);
        // no config yet: the refresh manager turns its switch off
        RefreshManager.INSTANCE.refresh();

        SessionState connection = ConnectionStateFactory.INSTANCE.invoke();
        // the gate's delay: 0, since the connectivity service's name is hidden text and the
        // gate's network check finds no service
        assertEquals(0L, connection.getTimeoutMillis());
        assertEquals(Boolean.TRUE, first(connection));

        SessionState refresh = LiveSessionStateFactory.INSTANCE.invoke();
        assertEquals(0L, refresh.getTimeoutMillis());
        // the refresh switch's current state, as the refresh manager last set it
        assertEquals(Boolean.FALSE, first(refresh));
    }
}
