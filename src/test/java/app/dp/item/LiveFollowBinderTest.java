/*
 * Robolectric tests for LiveFollowBinder, which places a view from the live plugin into the
 * follow-list frame of a card. setUp inflates the binder's layout once and wraps it in a
 * CardViewHolder that every bind in the test shares. Each test installs a FakeLive in the static
 * BuildFlags.liveApi, and tearDown clears it. FakeLive records the views it creates and binds, and
 * it exposes two MutableLiveData objects. The tests change those objects to drive the binder's
 * observers, idling the main looper so the delivered values take effect before the view's
 * visibility and padding are checked.
 */
package app.dp.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.feed.core.AppContextHolder;
import app.feed.item.CardViewHolder;
import app.live.entrance.LiveEntranceApi;
import app.live.entrance.LiveEntranceItem;
import app.live.entrance.LiveWidgetView;
import app.livecard.core.EmptyHolder;
import app.video.bridge.BuildFlags;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LiveFollowBinderTest {

    private CardViewHolder holder;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        AppContextHolder.init(context);
        LiveFollowBinder binder = new LiveFollowBinder(new EmptyHolder());
        // getViewType serves as the layout resource to inflate, and the resulting holder is reused
        // by every bind in a test.
        View item = LayoutInflater.from(context).inflate(binder.getViewType(), null);
        holder = new CardViewHolder(item);
    }

    @After
    public void tearDown() {
        // Resetting the static keeps one test's fake out of the next. The test without the plugin
        // relies on the field being null.
        BuildFlags.liveApi = null;
    }

    @Test
    public void followListShowsTheLivePluginViewAndHidesItOverAMillion() {
        FakeLive live = new FakeLive();
        BuildFlags.liveApi = live;

        // With a plugin present, binding adds the plugin's created view as the frame's only child
        // and passes it to bindView once.
        new LiveFollowBinder(new EmptyHolder()).bind(holder);
        FrameLayout frame = holder.findView(R.id.ttdp_live_follow_list_frame);
        assertEquals(1, frame.getChildCount());
        assertSame(live.created, frame.getChildAt(0));
        assertEquals(1, live.bound.size());

        // false keeps the view visible and gives the frame equal, nonzero top and bottom padding.
        // true, set below, hides the view and removes the top padding.
        live.count.setValue(false);
        // LiveData delivers values to observers through the main thread, so the looper is idled
        // before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, live.created.getVisibility());
        assertTrue(frame.getPaddingTop() > 0);
        assertEquals(frame.getPaddingTop(), frame.getPaddingBottom());

        live.count.setValue(true);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, live.created.getVisibility());
        assertEquals(0, frame.getPaddingTop());
    }

    @Test
    public void reboundItemReusesItsViewAndClosesWhenLiveEnds() {
        FakeLive live = new FakeLive();
        BuildFlags.liveApi = live;
        new LiveFollowBinder(new EmptyHolder()).bind(holder);

        // A second bind on the same holder still leaves one child, so the existing view is reused.
        // bindView runs again, which makes two entries.
        new LiveFollowBinder(new EmptyHolder()).bind(holder);
        FrameLayout frame = holder.findView(R.id.ttdp_live_follow_list_frame);
        assertEquals(1, frame.getChildCount());
        assertEquals(2, live.bound.size());

        // A true live status hides the created view.
        live.status.setValue(true);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, live.created.getVisibility());
    }

    @Test
    public void withoutTheLivePluginTheListStaysEmpty() {
        // With liveApi left null, bind adds nothing to the frame.
        new LiveFollowBinder(new EmptyHolder()).bind(holder);

        FrameLayout frame = holder.findView(R.id.ttdp_live_follow_list_frame);
        assertEquals(0, frame.getChildCount());
    }

    /** Test double of the live SDK plugin the content SDK loads. */
    static final class FakeLive implements LiveEntranceApi {
        /**
         * Holds the last view that createLiveView made. The tests compare it with the frame's
         * child and read its visibility.
         */
        View created;
        /**
         * getLiveCount and getLiveStatus return these same two objects for any view, so setting
         * them reaches every view the binder observes.
         */
        final MutableLiveData<Boolean> count = new MutableLiveData<>();
        final MutableLiveData<Boolean> status = new MutableLiveData<>();
        /**
         * Each bindView call appends here, so the list's size counts binds.
         */
        final List<View> bound = new ArrayList<>();

        @Override
        public View createLiveView(Context context, String title, int width, int height, int widgetRadius) {
            created = new TextView(context);
            return created;
        }

        @Override
        public LiveData getLiveCount(View v) {
            return count;
        }

        @Override
        public LiveData getLiveStatus(View v) {
            return status;
        }

        @Override
        public void registerLiveEntry(LiveEntranceItem item) {
        }

        @Override
        public View createLiveEntrance(Context context, int cardWidth, int cardHeight) {
            return null;
        }

        @Override
        public void initLiveSdk(DPSdkConfig.LiveConfig config, Context applicaion) {
        }

        @Override
        public LiveWidgetView createLiveWidget(Context context, String from, String location) {
            return null;
        }

        @Override
        public void bindView(View v) {
            bound.add(v);
        }

        @Override
        public void releaseView(View v) {
        }

        @Override
        public void bindLiveInfo(View v, String title, String coverUrl, String houseId, String roomId,
                                 boolean enterRoom, boolean autoPlay, boolean muted) {
        }

        @Override
        public void setLiveVisible(View v, boolean visible) {
        }

        @Override
        public void setLiveEntranceCallback(Context context, IDPWidgetFactory.ILiveEntranceCallback callback) {
        }

        @Override
        public boolean isLiveEnabled() {
            // Reports the plugin as enabled on every call.
            return true;
        }
    }
}
