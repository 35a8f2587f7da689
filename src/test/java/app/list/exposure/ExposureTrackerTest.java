/*
 * Drives ExposureTracker and ExposureScrollListener on a real RecyclerView laid out under
 * Robolectric. fiftyRowList builds a 300 by 500 pixel list of 50 rows, each 100 pixels tall, so
 * five rows fit on screen. The first test scrolls and lays the list out again to see which
 * positions are reported shown or hidden. The second scrolls to the bottom and back, delivering
 * the idle scroll state by hand, to see the end and top callbacks.
 */
package app.list.exposure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExposureTrackerTest {

    @Test
    public void scrollingDownReportsShownItemsAndHidesTheOnesLeavingTheTop() {
        RecyclerView list = fiftyRowList();

        List<Integer> shown = new ArrayList<>();
        List<Integer> hidden = new ArrayList<>();
        ExposureTracker tracker = new ExposureTracker();
        // Each report goes into shown or hidden according to its visibility flag.
        tracker.attach(list, (isVisible, position) -> (isVisible ? shown : hidden).add(position));

        // The initial report with both offsets at zero covers rows 0 to 4, the five rows that fit
        // in 500 pixels.
        tracker.reportVisibleItems(0, 0);
        assertTrue(shown.contains(0));
        assertTrue(shown.contains(4));

        // After a 250-pixel scroll the window spans pixels 250 to 750, that is rows 2 (200 to 300)
        // through 7 (700 to 800). Row 0 has left the top, row 6 has come in and row 4 is still on
        // screen. The list is laid out again before the checks.
        list.scrollBy(0, 250);
        list.layout(0, 0, 300, 500);
        assertTrue(hidden.contains(0));
        assertTrue(shown.contains(6));
        // items still on screen at the bottom are not reported hidden
        assertFalse(hidden.contains(4));
    }

    @Test
    public void aListStoppingAtItsEndAsksForMoreAndBackAtTheTopSaysSo() {
        RecyclerView list = fiftyRowList();
        List<String> edges = new ArrayList<>();
        ExposureScrollListener listener = new ExposureScrollListener() {
            @Override
            public void onReachEnd() {
                edges.add("end");
            }

            @Override
            public void onReachTop() {
                edges.add("top");
            }
        };
        list.addOnScrollListener(listener);

        // 50 rows of 100 pixels make 5000 pixels of content in a 500-pixel view, so the furthest
        // offset is 4500. At 4000 the list is not yet at its end, and the idle state reports
        // nothing.
        list.scrollBy(0, 4000);
        // The idle state is delivered by hand, so each check follows a settled scroll.
        listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(List.of(), edges);

        // Another 500 pixels reaches offset 4500, the bottom, so idle now reports end.
        list.scrollBy(0, 500);
        listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(List.of("end"), edges);

        // Scrolling back 4500 returns to offset 0; idle reports top, and end is not repeated.
        list.scrollBy(0, -4500);
        listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(List.of("end", "top"), edges);
    }

    /**
     * Returns a list that is already measured and laid out, so rows exist before any tracker or
     * scroll call.
     */
    private static RecyclerView fiftyRowList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View v = new View(parent.getContext());
                // Fixed 100-pixel rows make the visible positions follow directly from the scroll
                // offset.
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(v) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 50;
            }
        });
        // The list is attached to the activity at 500 pixels high, then measured and laid out
        // explicitly at 300 by 500.
        activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500));
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 500);
        return list;
    }
}
