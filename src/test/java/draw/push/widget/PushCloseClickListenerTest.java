package draw.push.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.bytedance.sdk.dp.DPComponentPosition;
import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.feed.core.AppContextHolder;
import app.feed.core.ExposureTracker;
import app.feed.model.FeedItem;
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

        view.performClick();

        assertEquals(View.GONE, view.getVisibility());
        assertEquals(DPDrawPlayActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertSame(view.pushData, DPDrawPlayActivity.oo0OoO);
        assertEquals("draw-ad", DPDrawPlayActivity.oOoOO0oO);
        assertEquals("draw-native", DPDrawPlayActivity.o00O0o0);
        assertEquals("push", DPDrawPlayActivity.oOo0O00);
        assertEquals(1, view.adHolder.showCount);
    }
}
