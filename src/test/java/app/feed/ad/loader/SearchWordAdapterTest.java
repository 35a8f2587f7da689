/*
 * Exercises the search-word adapter under Robolectric. WordPair items get a view type that keys
 * the registry to the word binder, and a holder created and bound for that type shows the pair's
 * word. Removing an item shifts the remaining words forward. A second case gives the adapter a
 * plain String, for which no binder exists.
 */
package app.feed.ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.dp.adapter.ItemViewHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SearchWordAdapterTest {

    @Test
    public void showsSearchWordsAndRemovesThem() {
        SearchWordAdapter adapter = new SearchWordAdapter(RuntimeEnvironment.getApplication());
        WordPair first = new WordPair("weather", "w");
        adapter.setItems(Arrays.asList(first, new WordPair("news", "n")));

        assertEquals(2, adapter.getItemCount());
        // The view type doubles as the key into registry.items, so the word binder must sit under
        // it.
        int type = adapter.getItemViewType(1);
        assertSame(adapter.wordItem, adapter.registry.items.get(type));

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        ItemViewHolder holder = adapter.createViewHolder(parent, type);
        adapter.bindViewHolder(holder, 1);
        TextView word = holder.itemView.findViewById(com.bytedance.sdk.dp.R.id.ttdp_search_word);
        assertEquals("news", word.getText().toString());

        // Removing index 0 drops "weather". Index 5 lies past the one remaining item, and the
        // count staying at 1 shows it changes nothing.
        adapter.remove(0);
        adapter.remove(5);
        assertEquals(1, adapter.getItemCount());
        adapter.bindViewHolder(holder, 0);
        assertEquals("news", word.getText().toString());
    }

    @Test
    public void dataOfNoBinderGetsNoWordView() {
        SearchWordAdapter adapter = new SearchWordAdapter(RuntimeEnvironment.getApplication());
        List<Object> items = new ArrayList<>();
        items.add("not a word");
        adapter.setItems(items);

        // No binder claims a String, so its view type is 0, and a holder made and bound for type 0
        // still has no word view.
        assertEquals(0, adapter.getItemViewType(0));
        ItemViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(null, holder.itemView.findViewById(com.bytedance.sdk.dp.R.id.ttdp_search_word));
    }
}
