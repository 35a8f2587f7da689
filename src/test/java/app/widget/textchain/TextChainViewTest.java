/*
 * Checks that TextChainView builds one flipper row per FeedItem, showing the item's format text,
 * and flips every 3500 ms. A click on the view is expected to open DPDrawPlayActivity with the row
 * currently shown, the two draw ids set in ConfigHolder and the scene passed to setData. The test
 * writes the ids before building the view and reads them back from the activity's static fields.
 */
package app.widget.textchain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPComponentPosition;
import com.bytedance.sdk.dp.DPWidgetTextChainParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import app.feed.core.AppContextHolder;
import app.feed.model.FeedItem;
import dp.core.internal.impl.base.settings.ConfigHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TextChainViewTest {

    @Test
    public void showsOneRowPerItemAndOpensTheShownItemInTheDrawPlayer() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = app;
        // These ids are read back from the activity's static fields after the click.
        ConfigHolder.getInstance().config.primaryDrawId = "draw-ad";
        ConfigHolder.getInstance().config.secondaryDrawId = "draw-native-ad";
        FeedItem first = new FeedItem();
        // A row shows format rather than title, as the title assertion below expects.
        first.format = "first title";
        first.likes = 12;
        FeedItem second = new FeedItem();
        second.format = "second title";
        DPWidgetTextChainParams params = DPWidgetTextChainParams.obtain();
        params.mScene = "scene";
        params.mComponentPosition = DPComponentPosition.HOME;

        TextChainView view = new TextChainView(app);
        // Two items give two flipper children, and the scene given here is what the activity
        // receives.
        view.setData(Arrays.asList(first, second), params, "scene");

        assertEquals(2, view.flipper.getChildCount());
        TextView title = view.flipper.getChildAt(0).findViewById(R.id.ttdp_text_chain_item_text);
        assertEquals("first title", title.getText().toString());
        assertEquals(3500, view.flipper.getFlipInterval());

        // Moves the flipper to the second row, so the click must open the second item and not the
        // first.
        view.flipper.showNext();
        view.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DPDrawPlayActivity.class.getName(), started.getComponent().getClassName());
        // The same object as the second item, not a copy, is handed to the activity.
        assertSame(second, DPDrawPlayActivity.oo0OoO);
        assertEquals("draw-ad", DPDrawPlayActivity.oOoOO0oO);
        assertEquals("draw-native-ad", DPDrawPlayActivity.o00O0o0);
        assertEquals("scene", DPDrawPlayActivity.oOo0O00);
    }
}
