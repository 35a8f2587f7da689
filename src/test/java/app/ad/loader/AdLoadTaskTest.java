/*
 * Checks that a successful AdLoadTask load hands its ad to AdCacheManager and releases a
 * DrawFeedLoader waiting in AdPlayerRegistry for the same code id. Once onLoadSuccess runs, the
 * feed's listener has left the registry and the ad sits last in the pending list for its
 * EventInfo.
 */
package app.ad.loader;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.List;

import app.draw.comment.DrawFeedLoader;
import app.event.bus.AdPlayerRegistry;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdLoadTaskTest {

    @Test
    public void adsLandingInTheCacheReleaseTheDrawFeedWaitingForTheirCodeId() {
        DrawFeedLoader feed = new DrawFeedLoader();
        // The channel key equals the event's action set below, which is what ties the waiting feed
        // to this load.
        feed.channelKey = "601";
        AdPlayerRegistry.getInstance().addListener(feed.dataListener);
        EventInfo info = new EventInfo("draw");
        info.action = "601";
        // A dynamic proxy implements AdData with every call returning null; only its identity is
        // compared later.
        AdData ad = (AdData) Proxy.newProxyInstance(AdData.class.getClassLoader(), new Class<?>[]{AdData.class},
                (proxy, method, args) -> null);
        assertTrue(AdPlayerRegistry.getInstance().listeners.contains(feed.dataListener));

        // The anonymous task leaves doLoad and doRequest empty, so onLoadSuccess is the only path
        // exercised.
        new AdLoadTask(info) {
            @Override
            public void doLoad() {
            }

            @Override
            public void doRequest(AdLoadRequest request, LoadCallback callback) {
            }
        }.onLoadSuccess(ad);

        assertFalse(AdPlayerRegistry.getInstance().listeners.contains(feed.dataListener));
        List<AdData> cached = AdCacheManager.getInstance().pendingAds.get(info);
        // The ad is matched against the last entry because the shared cache may already hold
        // earlier ads for the same key.
        assertSame(ad, cached.get(cached.size() - 1));
    }
}
