/*
 * Tests that a TextChainLoader turns a list response into the widget's items and reports each
 * outcome to both a WidgetAnswers callback and the params' IDPDrawListener. The loader() helper
 * wires the loader to a TextChainComponent that points back at it as its adapter. The listener
 * writes failures into the callback's own answers list and start or success into heard, so each
 * test can check the order of reports across both. Two tests call ListLoadCallback.onSuccess
 * directly with loading set to true, and the offline test drives load through the main looper.
 */
package app.widget.textchain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.dp.DPWidgetTextChainParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.WidgetAnswers;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.feed.core.AppContextHolder;
import app.feed.model.FeedItem;
import app.net.response.ListResponse;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TextChainLoaderTest {

    final WidgetAnswers callback = new WidgetAnswers();
    /**
     * The same list object as the callback's answers, so the loader's callback reports and the
     * listener's "fail" lines end up in one ordered list.
     */
    final List<Object> results = callback.answers;
    /**
     * Only start and success reports go here, which keeps them apart from the failure order
     * checked in results.
     */
    final List<String> heard = new ArrayList<>();

    TextChainLoader loader() {
        // Set first, so that code reading AppContextHolder.appContext during the test gets the
        // Robolectric application.
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        DPWidgetTextChainParams params = DPWidgetTextChainParams.obtain().scene("chain").listener(new IDPDrawListener() {
            @Override
            public void onDPRequestFail(int code, String msg, Map<String, Object> map) {
                // Failures go into results rather than heard, so the offline test can see that the
                // callback's "error -4" comes before the listener's "fail -4".
                results.add("fail " + code);
            }

            @Override
            public void onDPRequestStart(Map<String, Object> map) {
                heard.add("start");
            }

            @Override
            public void onDPRequestSuccess(List<Map<String, Object>> list) {
                heard.add("success " + list.size());
            }
        });
        TextChainLoader loader = new TextChainLoader();
        loader.chainParams = params;
        // The component and the loader point at each other: the component holds the loader as
        // adapter and the loader holds the component as state.
        loader.state = new TextChainComponent("chain", params, callback);
        loader.state.adapter = loader;
        return loader;
    }

    /**
     * The tests use typeId 49 for a cell that is kept as an article and 1871 for one that is
     * dropped.
     */
    static FeedItem item(int typeId, String title) {
        FeedItem item = new FeedItem();
        item.typeId = typeId;
        item.title = title;
        return item;
    }

    @Test
    public void loadedArticlesBecomeTheChainsItemsAndOtherCellsAreLeftOut() {
        TextChainLoader loader = loader();
        // onSuccess is expected to clear this, so it is set first to give the assertFalse below a
        // change to detect.
        loader.loading = true;
        ListResponse response = new ListResponse();
        // One kept cell and one dropped cell: items should hold one entry while the listener still
        // hears "success 2".
        response.data = new ArrayList<>(List.of(item(49, "article"), item(1871, "live room")));

        new ListLoadCallback(loader, callback).onSuccess(response);

        assertFalse(loader.loading);
        assertEquals(1, loader.state.items.size());
        assertEquals("article", loader.state.items.get(0).title);
        // The first answer given to the callback is the component itself.
        assertSame(loader.state, results.get(0));
        // every loaded cell is reported to the widget's listener
        assertEquals(List.of("success 2"), heard);

        // the widget's data items open the draw player on their article with the chain's listener
        loader.state.getApiDatas().get(0).enterDetail();
        assertEquals(DPDrawPlayActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        // The draw player's static fields carry the opened item and the listener, so they can be
        // checked without running the activity.
        assertSame(loader.state.items.get(0), DPDrawPlayActivity.oo0OoO);
        assertSame(loader.chainParams.mListener, DPDrawPlayActivity.o0O00);
    }

    @Test
    public void anOfflineLoadFailsThroughTheCallbackAndTheListener() {
        // the connectivity service is looked up by a hidden name: the request fails as offline (-4)
        TextChainLoader loader = loader();
        // The request result is posted to the main looper, so nothing is reported until it is
        // idled below.
        loader.load(callback);
        // Idling for a second runs the posted failure so that loading, results and heard can be
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

        assertFalse(loader.loading);
        assertEquals(List.of("error -4", "fail -4"), results);
        assertEquals(List.of("start"), heard);
    }

    @Test
    public void aPageWithoutArticlesEndsTheLoadAsAnError() {
        TextChainLoader loader = loader();
        loader.loading = true;
        ListResponse response = new ListResponse();
        // Only a dropped cell, so no articles are left and the load ends as error -3 instead of a
        // success.
        response.data = new ArrayList<>(List.of(item(1871, "live room")));

        new ListLoadCallback(loader, callback).onSuccess(response);

        assertFalse(loader.loading);
        assertEquals(List.of("error -3"), results);
    }
}
