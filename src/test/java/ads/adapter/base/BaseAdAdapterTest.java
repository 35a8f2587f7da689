/*
 * Checks that BaseAdAdapter holds a load back by its configured delay. Right after loadAD the
 * request is still idle. Only after the main looper has run past the delay is the load dispatched,
 * and a type no agent serves then ends in the failed state.
 */
package ads.adapter.base;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseAdAdapterTest {

    @Test
    public void aLoadHeldByTheAdaptersDelayIsDispatchedOnceTheDelayHasPassed() {
        BaseAdAdapter adapter = new BaseAdAdapter() {
            @Override
            public String getName() {
                return "delayed";
            }

            @Override
            public void checkAD(AdRequest request) {
            }
        };
        // The looper is later advanced by one second, which is enough for this delay to pass.
        adapter.setDelayLoadAdTime(1);
        // a type no agent serves: the dispatch fails it
        AdRequest request = AdModuleRule.request(601, "none", "delayed-code");
        adapter.loadAD(request);
        // Idle here shows that loadAD only scheduled the load and did not dispatch it.
        assertEquals(AdRequest.STATE_IDLE, request.getState());

        // Advancing the paused main looper by one second runs the delayed load.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(AdRequest.STATE_FAILED, request.getState());
    }
}
