/*
 * Builds PrivacyFragment in a FragmentActivity and checks that it binds its promotion text and the
 * three rows of its HealthAdapter, then that a click on the first row runs that item's onClick.
 * The fragment is committed synchronously, and the view is measured and laid out by hand because
 * the RecyclerView creates child rows only after a layout pass.
 */
package app.ad.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.yzs.dorsalin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.activity.tracker.util.AppContextHolder;
import app.core2.AppHolder;
import app.widget.config.ActionItem;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrivacyFragmentTest {

    @Test
    public void privacyPageBindsItsRowsAndRoutesRowClicksToTheItems() {
        // The app start hands the application over so (and the tracker plugin for the ad load on resume).
        AppHolder.application = RuntimeEnvironment.getApplication();
        AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PrivacyFragment fragment = new PrivacyFragment();
        // commitNow attaches the fragment and creates its view before returning, so requireView
        // works once pending main-looper work has run.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        View root = fragment.requireView();
        // The fixed 1080x1920 size gives the RecyclerView room for its rows; without measure and
        // layout, getChildAt(0) would have no row to return.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);

        TextView promotion = root.findViewById(R.id.promotion_container);
        // Only the start of the text is fixed to the app name, so the check uses startsWith and
        // ignores the rest.
        assertTrue(promotion.getText().toString().startsWith(activity.getString(R.string.app_name)));

        RecyclerView list = root.findViewById(R.id.recycler_view);
        HealthAdapter adapter = (HealthAdapter) list.getAdapter();
        assertEquals(3, adapter.getItemCount());
        ActionItem first = (ActionItem) adapter.getData().get(0);
        View row = list.getChildAt(0);
        assertNotNull(row);
        assertEquals(first.getTitle(), ((TextView) row.findViewById(R.id.title_view)).getText().toString());
        boolean[] clicked = {false};
        // The handler is replaced after binding, so the test expects the row to run the item's
        // current onClick at click time, not the one present when the row was bound.
        first.setOnClick(() -> {
            clicked[0] = true;
            // The lambda implements a Kotlin function type and so must return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        row.performClick();
        assertTrue(clicked[0]);
    }
}
