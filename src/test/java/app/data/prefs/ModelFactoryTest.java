/*
 * Checks two parts of ModelFactory. registerSelectors tells an XMultiTypeAdapter which row holder
 * each FeedItem gets, and moveMatchingToFront reorders a list. Before each test, setUp installs a
 * test binder mapper and gives AppContextHolder the application. The first test sets five items
 * and builds a holder from each position's view type, comparing holder classes. It then clicks the
 * ad card's close button and rebinds to see the card hide.
 */
package app.data.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.refresh.recycler.XMultiTypeAdapter;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.activity.tracker.util.AppContextHolder;
import app.auth.login.FeedItem;
import app.fontscale.adapter.CardAdapter;
import app.fontscale.adapter.FontScaleAdapter;
import app.fontscale.adapter.ImageItemAdapter;
import app.fontscale.adapter.TextItemAdapter;
import app.fontscale.adapter.TileAdapter;
import app.ui.binding2.FontScaleBinding;
import app.ui.main.binding.layouts.NewsListTestBinderMapper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ModelFactoryTest {

    @Before
    public void setUp() throws Exception {
        NewsListTestBinderMapper.install();
        AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds a FeedItem with a title, a type, and an image list of images URL entries numbered
     * from 0.
     */
    private static FeedItem item(String title, int type, int images) {
        FeedItem item = new FeedItem();
        item.setTitle(title);
        item.setType(type);
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < images; i++) urls.add("http://localhost/" + i);
        item.setImgList(urls);
        return item;
    }

    @Test
    public void feedItemsPickTheirRowByTypeThenByImageCount() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        XMultiTypeAdapter adapter = new XMultiTypeAdapter();
        ModelFactory.INSTANCE.registerSelectors(activity, adapter);
        // Here types 3 and 4 give the card and large-image ad rows. Type 0 picks by image count: 3
        // images give the image row and 0 the text row. Type 1 with one image gives the tile row.
        adapter.setList(Arrays.asList(item("card", 3, 1), item("ad", 4, 1), item("three", 0, 3),
                item("one", 1, 1), item("text", 0, 0)));

        FrameLayout parent = new FrameLayout(activity);
        Class<?>[] expected = {CardAdapter.CardViewHolder.class, FontScaleAdapter.FontScaleViewHolder.class,
                ImageItemAdapter.ImageItemViewHolder.class, TileAdapter.TileViewHolder.class,
                TextItemAdapter.TextItemViewHolder.class};
        RecyclerView.ViewHolder[] holders = new RecyclerView.ViewHolder[expected.length];
        for (int i = 0; i < expected.length; i++) {
            // Each holder is created from the view type at its own position, so a wrong mapping
            // shows up as a wrong holder class.
            holders[i] = adapter.createViewHolder(parent, adapter.getItemViewType(i));
            assertEquals(expected[i], holders[i].getClass());
        }

        // The large-image ad card hides itself once closed.
        FontScaleAdapter.FontScaleViewHolder holder = (FontScaleAdapter.FontScaleViewHolder) holders[1];
        adapter.bindViewHolder(holder, 1);
        FontScaleBinding binding = (FontScaleBinding) holder.getBinding();
        assertEquals("ad", binding.tvTitle.getText().toString());
        // Closing sets isClose on the FeedItem itself, read back from the adapter's real list at
        // position 1.
        binding.btnClose.performClick();
        assertTrue(((FeedItem) adapter.getRealList().get(1)).isClose());
        // Rebinding after the close hides both the title and the close button.
        adapter.bindViewHolder(holder, 1);
        assertEquals(View.GONE, binding.tvTitle.getVisibility());
        assertEquals(View.GONE, binding.btnClose.getVisibility());
    }

    @Test
    public void firstItemOfTheConfiguredTypeMovesToTheFront() {
        // Two items have type 3. The asserts show c first and a at index 2, where c was, while d,
        // the second type-3 item, stays last.
        List<FeedItem> list = Arrays.asList(item("a", 0, 0), item("b", 1, 1), item("c", 3, 1), item("d", 3, 1));
        List<FeedItem> moved = ModelFactory.INSTANCE.moveMatchingToFront(list);
        assertEquals("c", moved.get(0).getTitle());
        assertEquals("a", moved.get(2).getTitle());
        assertEquals("d", moved.get(3).getTitle());
    }
}
