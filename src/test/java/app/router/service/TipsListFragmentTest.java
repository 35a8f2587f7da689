/*
 * Drives ListFragment, the tips page, and ListFragment2, a menu list, inside a Robolectric
 * FragmentActivity. The tips page gets its title through the shared ThreadSafeCache. A test puts a
 * value under a decoded key, and the fragment takes and removes it when created, then shows that
 * title plus a decoded suffix. setUp replaces the cache singleton and AppHolder.application before
 * each test. The tests also cover the list's asynchronous load, expanding and collapsing a card by
 * tapping, the finish button, and a menu tap storing a title in the cache.
 */
package app.router.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.cache.worker.ThreadSafeCache;
import app.common.codec.text.core.StringDecoder;
import app.core2.AppHolder;
import app.db.model.KnowledgeEntity;
import app.db.model.MenuEntry;
import app.main.tips.ui.item.TipItem;
import app.viewmodel2.ListViewModel;
import com.vg.nativecodec.NativeStringDecoder;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TipsListFragmentTest {

    private FragmentActivity activity;

    @Before
    public void setUp() {
        AppHolder.application = RuntimeEnvironment.getApplication();
        // A fresh cache instance for each test keeps one test's title from reaching the next.
        ThreadSafeCache.instance = new ThreadSafeCache();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void tipsPageShowsTheTitleFromTheCacheLoadsItsTipsAndFoldsCards() throws Exception {
        ThreadSafeCache.instance.entries.put(NativeStringDecoder.decode(new byte[]{}, 178), "Sleep");
        ListFragment fragment = new ListFragment();
        // commitNow runs the fragment's creation synchronously, so its binding already exists on
        // the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertEquals("Sleep" + StringDecoder.decode(new byte[]{}, 95), fragment.binding.textView.getText().toString());
        // take removes the entry, so once the fragment has read its title the key holds null.
        assertNull(ThreadSafeCache.instance.take(NativeStringDecoder.decode(new byte[]{}, 178)));

        // the tips database's schema is hidden text: its query fails and the page lists nothing
        ListViewModel viewModel = (ListViewModel) fragment.getViewModel();
        // The load finishes off the main thread and then reaches the view model through the main
        // looper. The loop waits up to 500 × 20 ms = 10 s, idling the looper each time, until
        // items is non-null.
        for (int i = 0; i < 500 && viewModel.items.getValue() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Collections.emptyList(), viewModel.items.getValue());

        List<TipItem> tips = new ArrayList<>();
        tips.add(new TipItem(new KnowledgeEntity("Sleep early", "c", 8), false));
        // Setting the items directly bypasses the database, so the adapter and click handling run
        // against one known tip.
        viewModel.items.setValue(tips);
        assertEquals(1, fragment.getAdapter().getItemCount());
        RecyclerView list = fragment.binding.recyclerView;
        // An exact 480×800 measure and layout make the RecyclerView create and attach its first
        // child, which getChildAt needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Each click toggles the item's expanded flag: false becomes true here, and the second
        // click turns it back to false.
        list.getChildAt(0).performClick();
        assertTrue(tips.get(0).getExpanded());
        list.getChildAt(0).performClick();
        assertFalse(tips.get(0).getExpanded());

        assertFalse(fragment.binding.finishButton.getText().toString().isEmpty());
        // The finish button is expected to finish the host activity.
        fragment.binding.finishButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theTipsPageKeepsItsTitleWhenItsActivityIsRecreatedAndOpensWithoutOne() {
        // The suffix is appended whether or not a title is found, so an untitled page shows the
        // suffix alone.
        String suffix = StringDecoder.decode(new byte[]{}, 95);
        ThreadSafeCache.instance.entries.put(NativeStringDecoder.decode(new byte[]{}, 178), "Sleep");
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ListFragment(), "tips").commitNow();

        // recreate tears the activity down and restores the fragment by its tag. The rebuilt page
        // still shows "Sleep" although the cache entry was already taken, so it cannot have read
        // the title from the cache again.
        controller.recreate();
        ListFragment rebuilt = (ListFragment) controller.get().getSupportFragmentManager().findFragmentByTag("tips");
        assertEquals("Sleep" + suffix, rebuilt.binding.textView.getText().toString());

        // the cached title is gone (taken or expired): the page opens untitled
        ListFragment untitled = new ListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, untitled).commitNow();
        assertEquals(suffix, untitled.binding.textView.getText().toString());
    }

    @Test
    public void menuEntryTapKeepsItsTitleForTheTipsPage() {
        ListFragment2 fragment = new ListFragment2();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // A freshly added ListFragment2 starts with an empty adapter, and the test supplies its
        // one entry.
        assertEquals(0, fragment.getAdapter().getItemCount());

        List<Object> entries = new ArrayList<>();
        // The MenuEntry's last argument is a Kotlin function returning Unit, given a no-op here.
        entries.add(new MenuEntry(0, "Sleep", "", () -> kotlin.Unit.INSTANCE));
        fragment.getAdapter().setList(entries);
        // ItemClickHandler is called directly for position 0 rather than through a real tap, with
        // a bare new View as the clicked view.
        new ItemClickHandler(fragment).onItemClick(fragment.getAdapter(), new View(activity), 0);

        // the title is stored under one hidden key and the tips page reads another
        assertEquals("Sleep", ThreadSafeCache.instance.take(StringDecoder.decode(new byte[]{}, 198)));
        // The menu tap stores the title without finishing the host activity.
        assertFalse(activity.isFinishing());
    }
}
