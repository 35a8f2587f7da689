/*
 * Robolectric test of how NewsDetailPresenter.onRelated passes related news to the bound view. A
 * stub view records the last list it is given, and a dynamic-proxy AdData is placed in the shared
 * ad cache under the presenter's related-ad request. Before that ad exists the list passes through
 * unchanged. Afterwards a Subtitle slot follows the items, while an empty list or a null stays as
 * it is.
 */
package app.feed.ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.ad.loader.AdCacheManager;
import app.ad.loader.AdData;
import app.ad.loader.EventInfo;
import app.feed.model.FeedItem;
import app.feed.model.Subtitle;

/** A detail page's related news: handed to the page, with the related ad's slot after them once an ad is ready. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NewsDetailPresenterTest {

    /**
     * The stub view keeps only the latest related list and ignores ad views.
     */
    static class VideoPage implements DetailVideoView {
        List related;

        @Override
        public void onRelatedLoaded(List list) {
            related = list;
        }

        @Override
        public void onAdViewsLoaded(List list) {
        }
    }

    private static AdData readyAd() {
        // Every AdData call lands in this handler, so the cached ad reports the current time as
        // its creation time, false for every boolean method and null for all else.
        return (AdData) Proxy.newProxyInstance(AdData.class.getClassLoader(), new Class[]{AdData.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("getCreateTime")) {
                        return System.currentTimeMillis();
                    }
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
    }

    @Test
    public void relatedNewsGetTheAdSlotOnlyWhenAnAdIsReady() {
        VideoPage page = new VideoPage();
        NewsDetailPresenter presenter = new NewsDetailPresenter();
        presenter.bind(page);
        // This request is the key the presenter uses for its related ad in the cache.
        presenter.relatedAdRequest = new EventInfo("news");
        presenter.relatedAdRequest.action = "related-code";
        FeedItem first = new FeedItem();
        FeedItem second = new FeedItem();

        // With no ad cached, the two items reach the view exactly as given.
        presenter.onRelated(Arrays.asList(first, second));
        assertEquals(Arrays.asList(first, second), page.related);

        AdCacheManager.getInstance().addAd(presenter.relatedAdRequest, readyAd());
        // Once an ad is cached, one related item becomes two: the item, then a Subtitle slot for
        // the ad.
        presenter.onRelated(Collections.singletonList(first));
        assertEquals(2, page.related.size());
        assertSame(first, page.related.get(0));
        assertTrue(page.related.get(1) instanceof Subtitle);

        // no related news: no slot for the ad either; a failed request hands on nothing
        presenter.onRelated(Collections.<FeedItem>emptyList());
        assertTrue(page.related.isEmpty());
        presenter.onRelated(null);
        assertNull(page.related);
        // The ad cache is a singleton, so the test takes its ad back out to keep other tests from
        // seeing it.
        AdCacheManager.getInstance().pendingAds.remove(presenter.relatedAdRequest);
    }
}
