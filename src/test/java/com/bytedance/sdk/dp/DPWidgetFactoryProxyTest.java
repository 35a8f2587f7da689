/*
 * Checks which widget DPWidgetFactoryProxy builds for news params, and how the universal video
 * path reports an offline failure and filters a page of items. The draw listener and the factory
 * callback write into one shared list, so "error" entries from the callback and "fail" entries
 * from the listener can be checked together.
 */
package com.bytedance.sdk.dp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
import app.feed.drawplay.DrawDataCallback;
import app.feed.drawplay.NativeFeed;
import app.feed.model.FeedItem;
import app.feed.model.PlayerOptions;
import app.feed.newscard.holder.NewsOneTabFragment;
import app.feed.newscard.holder.NewsTabFragment;
import app.net.response.ListResponse;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DPWidgetFactoryProxyTest {

    private final WidgetAnswers callback = new WidgetAnswers();
    /**
     * This is the same list object as the callback's answers, not a copy.
     */
    private final List<Object> events = callback.answers;

    @Test
    public void newsWidgetsAreTheNewsFeeds() {
        DPWidgetFactoryProxy factory = new DPWidgetFactoryProxy();
        DPWidgetNewsParams params = DPWidgetNewsParams.obtain();
        IDPWidget tabs = factory.createNewsTabs(params);
        assertTrue(tabs instanceof NewsTabFragment);
        // The fragment holds the very params object it was created with.
        assertSame(params, ((NewsTabFragment) tabs).params);
        // Even null params yield a one-tab fragment.
        assertTrue(factory.createNewsOneTab(null) instanceof NewsOneTabFragment);
    }

    @Test
    public void universalVideoFailsOfflineAndKeepsOnlyPlayableItemsOfAPage() {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        DPWidgetUniversalParams params = DPWidgetUniversalParams.obtain().scene("home")
                .listener(new IDPDrawListener() {
                    @Override
                    public void onDPRequestFail(int code, String msg, Map<String, Object> map) {
                        events.add("fail " + code);
                    }
                });
        // the connectivity service has a hidden name: the page request fails as offline
        new DPWidgetFactoryProxy().loadUniversalVideo(params, callback);
        // 600 ms of main-looper time lets the failed request post both the callback error and the
        // listener failure, each with code -4.
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        // The list itself is the assertion message, so a failure shows what did arrive.
        assertTrue(events.toString(), events.contains("error -4"));
        assertTrue(events.contains("fail -4"));

        // a page: only the items with a video become the widget's data
        NativeFeed feed = new NativeFeed("home", params, callback);
        app.feed.drawplay.NativeAdLoader loader = new app.feed.drawplay.NativeAdLoader();
        feed.loader = loader;
        loader.feed = feed;
        loader.params = params;
        FeedItem video = new FeedItem();
        video.playback = new PlayerOptions();
        ListResponse page = new ListResponse();
        // Of the two items, only the second has player options, so exactly one item becomes the
        // feed's data.
        page.data = new ArrayList<>(List.of(new FeedItem(), video));
        new DrawDataCallback(loader, callback).onSuccess(page);
        assertSame(feed, callback.element);
        assertEquals(1, feed.getApiDatas().size());

        // a page without any video is an error, and the loader takes the next load
        ListResponse noVideo = new ListResponse();
        noVideo.data = new ArrayList<>(List.of(new FeedItem()));
        // Set to true first, so that reading false afterwards shows the callback cleared it.
        loader.loading = true;
        new DrawDataCallback(loader, callback).onSuccess(noVideo);
        assertTrue(events.contains("error -3"));
        assertFalse(loader.loading);
    }
}
