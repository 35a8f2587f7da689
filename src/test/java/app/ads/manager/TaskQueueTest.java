/*
 * Checks how TaskQueue draws its entries from LoaderConfig's primary result and which slots it
 * accepts. With no result it has no entries; with a FieldList it keeps one entry per code; addItem
 * takes only slots whose type is in the allowed list. Before the allowed add, a WorkManager with
 * do-nothing executors is installed as the delegate, because queuing a slot schedules a worker
 * that must not run here.
 */
package app.ads.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.vg.nativecodec.NativeStringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.activity.tracker.util.AppContextHolder;
import app.ads.core.util.Resource;
import app.book.model.FieldEntry;
import app.book.model.FieldList;
import app.book.model.Slot;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskQueueTest {

    @Test
    public void queuedPlacementsComeFromTheLoadedConfigOncePerCodeAndOnlyOfAllowedTypes() {
        // A null result first shows the queue has nothing when no config is loaded.
        LoaderConfig.getInstance().getPrimaryResult().setValue(null);
        assertFalse(TaskQueue.getInstance().hasEntries());

        // The two feed entries below share one code built from this decoded suffix, which is what
        // makes them duplicates.
        String suffix = NativeStringDecoder.decodeString(new byte[]{}, 161);
        LoaderConfig.getInstance().getPrimaryResult().setValue(Resource.success(new FieldList(Arrays.asList(
                new FieldEntry("feed_1", "native", "945" + suffix),
                new FieldEntry("feed_2", "native", "945" + suffix),
                new FieldEntry("splash", "splash", "887")))));
        List<FieldEntry> unique = TaskQueue.getInstance().getUniqueEntries();
        // The shared code leaves only the first entry, feed_1, and the splash entry is not among
        // the unique entries either.
        assertEquals(1, unique.size());
        assertEquals("feed_1", unique.get(0).getLabel());

        TaskQueue.getInstance().setAllowedTypes(Collections.singletonList("reward"));
        // With only reward allowed, the native slot is refused and nothing is queued for its type.
        assertFalse(TaskQueue.getInstance().addItem(new Slot(7, unique.get(0))));
        assertTrue(TaskQueue.getInstance().getItemsByType("native").isEmpty());

        // an allowed placement is queued; its worker is only scheduled (its run is TaskWorkerTest's)
        AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        // a WorkManager of this test's context (initialize keeps the first one the JVM made)
        Configuration config = new Configuration.Builder().setExecutor(r -> { }).setTaskExecutor(r -> { }).build();
        // setDelegate makes WorkManager's instance lookups return this one; the no-op executors
        // keep the scheduled work from ever running.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(RuntimeEnvironment.getApplication(), config,
                new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
        TaskQueue.getInstance().setAllowedTypes(Collections.singletonList("native"));
        assertTrue(TaskQueue.getInstance().addItem(new Slot(7, unique.get(0))));
        // The queued slot keeps the position it was created with.
        assertEquals(7, TaskQueue.getInstance().getItemsByType("native").get(0).getPosition());
        // The slot is removed by its position and the delegate is cleared, so later tests see
        // neither.
        TaskQueue.getInstance().removeById(7);
        WorkManagerImpl.setDelegate(null);
    }
}
