/*
 * One Robolectric test takes AdItem2 and ShareDataLoader through success and failure.
 * AdItem2.onSuccess turns the first item of a loaded page into an AdItem that wraps a
 * VideoSingleCardView, clears the render's loading flag and hands the card to the WidgetAnswers
 * callback. The test reads that callback's answers list as results. An empty page, and two
 * requests made through ShareDataLoader, each leave a single error entry in that list.
 */
package app.drama.feed.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.WidgetAnswers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.drama.feed.sdk.core.video.AdItem;
import app.drama.feed.sdk.core.video.AdItem2;
import app.drama.feed.sdk.core.video.AdRender;
import app.feed.core.AppContextHolder;
import app.feed.model.FeedItem;
import app.net.response.ListResponse;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShareDataLoaderTest {

    final WidgetAnswers callback = new WidgetAnswers();
    /**
     * This is the same list object the callback fills, so clearing it between steps resets what
     * each step is checked against.
     */
    final List<Object> results = callback.answers;

    @Test
    public void theFirstLoadedVideoBecomesTheCardAndAnEmptyOrOfflineLoadFails() {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        DPWidgetVideoSingleCardParams params = DPWidgetVideoSingleCardParams.obtain();
        params.mScene = "card";
        AdRender render = new AdRender();
        render.params = params;
        render.sceneKey = "card";
        // Set to true so the test can see onSuccess reset it.
        render.loading = true;
        FeedItem video = new FeedItem();
        video.format = "a video";
        ListResponse response = new ListResponse();
        // A mutable list of two items. Only the first item, the one with a format, becomes the
        // card.
        response.data = new ArrayList<>(List.of(video, new FeedItem()));

        new AdItem2(render, callback).onSuccess(response);

        assertFalse(render.loading);
        AdItem card = (AdItem) results.get(0);
        assertSame(video, card.item);
        assertTrue(card.getView() instanceof VideoSingleCardView);
        // The card's view holds the same item as its model, not a copy.
        assertSame(video, ((VideoSingleCardView) card.getView()).model);

        // an empty page makes no card: the widget hears -3
        results.clear();
        // A ListResponse with no data gives the error -3 answer instead of a card.
        new AdItem2(render, callback).onSuccess(new ListResponse());
        assertEquals(List.of("error -3"), results);

        // the connectivity service is looked up by a hidden name: the request fails as offline (-4)
        results.clear();
        new ShareDataLoader().request(params, callback, 0);
        // Advancing the main looper by a second lets the posted failure reach the callback.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(List.of("error -4"), results);
        // so does a request without the widget's parameters
        results.clear();
        new ShareDataLoader().request(null, callback, 0);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(List.of("error -4"), results);
    }
}
