/*
 * Tests the hot-word home-screen widget: RemoteViews rendered from cached words, the shouldUpdate
 * time gate, unique WorkManager scheduling, the refresh broadcast's receiver, and the full update
 * work that fetches words and redraws a placed widget. WidgetRefresher keeps its items, cache and
 * last update time in companion state that outlives a test, so each test sets the state it relies
 * on. Tests that schedule work first swap in a WorkManager bound to this test's application, then
 * look up the unique work by the name StringDecoder returns.
 */
package app.widget.refresh;

import static app.coroutines.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import app.activity.tracker.util.AppContextHolder;
import app.ads.core.util.Resource;
import app.auth.login.FeedItem;
import app.auth.login.LoginSession;
import app.pages.navigation.DisplaySettings;
import com.app.widget.WidgetProvider;
import app.strings.StringDecoder;
import com.n.h.ActionReceiver;
import com.yzs.dorsalin.R;

/** The hot-word widget (com.app.widget.WidgetProvider): its views, its refresh gate and its update work. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetRefresherTest {

    /**
     * Builds feed items that carry only a hot word.
     */
    private static List<FeedItem> words(String... words) {
        List<FeedItem> items = new ArrayList<>();
        for (String word : words) {
            FeedItem item = new FeedItem();
            item.setHotWord(word);
            items.add(item);
        }
        return items;
    }

    /**
     * Sets the shared items, builds the RemoteViews through await around the suspending
     * createRemoteViews, and applies them into a throwaway parent so the text can be read.
     */
    private static View render(List<FeedItem> items) throws Exception {
        WidgetRefresher.Companion.setItems(items);
        Application app = RuntimeEnvironment.getApplication();
        RemoteViews views = await(c -> new WidgetRefresher().createRemoteViews(app, c));
        return views.apply(app, new FrameLayout(app));
    }

    @Test
    public void showsTwoDifferentHotWords() throws Exception {
        List<String> words = Arrays.asList("alpha", "beta", "gamma");
        // Three words give two distinct picks, whichever two are chosen.
        View view = render(words("alpha", "beta", "gamma"));
        String first = ((TextView) view.findViewById(R.id.z7l)).getText().toString();
        String second = ((TextView) view.findViewById(R.id.h7c)).getText().toString();
        assertTrue(words.contains(first));
        assertTrue(words.contains(second));
        assertNotEquals(first, second);
    }

    @Test
    public void fewerThanTwoWordsLeaveTheLayoutAsItIs() throws Exception {
        View view = render(words("alpha"));
        // With a single word, the text view keeps the empty text from its layout.
        assertEquals("", ((TextView) view.findViewById(R.id.z7l)).getText().toString());
    }

    @Test
    public void refreshesAtMostOncePerInterval() {
        // A last update of -1 lets the first check pass. Passing records the current time, so an
        // immediate second check with the same 10 s interval fails.
        WidgetRefresher.Companion.setLastUpdate(-1L);
        assertTrue(WidgetRefresher.shouldUpdate(10L));
        assertFalse(WidgetRefresher.shouldUpdate(10L));
        // The gate works in seconds: 11 s ago is past the 10 s interval, so it opens once more and
        // then closes again.
        WidgetRefresher.Companion.setLastUpdate(System.currentTimeMillis() / 1000 - 11);
        assertTrue(WidgetRefresher.shouldUpdate(10L));
        assertFalse(WidgetRefresher.shouldUpdate(10L));
    }

    @Test
    public void schedulesTheUpdateWorkOncePerInterval() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The test WorkManager must be in place before anything schedules work.
        useTestWorkManager(app);
        String name = StringDecoder.decode(new byte[]{}, 220);

        // Schedules the update as unique work, which leaves exactly one enqueued entry under the
        // name.
        WidgetRefresher.updateNow(app, 60L);
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());

        // within the interval the queued update is not replaced
        WidgetRefresher.enqueueWork(app, 1);
        assertEquals(work.get(0).getId(), WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().get(0).getId());
        // past it, the next update replaces it
        WidgetRefresher.Companion.setLastUpdate(System.currentTimeMillis() / 1000 - 11);
        WidgetRefresher.enqueueWork(app, 1);
        assertNotEquals(work.get(0).getId(), WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().get(0).getId());
    }

    @Test
    public void refreshButtonBroadcastsToADeclaredReceiver() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The saved intent's component must be a receiver declared in the manifest, or
        // getReceiverInfo throws NameNotFoundException.
        PendingIntent pending = ActionReceiver.Companion.createPendingIntent(app, "refresh");
        ComponentName receiver = Shadows.shadowOf(pending).getSavedIntent().getComponent();
        assertEquals(ActionReceiver.class.getName(), app.getPackageManager().getReceiverInfo(receiver, 0).name);
    }

    @Test
    public void updateWorkFillsTheHotWordsAndRedrawsThePlacedWidget() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.INSTANCE.init(app);
        // Publishes a session with an auth code as a successful result before the update work
        // runs.
        LoginSession session = new LoginSession("StringDecoder_226");
        session.setAuthCode(new LoginSession.AuthCode("app1", "sub"));
        DisplaySettings.getInstance().getResultLiveData().setValue(Resource.success(session));
        useTestWorkManager(app);
        // Stale words are cached first so the test can tell that the fetch replaced them.
        WidgetRefresher.Companion.setItems(words("stale", "old"));
        ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(app));
        // Places one widget of the provider with the ed3 layout, and its id is used later to read
        // the drawn views.
        int id = widgets.createWidgets(WidgetProvider.class, R.layout.ed3, 1)[0];
        WidgetRefresher.Companion.setLastUpdate(-1L);

        WidgetRefresher.schedule(app, 0L);
        String name = StringDecoder.decode(new byte[]{}, 220);
        // The first work's id is kept so the loop below can detect when a newer work replaces it.
        UUID first = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().get(0).getId();
        // by the time the update runs, its interval has passed: once done it queues the next one
        WidgetRefresher.Companion.setLastUpdate(-1L);
        // Polls for up to 5 s, idling the main looper, until the unique work's id changes.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end && WorkManager.getInstance(app)
                .getWorkInfosForUniqueWork(name).get().get(0).getId().equals(first)) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(WorkInfo.State.ENQUEUED, WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().get(0).getState());
        // the fetched words replace the ones cached before
        assertTrue(WidgetRefresher.Companion.getCache().getItems().size() >= 2);
        assertFalse("stale".equals(WidgetRefresher.Companion.getCache().getItems().get(0).getHotWord()));
        // firstWord waits for the redraw, so an empty result means the widget was never redrawn.
        assertFalse(firstWord(widgets, id).isEmpty());
    }

    @Test
    public void placingTheWidgetDrawsTheCachedHotWordsAndQueuesItsRefresh() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        useTestWorkManager(app);
        WidgetRefresher.Companion.setLastUpdate(-1L);
        WidgetRefresher.Companion.setItems(words("alpha", "beta"));
        ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(app));
        // Placing the widget runs the provider's update, which draws the cached words and leaves
        // one refresh work queued.
        int id = widgets.createWidgets(WidgetProvider.class, R.layout.ed3, 1)[0];
        assertTrue(Arrays.asList("alpha", "beta").contains(firstWord(widgets, id)));
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork(StringDecoder.decode(new byte[]{}, 220)).get().size());
    }

    /** A WorkManager of this test's application (initialize keeps the first one the JVM made). */
    private static void useTestWorkManager(Application app) {
        // setExecutor(Runnable::run) runs workers inline on the calling thread. The task executor
        // is a single background thread, which is why the other tests poll for results.
        Configuration config = new Configuration.Builder().setExecutor(Runnable::run)
                .setTaskExecutor(Executors.newSingleThreadExecutor()).build();
        // After setDelegate, getInstance returns this instance for the rest of the run.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config,
                new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
    }

    /** The placed widget's first hot word, once drawn (within 5 s). */
    private static String firstWord(ShadowAppWidgetManager widgets, int id) throws InterruptedException {
        // The view is looked up again on every pass so a later redraw is seen. The method returns
        // the empty text if none arrives within 5 s.
        long end = System.currentTimeMillis() + 5000;
        TextView word = widgets.getViewFor(id).findViewById(R.id.z7l);
        while (System.currentTimeMillis() < end && word.getText().length() == 0) {
            Thread.sleep(10);
            word = widgets.getViewFor(id).findViewById(R.id.z7l);
        }
        return word.getText().toString();
    }
}
