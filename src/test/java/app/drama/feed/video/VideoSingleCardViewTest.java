/*
 * Robolectric tests for VideoSingleCardView.bindCard and what a click on the card starts. params
 * builds shared card parameters with the title hidden and an inner ad code id. After binding, the
 * tests read views by id, attach the card to an activity to trigger its show report, then click
 * and check the started intent. They also check the static fields of DPDrawPlayActivity that the
 * click fills in. The first test binds a video item with type 0, and the second binds no item with
 * type 1.
 */
package app.drama.feed.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPComponentPosition;
import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.feed.core.AppContextHolder;
import app.feed.model.FeedItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VideoSingleCardViewTest {

    static DPWidgetVideoSingleCardParams params() {
        DPWidgetVideoSingleCardParams params = DPWidgetVideoSingleCardParams.obtain();
        params.mScene = "card";
        params.mComponentPosition = DPComponentPosition.HOME;
        params.mVideoCardInnerAdCodeId = "inner-ad";
        params.mVideoCardInnerNativeAdCodeId = "inner-native-ad";
        // With mIsHideTitle true, the title view is GONE even though its text is set.
        params.mIsHideTitle = true;
        return params;
    }

    @Test
    public void cardShowsItsVideoAndOpensTheDrawPlayerInCardMode() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = app;
        FeedItem item = new FeedItem();
        item.format = "a video";
        item.createdAt = 42L;
        List<Map<String, Object>> shows = new ArrayList<>();
        VideoSingleCardView card = new VideoSingleCardView(app);
        // The listener collects each onDPClientShow map, so the size of shows counts how often the
        // card reported itself shown.
        card.bindCard(0, item, params().listener(new IDPDrawListener() {
            @Override
            public void onDPClientShow(Map<String, Object> map) {
                shows.add(map);
            }
        }), "code");

        // With an item bound, the empty view is hidden.
        assertEquals(View.GONE, card.findViewById(R.id.ttdp_video_single_card_empty_view).getVisibility());
        TextView title = card.findViewById(R.id.ttdp_video_single_card_tv);
        assertEquals("a video", title.getText().toString());
        assertEquals(View.GONE, title.getVisibility());

        // on screen, the card reports its video shown
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(card);
        // Attaching the card once gives exactly one report, and its map carries the item's
        // createdAt value, 42.
        assertEquals(1, shows.size());
        assertTrue(shows.get(0).containsValue(42L));

        // The click starts DPDrawPlayActivity and leaves the item and the inner ad code id in that
        // class's statics.
        card.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DPDrawPlayActivity.class.getName(), started.getComponent().getClassName());
        assertSame(item, DPDrawPlayActivity.oo0OoO);
        // The card bound with type 0 leaves 10 in this static. The empty card with type 1, in the
        // next test, leaves 4.
        assertEquals(10, DPDrawPlayActivity.o0OoO0Oo);
        assertEquals("inner-ad", DPDrawPlayActivity.oOoOO0oO);
    }

    @Test
    public void newsCardWithoutItemShowsTheEmptyViewThatStillOpensThePlayer() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = app;
        VideoSingleCardView card = new VideoSingleCardView(app);
        // Type 1 with a null item is the case where the card has nothing to show.
        card.bindCard(1, null, params(), "code");

        View empty = card.findViewById(R.id.ttdp_video_single_card_empty_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.ttdp_video_single_card_content_container).getVisibility());
        // The empty view is clickable too, and it starts the same activity.
        empty.performClick();
        assertEquals(4, DPDrawPlayActivity.o0OoO0Oo);
        assertEquals(DPDrawPlayActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
