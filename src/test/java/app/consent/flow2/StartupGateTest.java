/*
 * Checks that StartupGate answers its callback exactly once. It answers after the main looper runs
 * for 10 s, and not again when a profile arrives afterwards. Setup gives AppContextHolder, MMKV
 * and AppResources the Robolectric application before the activity is built.
 */
package app.consent.flow2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.activity.tracker.util.AppContextHolder;
import app.config.remote3.AppSettings;
import app.data.repo.DataRepository;
import app.di.ApplicationProvider;
import app.di.provider.AppResources;
import app.net.event.ApiResponse;
import com.tencent.mmkv.MMKV;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StartupGateTest {

    @Test
    @SuppressWarnings("unchecked")
    public void gateAnswersOnce() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.INSTANCE.init(app);
        MMKV.initialize(app);
        AppResources.INSTANCE.setProvider(new ApplicationProvider() {
            @Override
            public Application getApplication() {
                return app;
            }
        });
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Boolean> answers = new ArrayList<>();

        // the profile or the network-dependent delay (at most 5 s) ends the gate; it answers once
        StartupGate.Companion.getInstance().startGate(activity, answers::add);
        // Ten seconds of looper time covers the delay, so the gate has answered by then, whichever
        // path ended it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(Collections.singletonList(true), answers);

        // the profile arriving later does not answer again
        ((MutableLiveData<ApiResponse<AppSettings>>) DataRepository.getInstance().getProfile())
                .setValue(ApiResponse.success(new AppSettings()));
        // Idling runs any work the new profile value triggers. The list still holding a single
        // true shows the gate ignores the profile once it has answered.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(true), answers);
    }
}
