/*
 * Runs ConsentFlowManager.start against the MockWebServer that ServerRule manages. The flow must
 * request /api/user, answer true exactly once to the callback, and keep the returned user in
 * DataRepository. setUp initialises the app context, MMKV and AppResources, and clears the prefs
 * store so no stored value from earlier changes the outcome.
 */
package app.consent.flow2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.activity.tracker.util.AppContextHolder;
import app.data.repo.DataRepository;
import app.di.provider.AppResources;
import app.net.config.ServerRule;
import app.prefs.store.PrefsKt;
import com.tencent.mmkv.MMKV;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConsentFlowManagerTest {
    @Rule
    public final ServerRule rule = new ServerRule();
    /**
     * The field reads the rule's server, so enqueued responses and takeRequest use the same
     * instance the rule manages.
     */
    private final MockWebServer server = rule.server;
    private FragmentActivity activity;
    private final List<Boolean> answers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.INSTANCE.init(app);
        MMKV.initialize(app);
        AppResources.INSTANCE.setProvider(() -> app);
        PrefsKt.clear();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void theFlowFetchesTheUserAndAnswersOnce() throws Exception {
        // The body has code 200 and a data object whose id is u1, which the last assertions read
        // back.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"id\":\"u1\"}}"));

        // start queues the user fetch as the SDK's pending task and runs it
        ConsentFlowManager.Companion.getInstance().start(activity, answers::add);
        // takeRequest blocks until a request arrives, so the test goes on only after the fetch has
        // been sent.
        assertEquals("/api/user", server.takeRequest().getPath());
        // Polls up to 1000 rounds of idle plus a 10 ms sleep, about 10 s, because the answer is
        // delivered through the main looper.
        for (int i = 0; i < 1000 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(Collections.singletonList(true), answers);

        // the network check's service name is hidden text, so the timeout is 0 and may answer
        // first; either way the flow answers once, and the fetched user is kept
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The user may be stored after the answer, so a second poll waits for it before its id is
        // read.
        for (int i = 0; i < 1000 && DataRepository.getInstance().getUserValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("u1", DataRepository.getInstance().getUserValue().getData().getId());
        // The list is checked again after the 10 s run, so a second answer from the timeout path
        // would fail here.
        assertEquals(Collections.singletonList(true), answers);
    }
}
