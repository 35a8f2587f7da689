package app.feed.ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import app.feed.core.AppContextHolder;
import app.feed.model.FeedItem;
import app.feed.model.Subtitle;

/** The related news list of a detail page: at most N news shown (ads between them kept), each kind in its binder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RelatedNewsAdapterTest {

    private static FeedItem item(boolean video) {
        FeedItem item = new FeedItem();
        item.visible = video;
        return item;
    }

    @Test
    public void showsEntriesUpToTheMaximumOfNewsAndAllWithoutOne() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        RelatedNewsAdapter adapter = new RelatedNewsAdapter(RuntimeEnvironment.getApplication());
        adapter.setItems(Arrays.asList(item(false), new Subtitle(), item(true), item(false)));

        assertEquals(4, adapter.getItemCount());
        adapter.maxItemCount = 2;
        // two news and the ad slot between them
        assertEquals(3, adapter.getItemCount());
        adapter.maxItemCount = 9;
        assertEquals(4, adapter.getItemCount());

        // each entry finds its own binder
        for (int i = 0; i < 4; i++) {
            assertTrue(adapter.getItemViewType(i) > 0);
        }
        assertEquals(adapter.registry.items.indexOfValue(adapter.relatedItem) + 1, adapter.getItemViewType(0));
        assertEquals(adapter.registry.items.indexOfValue(adapter.headerItem) + 1, adapter.getItemViewType(1));
        assertEquals(adapter.registry.items.indexOfValue(adapter.loadMoreItem) + 1, adapter.getItemViewType(2));
    }
}
