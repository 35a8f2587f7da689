/*
 * Checks, under Robolectric, that raising ConfigManager's enabled state schedules ClockTask and
 * WidgetUpdateWorker as unique work only when a StatusWidgetProvider widget is bound. setUp hands
 * the application to AppContextHolder, installs a WorkManager built for this test's context and
 * runs StatsInitializer. All of this happens before any test changes the enabled state, because
 * the scheduling reacts to that change. Each test then looks up the unique work named after each
 * worker class.
 */
package app.startup.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.Executors;

import app.activity.tracker.ConfigManager;
import app.activity.tracker.util.AppContextHolder;
import app.clock.timer.ClockTask;
import app.clock.timer.WidgetUpdateWorker;
import com.talnovo.widget.StatusWidgetProvider;

/**
 * The stats plugin's observer of the enabled state: once the app is enabled, a placed search/clock
 * widget is redrawn and its minute clock and hot-word list tasks are scheduled; with no widget
 * placed nothing is scheduled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogFlushObserverTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.INSTANCE.init(app);
        // a WorkManager of this test's context (initialize keeps the first one the JVM made)
        Configuration config = new Configuration.Builder().setExecutor(Runnable::run)
                .setTaskExecutor(Executors.newSingleThreadExecutor()).build();
        // The executor runs work inline (Runnable::run), so work enqueued in reaction to setValue
        // exists as soon as setValue returns. The single-thread task executor answers the blocking
        // queries made in scheduled.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config,
                new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
        // Runs after the delegate is set, so any work it schedules lands in this test's
        // WorkManager.
        new StatsInitializer().init(app, app, true);
    }

    /**
     * Unique work is keyed by the class's full name. get() blocks until the task executor answers,
     * and an empty list means nothing was enqueued under that name.
     */
    private List<WorkInfo> scheduled(Class<?> task) throws Exception {
        return WorkManager.getInstance(app).getWorkInfosForUniqueWork(task.getName()).get();
    }

    @Test
    public void enabledAppSchedulesThePlacedWidgetsTasks() throws Exception {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // The shadow refuses binds until they are allowed. Binding id 7 places one widget of the
        // provider.
        shadowOf(manager).setAllowedToBindAppWidgets(true);
        manager.bindAppWidgetIdIfAllowed(7, new ComponentName(app, StatusWidgetProvider.class));

        // Starting from false makes the later true a real change. The empty check then shows that
        // nothing was scheduled while the app was disabled.
        ConfigManager.getInstance().getEnabledState().setValue(false);
        assertTrue(scheduled(ClockTask.class).isEmpty());
        ConfigManager.getInstance().getEnabledState().setValue(true);

        // Index 0 is the single entry under each unique name. ENQUEUED shows the work was accepted
        // and is waiting to run.
        assertEquals(WorkInfo.State.ENQUEUED, scheduled(ClockTask.class).get(0).getState());
        assertEquals(WorkInfo.State.ENQUEUED, scheduled(WidgetUpdateWorker.class).get(0).getState());
    }

    @Test
    public void withoutWidgetNothingIsScheduled() throws Exception {
        // No widget id is bound in this test, so enabling alone must enqueue neither worker.
        ConfigManager.getInstance().getEnabledState().setValue(true);

        assertTrue(scheduled(ClockTask.class).isEmpty());
        assertTrue(scheduled(WidgetUpdateWorker.class).isEmpty());
    }
}
