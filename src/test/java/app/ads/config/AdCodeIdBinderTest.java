/*
 * Checks that DPWidgetFactoryProxy fills each widget's ad code ids from SdkSettings.config before
 * creating it, and that outside news widgets prefer the id held by ConfigHolder where one is set.
 * setUp gives every config field a distinct, readable value so each assertion shows which field
 * fed which code id. setUp and tearDown both reset the two statics so tests don't see each other's
 * config.
 */
package app.ads.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bytedance.sdk.dp.DPWidgetFactoryProxy;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.DPWidgetNewsParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.feed.core.SdkSettings;
import app.feed.model.MediaDetails;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdCodeIdBinderTest {

    @Before
    public void setUp() {
        MediaDetails config = new MediaDetails();
        // As the assertions show, sourceName feeds the news list id, fileId the related id,
        // protocol the news-first id and hash the video-first id.
        config.sourceName = "news-list";
        config.fileId = "related";
        config.protocol = "news-first";
        config.hash = "video-first";
        // tag and bitrateLabel go to the grid widget, subtitleUrl and duration to the double feed.
        config.tag = "grid";
        config.bitrateLabel = "grid-draw";
        config.subtitleUrl = "double-feed";
        config.duration = "double-feed-draw";
        SdkSettings.config = config;
        // Clearing ConfigHolder makes the next getInstance start from a fresh held config.
        ConfigHolder.instance = null;
    }

    @After
    public void tearDown() {
        SdkSettings.config = null;
        ConfigHolder.instance = null;
    }

    @Test
    public void newsWidgetsTakeTheConfiguredCodeIds() {
        DPWidgetNewsParams params = DPWidgetNewsParams.obtain();

        new DPWidgetFactoryProxy().createNewsTabs(params);

        assertEquals("news-list", params.mNewsListAdCodeId);
        assertEquals("related", params.mRelatedAdCodeId);
        assertEquals("news-first", params.mNewsFirstAdCodeId);
        assertEquals("video-first", params.mVideoFirstAdCodeId);
        // No config field feeds the second news slot, so it stays null.
        assertNull(params.mNewsSecondAdCodeId);
    }

    @Test
    public void outsideWidgetsPreferTheHeldConfigWhereItHasAnId() {
        // A videoId on the held config overrides only the list id; the related id still comes from
        // SdkSettings.
        ConfigHolder.getInstance().config.videoId = "outside-list";
        DPWidgetNewsParams params = DPWidgetNewsParams.obtain();
        // mIsOutside marks the widget as an outside one, the case in which the held config is
        // consulted.
        params.mIsOutside = true;

        new DPWidgetFactoryProxy().createNewsOneTab(params);

        assertEquals("outside-list", params.mNewsListAdCodeId);
        assertEquals("related", params.mRelatedAdCodeId);
    }

    @Test
    public void doubleFeedAndGridUseTheirOwnIds() {
        DPWidgetGridParams doubleFeed = DPWidgetGridParams.obtain();
        DPWidgetGridParams grid = DPWidgetGridParams.obtain();

        new DPWidgetFactoryProxy().createDoubleFeed(doubleFeed);
        new DPWidgetFactoryProxy().createGrid(grid);

        assertEquals("double-feed", doubleFeed.mGridAdCodeId);
        assertEquals("double-feed-draw", doubleFeed.mDrawAdCodeId);
        assertEquals("grid", grid.mGridAdCodeId);
        assertEquals("grid-draw", grid.mDrawAdCodeId);
    }
}
