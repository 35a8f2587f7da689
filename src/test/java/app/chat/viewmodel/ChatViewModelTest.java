package app.chat.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import ads.cpu.feed.ItemPair;
import app.activity.tracker.util.AppContextHolder;
import app.main.feature.chat.data.ChatRepository;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChatViewModelTest {

    @Test
    public void adRowsFollowThePageSizesAndCarryTheOffsetIntoTheNextPage() {
        AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        ChatViewModel viewModel = new ChatViewModel(new ChatRepository());

        // First page: an ad after the first item, then after every three.
        List<Object> first = viewModel.paginate(true, Arrays.<Object>asList("a", "b", "c", "d", "e"));
        assertEquals(7, first.size());
        assertTrue(first.get(1) instanceof ItemPair);
        assertTrue(first.get(5) instanceof ItemPair);

        // The next page goes on counting from the last ad: two more items before the next one.
        List<Object> next = viewModel.paginate(false, Arrays.<Object>asList("f", "g", "h", "i", "j"));
        assertEquals(6, next.size());
        assertTrue(next.get(2) instanceof ItemPair);
        assertEquals("f", next.get(0));

        // A reset starts the counting over as on the first page.
        assertTrue(viewModel.paginate(true, Arrays.<Object>asList("a", "b")).get(1) instanceof ItemPair);
    }
}
