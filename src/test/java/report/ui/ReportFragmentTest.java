/*
 * Drives the report page under Robolectric: static hooks get a toast controller, a draw listener
 * and the video, then the activity is built. The test lays out the reason list, picks two reasons,
 * types a link and presses commit. Each side effect is appended to events, and the contents are
 * checked after each stage.
 */
package report.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPToastController;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPReportActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.feed.core.AppContextHolder;
import app.feed.core.SdkSettings;
import app.feed.model.FeedItem;
import app.event.bus.AdPlayerRegistry;
import app.events.VisibilityEvent;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReportFragmentTest {

    /**
     * Side effects in arrival order. It is cleared after setup, so later checks see only what the
     * taps cause.
     */
    final List<String> events = new ArrayList<>();

    @After
    public void tearDown() {
        // toastController is static, so the recording controller would otherwise keep catching
        // toasts in later tests.
        SdkSettings.toastController = null;
    }

    @Test
    public void otherReasonNeedsALinkAndAnOfflineCommitFailsWithATip() {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        SdkSettings.toastController = new IDPToastController() {
            @Override
            public boolean onToast(Context context, String msg, DPToastType type) {
                events.add("toast");
                return true;
            }
        };
        FeedItem video = new FeedItem();
        video.createdAt = 31L;
        DPReportActivity.o0O0OoOo = DPWidgetDrawParams.obtain().listener(new IDPDrawListener() {
            @Override
            public void onDPReportResult(boolean success) {
                events.add("report " + success);
            }
        });
        DPReportActivity.oo0Oo0oO = video;
        // the video behind the page hears that it is covered
        AdPlayerRegistry.getInstance().addListener(event -> {
            if (event instanceof VisibilityEvent) {
                events.add("hidden " + ((VisibilityEvent) event).hidden);
            }
        });
        // setup() runs the activity through create and resume, and idle() then drains posted
        // main-looper work, so the hide event has arrived before the first check.
        DPReportActivity activity = Robolectric.buildActivity(DPReportActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ReportFragment page = activity.reportFragment;
        // Exactly one entry: the video was told it is hidden, and nothing toasted or reported
        // during setup.
        assertEquals(List.of("hidden true"), events);
        events.clear();

        assertEquals(9, page.adapter.getItemCount());
        assertFalse(page.commitButton.isEnabled());
        assertFalse(page.commitButton.getText().toString().isEmpty());

        // the eighth reason ("other", code 321) asks for the original link
        page.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // View holders exist only for laid-out rows; this 4000-pixel exact layout gives non-null
        // holders at positions 0 and 7.
        page.recyclerView.layout(0, 0, 1080, 4000);
        RadioButton first = page.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ttdp_item_radio_btn);
        RadioButton other = page.recyclerView.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.ttdp_item_radio_btn);
        first.performClick();
        other.performClick();
        // one reason at a time
        assertFalse(first.isChecked());
        assertTrue(other.isChecked());
        // Position 7 sets code 321, which shows linkLayout and keeps commit disabled until
        // linkInput holds text.
        assertEquals(321, page.presenterState.code);
        assertEquals(View.VISIBLE, page.linkLayout.getVisibility());
        assertFalse(page.commitButton.isEnabled());
        page.linkInput.setText("http://127.0.0.1/original");
        assertTrue(page.commitButton.isEnabled());

        // the connectivity service is looked up by a hidden name: the page counts as offline
        page.commitButton.performClick();
        // Only a toast follows the click; no "report" entry, so onDPReportResult was not called on
        // this path.
        assertEquals(List.of("toast"), events);
    }
}
