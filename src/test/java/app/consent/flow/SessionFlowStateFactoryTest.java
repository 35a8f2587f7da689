/*
 * Reads the first value of the combined session flow from SessionFlowStateFactory and checks its
 * side effects. A task queued with AppSdk.postPendingTask must run, a first_launch entry must
 * appear in the permission_helper preferences, and RefreshManager must end up disabled. The SDK
 * init state is forced true before the flow is read and restored afterwards, because
 * initStateLiveData is static and shared with other tests.
 */
package app.consent.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicBoolean;

import app.activity.tracker.util.AppContextHolder;
import app.cache.AppSdk;
import app.di.provider.AppResources;
import com.tencent.mmkv.MMKV;
import config.refresh.RefreshManager;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SessionFlowStateFactoryTest {

    @Test
    public void theFlowRunsTheQueuedSdkStartThenLetsTheLaunchGo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.INSTANCE.init(app);
        MMKV.initialize(app);
        // The provider hands the test application to any code that asks AppResources for it.
        AppResources.INSTANCE.setProvider(() -> app);
        AtomicBoolean ran = new AtomicBoolean();
        // The task only sets a flag, so ran shows whether the flow ran the queued work.
        AppSdk.postPendingTask(() -> ran.set(true));

        SessionState state = SessionFlowStateFactory.INSTANCE.invoke();
        // no network is seen (the connectivity service's name is hidden): no wait
        assertEquals(0L, state.getTimeoutMillis());
        // the SDK has started: the config guard the flow works out afresh turns off
        Boolean sdkState = AppSdk.initStateLiveData.getValue();
        AppSdk.initStateLiveData.setValue(true);
        // The switch is turned on first, so reading it as false afterwards proves the flow turned
        // it off.
        RefreshManager.INSTANCE.setEnabled(true);
        try {
            // runBlocking waits for the flow's first value, which the test expects to be true.
            Object first = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> FlowKt.first(state.getFlow(), cont));

            assertEquals(Boolean.TRUE, first);
            assertTrue(ran.get());
            assertTrue(app.getSharedPreferences("permission_helper", Context.MODE_PRIVATE).contains("first_launch"));
            assertFalse(RefreshManager.INSTANCE.isEnabled());
        } finally {
            AppSdk.initStateLiveData.setValue(sdkState);
        }
    }
}
