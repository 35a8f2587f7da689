package app.draw.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ad.express.loader.AdLoaderFactory;
import app.ad.loader.AdCacheManager;

/** The draw feed's native ad page: the feed asked for native draw ads (a native code id and no express one). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VideoPresenterTest {

    final DrawFragmentTest feed = new DrawFragmentTest();

    @Test
    public void aNativeAdMarkerGetsTheNativeAdPageWithTheAdsCardsAndClicksReachTheAdListener() {
        DrawFragment fragment = feed.open(feed.twoVideos(), "");
        fragment.drawParams.mNativeAdCodeId = "602";
        final List<String> adEvents = new ArrayList<>();
        // the feed's ad listener, as the widget's parameters hand it to the ad cache
        AdCacheManager.getInstance().listeners.put(fragment.adInfo.count, new IDPAdListener() {
            @Override
            public void onDPAdClicked(Map<String, Object> map) {
                adEvents.add("clicked");
            }
        });
        fragment.adInfo.action = "602";
        if (!TTAdSdk.isInitSuccess()) {
            TTAdSdk.init(RuntimeEnvironment.getApplication(), new TTAdConfig.Builder().appId("5001").build());
        }
        new AdLoaderFactory().createAdLoader(false, 4, fragment.adInfo, null).load();
        shadowOf(Looper.getMainLooper()).idle();

        // the loader puts a native marker only when it finds an ad SDK by hidden class names (none here)
        fragment.pagerAdapter.addData(new ArrayList<>(List.of(new LiveConfig(), DrawFragmentTest.video(13L, "cy", "third clip"))));
        shadowOf(Looper.getMainLooper()).idle();
        fragment.viewPager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();

        VideoPresenter page = null;
        for (int i = 0; i < fragment.viewPager.getChildCount(); i++) {
            Object tag = fragment.viewPager.getChildAt(i).getTag();
            if (tag instanceof VideoPresenter) {
                page = (VideoPresenter) tag;
            }
        }
        assertNotNull(page);
        assertNotNull(page.adData);
        // the ad SDK plays this ad's video itself: its view fills the page's frame
        assertEquals(1, page.videoFrame.getChildCount());
        assertSame(page.adData.getAdView(), page.videoFrame.getChildAt(0));
        assertEquals(View.VISIBLE, page.commLayout.getVisibility());
        assertEquals(View.VISIBLE, page.smallCardSourceLayout.getVisibility());
        assertEquals(page.adData.getButtonText(), page.smallCardButton.getText().toString());

        page.smallCardButton.performClick();
        assertTrue(adEvents.contains("clicked"));

        // the page hears that it is the current one, and when the feed hides and shows again
        // (a custom video starts only on an attached page)
        assertTrue(page.attached);
        fragment.onHide();
        assertFalse(page.attached);
        assertTrue(page.pendingResume);
        fragment.onShow();
        assertTrue(page.attached);
    }
}
