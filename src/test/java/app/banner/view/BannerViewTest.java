/*
 * Checks BannerView.bind and how the banner reacts to being shown and tapped. With an item, it
 * shows the content, title and corner radii, and reports a show once attached to an activity. A
 * tap starts DPDrawPlayActivity and leaves the item, draw-play id and scene in that activity's
 * static fields. Without an item, the empty view is shown, and its tap opens the player with no
 * item and no click report.
 */
package app.banner.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.core.view.DPCornerFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ads.config.ConfigHolder;
import app.feed.core.AppContextHolder;
import app.feed.model.FeedItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BannerViewTest {

    /**
     * Filled by the listener built in params(); both lists are static and shared by the tests, so
     * each test clears the one it checks before acting.
     */
    static final List<Map<String, Object>> clicks = new ArrayList<>();
    static final List<Map<String, Object>> shows = new ArrayList<>();

    static DPWidgetBannerParams params() {
        DPWidgetBannerParams params = DPWidgetBannerParams.obtain();
        params.mScene = "banner";
        params.mTitleTextSize = 14;
        // The first two values are 4 and the last two are 0. The assertions below check the
        // layout's radii array is positive at index 0 and zero at index 4.
        params.mRadius = new float[]{4, 4, 0, 0};
        params.listener(new IDPDrawListener() {
            @Override
            public void onDPClick(Map<String, Object> map) {
                clicks.add(map);
            }

            @Override
            public void onDPClientShow(Map<String, Object> map) {
                shows.add(map);
            }
        });
        return params;
    }

    @Test
    public void bannerShowsItsItemAndATapOpensItInTheDrawPlayer() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = app;
        // The draw-play id set on the shared config is what the tap must hand on to the player.
        ConfigHolder.getInstance().config.drawPlayId = "draw-ad";
        clicks.clear();
        FeedItem item = new FeedItem();
        item.format = "a banner video";
        // createdAt 42 serves as a marker: both the show report and the click report are checked
        // for containing 42.
        item.createdAt = 42L;
        BannerView banner = new BannerView(app);
        banner.bind(item, params(), "scene");

        assertEquals(View.GONE, banner.findViewById(R.id.ttdp_banner_empty_view).getVisibility());
        assertEquals(View.VISIBLE, banner.findViewById(R.id.ttdp_banner_content_container).getVisibility());
        TextView title = banner.findViewById(R.id.ttdp_banner_title);
        assertEquals("a banner video", title.getText().toString());
        DPCornerFrameLayout corners = banner.findViewById(R.id.ttdp_banner_layout);
        assertTrue(corners.getRadii()[0] > 0);
        assertEquals(0f, corners.getRadii()[4], 0f);

        // on screen, the banner reports its item shown
        shows.clear();
        // Setting the banner as content attaches it to a window, at which point exactly one show
        // is reported.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(banner);
        assertEquals(1, shows.size());
        assertTrue(shows.get(0).containsValue(42L));

        banner.performClick();
        // shadowOf(app).getNextStartedActivity returns the intent the tap started, without running
        // that activity.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DPDrawPlayActivity.class.getName(), started.getComponent().getClassName());
        // The player's inputs are read from its static fields; assertSame checks that the bound
        // item is the same object.
        assertSame(item, DPDrawPlayActivity.oo0OoO);
        assertEquals("draw-ad", DPDrawPlayActivity.oOoOO0oO);
        // The scene comes from params.mScene, banner, not from the scene string passed to bind.
        assertEquals("banner", DPDrawPlayActivity.oOo0O00);
        assertEquals(1, clicks.size());
        assertTrue(clicks.get(0).containsValue(42L));
    }

    @Test
    public void bannerWithoutAnItemShowsTheEmptyViewWhichOpensThePlayerWithNoItem() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = app;
        clicks.clear();
        BannerView banner = new BannerView(app);
        // A null item selects the empty-view branch of bind.
        banner.bind(null, params(), "scene");

        View empty = banner.findViewById(R.id.ttdp_banner_empty_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, banner.findViewById(R.id.ttdp_banner_content_container).getVisibility());

        empty.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DPDrawPlayActivity.class.getName(), started.getComponent().getClassName());
        assertNull(DPDrawPlayActivity.oo0OoO);
        // no item: the widget's click listener hears nothing
        assertTrue(clicks.isEmpty());
    }
}
