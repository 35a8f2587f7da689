/*
 * Checks an ItemAdapter whose factory turns each data value into a card, or into null when the
 * value has no card. The first test feeds mixed data and watches the adapter's change
 * notifications through an observer. It then creates and binds a holder, and removes data by
 * value. The second test binds a card and clicks it, first while detached and then inside a
 * laid-out RecyclerView. The shared clicked list, filled by TextItem.bindPosition, shows which
 * positions a click reached. Before each click the test expects to count, it resets the static
 * ThrottledClickListener.lastClickTime.
 */
package app.core.ui.feed.list.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.clicks.ThrottledClickListener;
import app.feed.item.CardViewHolder;
import app.feed.item.DelegateItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ItemAdapterTest {

    /**
     * Positions handed to bindPosition, in call order; the click test compares it against [0]
     * after each click.
     */
    private final List<Integer> clicked = new ArrayList<>();

    // A text card for String data; other data has no card
    private class TextItem extends DelegateItem<String> {
        TextItem(String data) {
            super(data);
        }

        @Override
        public void bind(CardViewHolder holder) {
            // Writes the card's data into the text1 view of the platform one-line layout;
            // getViewType returns that layout id, which the tests pass to onCreateViewHolder.
            holder.setText(android.R.id.text1, data);
        }

        @Override
        public int getViewType() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void bindPosition(CardViewHolder holder, int position) {
            // Records the position instead of binding anything, so the click test can see whether
            // a click got this far and with which position.
            clicked.add(position);
        }
    }

    private ItemAdapter newAdapter() {
        // Non-String data yields null, so of "first", 42 and "second" only the two strings are
        // expected to get cards.
        return new ItemAdapter(data -> data instanceof String ? new TextItem((String) data) : null);
    }

    @Test
    public void addsOnlyDataWithACardAndBindsIt() {
        ItemAdapter adapter = newAdapter();
        // Arrays let the anonymous observer hand values back to the test; removed starts at -1 so
        // a removal that is never reported fails the check for position 0.
        final int[] inserted = new int[2];
        final int[] removed = {-1};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] = positionStart;
                inserted[1] = itemCount;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                removed[0] = positionStart;
            }
        });
        // 42 has no card, so added is 2, and the two strings land at positions 0 and 1 in one
        // insert of count 2 starting at 0.
        int added = adapter.addItems(Arrays.asList("first", 42, "second"));

        assertEquals(2, added);
        // the list is told of the two new cards from the first position
        assertEquals(0, inserted[0]);
        assertEquals(2, inserted[1]);
        assertEquals(2, adapter.getItemCount());
        assertEquals(android.R.layout.simple_list_item_1, adapter.getItemViewType(1));

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The holder is created for the view type of position 1 and bound to position 1, so its
        // text must be "second".
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        adapter.onBindViewHolder(holder, 1);
        assertEquals("second", ((TextView) holder.itemView.findViewById(android.R.id.text1)).getText().toString());

        // Removing "first" shifts "second" from position 1 to 0; rebinding the same holder at 0
        // shows that the list and the views agree.
        adapter.removeItem("first");
        assertEquals(1, adapter.getItemCount());
        // the list is told which card left
        assertEquals(0, removed[0]);
        assertEquals("second", adapter.items.get(0));
        adapter.onBindViewHolder(holder, 0);
        assertEquals("second", ((TextView) holder.itemView.findViewById(android.R.id.text1)).getText().toString());
        // A value that is not in the list changes nothing: the count stays 1.
        adapter.removeItem("missing");
        assertEquals(1, adapter.getItemCount());
    }

    @Test
    public void clickReachesTheCardOnlyInsideTheListAndOncePerQuickTaps() throws InterruptedException {
        ItemAdapter adapter = newAdapter();
        adapter.addItems(Arrays.asList("only"));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);

        // Not attached to a RecyclerView: the holder has no adapter position, so the click does nothing
        ThrottledClickListener.lastClickTime = 0;
        holder.itemView.performClick();
        assertEquals(0, clicked.size());

        // In a laid out list the click reaches the card with its position
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        // Measuring and laying out at 100 by 100 makes the RecyclerView create and attach a child
        // for position 0, so getChildAt(0) exists and has an adapter position.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 100);
        // Resetting the static time lets this click pass the throttle, whatever the earlier
        // detached click left there.
        ThrottledClickListener.lastClickTime = 0;
        list.getChildAt(0).performClick();
        assertEquals(Arrays.asList(0), clicked);

        // a second tap soon after the first is dropped
        Thread.sleep(5);
        // Only about 5 ms after the counted click, so the throttle drops this one and clicked
        // stays [0].
        list.getChildAt(0).performClick();
        assertEquals(Arrays.asList(0), clicked);
    }
}
