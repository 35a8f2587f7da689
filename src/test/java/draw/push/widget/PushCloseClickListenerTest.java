/*
 * Covers two paths of the inner push. A click handled by PushCloseClickListener hides the
 * InnerPushView, opens DPDrawPlayActivity with the pushed FeedItem and the draw ids in its
 * statics, and counts one exposure. It also leaves two records in EventRecord's backlog. Given a
 * successful page, PushLoadCallback skips the article and takes the item with typeId 49, wrapping
 * it in an InnerPushAdapter on the WidgetAnswers callback. The view it builds shows that item's
 * title and hides itself once its 3000 ms show duration has passed on the main looper.
 */
package draw.push.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPComponentPosition;
import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.WidgetAnswers;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.feed.core.AppContextHolder;
import app.feed.core.ExposureTracker;
import app.feed.model.FeedItem;
import app.log.upload.EventDispatcher;
import app.log.upload.EventRecord;
import app.net.response.ListResponse;
import dp.core.internal.impl.base.settings.ConfigHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PushCloseClickListenerTest {

    @Test
    public void tapOpensThePushedItemAndHidesThePush() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = app;
        ConfigHolder.getInstance().config.primaryDrawId = "draw-ad";
        ConfigHolder.getInstance().config.secondaryDrawId = "draw-native";
        InnerPushView view = new InnerPushView(app);
        view.pushData = new FeedItem();
        view.pushParams = DPWidgetInnerPushParams.obtain();
        view.pushParams.mScene = "push";
        view.pushParams.mComponentPosition = DPComponentPosition.OTHER;
        view.adHolder = new ExposureTracker(null, "push", "scene", null);
        view.setOnClickListener(new PushCloseClickListener(view));

        // The dispatcher and the static backlog are cleared just before the click, so the later
        // count of 2 holds only what the tap produced.
        EventDispatcher.instance = null;
        EventRecord.cache.clear();
        view.performClick();

        // GONE rather than INVISIBLE, so the push also gives up its layout space.
        assertEquals(View.GONE, view.getVisibility());
        assertEquals(DPDrawPlayActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertSame(view.pushData, DPDrawPlayActivity.oo0OoO);
        assertEquals("draw-ad", DPDrawPlayActivity.oOoOO0oO);
        assertEquals("draw-native", DPDrawPlayActivity.o00O0o0);
        assertEquals("push", DPDrawPlayActivity.oOo0O00);
        assertEquals(1, view.adHolder.showCount);
        // the tap's event and the exposure wait in the backlog (no dispatcher yet)
        assertEquals(2, EventRecord.cache.size());
    }

    @Test
    public void aLoadedPushShowsItsFirstVideoAndHidesAfterItsDuration() {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        PushLoadState state = new PushLoadState();
        // onSuccess is called directly with this state, so no network request runs.
        state.loading = true;
        state.pushParams = DPWidgetInnerPushParams.obtain();
        state.pushParams.mShowDuration = 3000;
        state.sceneKey = "push";
        FeedItem article = new FeedItem();
        FeedItem video = new FeedItem();
        video.typeId = 49;
        video.format = "Pushed clip";
        ListResponse page = new ListResponse();
        // List.of is immutable, so it is copied into an ArrayList. The article comes first so the
        // test shows it is passed over.
        page.data = new ArrayList<>(List.of(article, video));
        WidgetAnswers callback = new WidgetAnswers();

        new PushLoadCallback(state, callback).onSuccess(page);

        InnerPushAdapter push = (InnerPushAdapter) callback.element;
        assertSame(video, push.pushData);
        View view = push.getView();
        // Attached to a started activity so the view has a window before showInnerPush runs.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
        assertEquals("Pushed clip", ((TextView) view.findViewById(R.id.ttdp_push_title)).getText().toString());
        push.showInnerPush();
        assertEquals(View.VISIBLE, view.getVisibility());
        // 3100 ms is 100 ms past the 3000 ms show duration, so any delayed hide on the main looper
        // is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(View.GONE, view.getVisibility());
    }
}
