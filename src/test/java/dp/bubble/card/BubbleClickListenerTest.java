/*
 * Checks that a click handled by BubbleClickListener starts DPDrawPlayActivity from the
 * application context with FLAG_ACTIVITY_NEW_TASK. The activity's settings arrive through its
 * static fields. The click also counts one show on the view's ExposureTracker. Setup fills
 * ConfigHolder's two draw ids and the bubble params, whose scene and listener must arrive
 * unchanged in those statics.
 */
package dp.bubble.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.bytedance.sdk.dp.DPComponentPosition;
import com.bytedance.sdk.dp.DPWidgetBubbleParams;
import com.bytedance.sdk.dp.IDPBubbleListener;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.feed.core.AppContextHolder;
import app.feed.core.ExposureTracker;
import dp.core.internal.impl.base.settings.ConfigHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BubbleClickListenerTest {

    @Test
    public void tapOpensTheDrawPlayerInBubbleModeWithTheWidgetListener() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = app;
        // Distinct values for the two ids let the asserts tell which static field each one lands
        // in.
        ConfigHolder.getInstance().config.primaryDrawId = "draw-ad";
        ConfigHolder.getInstance().config.secondaryDrawId = "draw-native";
        DPWidgetBubbleParams params = DPWidgetBubbleParams.obtain();
        params.mScene = "bubble-scene";
        params.mComponentPosition = DPComponentPosition.TAB1;
        // An empty anonymous listener is enough, since it is only compared by identity.
        params.mListener = new IDPBubbleListener() {
        };
        BubbleView view = new BubbleView(app);
        view.params = params;
        view.key = "bubble";
        view.controller = new ExposureTracker(null, "bubble", "scene", null);
        view.setOnClickListener(new BubbleClickListener(view));

        view.performClick();

        // The view was built on the application context, so the start is recorded on the shadow
        // application.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DPDrawPlayActivity.class.getName(), started.getComponent().getClassName());
        // Masking with the flag checks only that NEW_TASK is set, whatever other flags the intent
        // carries.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // The test expects o0OoO0Oo to hold 7 after a bubble tap.
        assertEquals(7, DPDrawPlayActivity.o0OoO0Oo);
        assertEquals("bubble-scene", DPDrawPlayActivity.oOo0O00);
        assertSame(params.mListener, DPDrawPlayActivity.o0O00);
        assertEquals("draw-ad", DPDrawPlayActivity.oOoOO0oO);
        assertEquals("draw-native", DPDrawPlayActivity.o00O0o0);
        assertEquals(1, view.controller.showCount);
    }
}
