/*
 * Shows PrivacyDialog in a Robolectric activity and logs callback calls into a string, so the
 * checks cover both order and count. Clicking the settle view reports onButtonClicked and closes
 * the dialog; the cancel view and a cancel call each report onDismissed once.
 */
package app.news.detail.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.feed.core.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PrivacyDialogTest {

    private Activity activity;
    /**
     * Callback log; each call appends one tag followed by a semicolon.
     */
    private final StringBuilder calls = new StringBuilder();

    private final PrivacyDialog.PrivacyDialogCallback callback = new PrivacyDialog.PrivacyDialogCallback() {
        @Override
        public void onDismissed() {
            calls.append("dismissed;");
        }

        @Override
        public void onButtonClicked() {
            calls.append("settle;");
        }
    };

    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void settleConfirmsAndCloses() {
        PrivacyDialog dialog = new PrivacyDialog(activity, callback);
        dialog.show();
        assertTrue(dialog.isShowing());

        dialog.findViewById(com.bytedance.sdk.dp.R.id.ttdp_tv_settle).performClick();

        assertEquals("settle;", calls.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelButtonAndBackBothReportDismissal() {
        PrivacyDialog dialog = new PrivacyDialog(activity, callback);
        dialog.show();
        dialog.findViewById(com.bytedance.sdk.dp.R.id.ttdp_tv_cancel).performClick();
        assertFalse(dialog.isShowing());

        PrivacyDialog second = new PrivacyDialog(activity, callback);
        second.show();
        // Dialog.cancel delivers its listener messages through a handler, so the main looper is
        // idled before the log is read.
        second.cancel();
        ShadowLooper.idleMainLooper();

        // One dismissal from the cancel button and one from cancel, with no settle call.
        assertEquals("dismissed;dismissed;", calls.toString());
    }
}
