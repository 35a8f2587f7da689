/*
 * Drives the library's privacy setting activity, reaching its switch through the field o0O0OoOo,
 * and checks that the switch, PrivacyDialog and the stored privacySetting agree. setUp resets
 * AppContextHolder and the SettingsManager singleton before each test. Unchecking the switch opens
 * the dialog, and only confirming stores 0; cancelling checks the switch again. Checking it stores
 * 1 with no dialog.
 */
package app.news.detail.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.bytedance.sdk.dp.core.privacy.DPPrivacySettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.config.remote2.SettingsManager;
import app.feed.core.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PrivacySettingPageTest {

    @Before
    public void setUp() {
        // Cleared before init so the holder is set up from this test's application.
        AppContextHolder.appContext = null;
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        // Dropping the instance lets getInstance build a new one, so a privacySetting changed in
        // one test does not carry into the next.
        SettingsManager.instance = null;
    }

    @Test
    public void openedFromDetailMenuAndTurnedOffAfterConfirming() {
        // The static call starts the page; Robolectric records the Intent instead of launching it,
        // and the activity is then built from that Intent.
        DPPrivacySettingActivity.o0O000O0();
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DPPrivacySettingActivity.class.getName(), started.getComponent().getClassName());

        DPPrivacySettingActivity page = Robolectric.buildActivity(DPPrivacySettingActivity.class, started).setup().get();
        // With a new SettingsManager the switch starts checked.
        assertTrue(page.o0O0OoOo.isChecked());

        // Unchecking raises the dialog; the setting is only written once settle is clicked.
        page.o0O0OoOo.setChecked(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog);
        dialog.findViewById(com.bytedance.sdk.dp.R.id.ttdp_tv_settle).performClick();

        assertEquals(0, SettingsManager.getInstance().settings.privacySetting);
        assertFalse(page.o0O0OoOo.isChecked());
    }

    @Test
    public void cancellingTheDialogKeepsRecommendationOn() {
        DPPrivacySettingActivity page = Robolectric.buildActivity(DPPrivacySettingActivity.class).setup().get();

        page.o0O0OoOo.setChecked(false);
        // Cancel checks the switch again and leaves the setting at 1.
        ShadowDialog.getLatestDialog().findViewById(com.bytedance.sdk.dp.R.id.ttdp_tv_cancel).performClick();

        assertTrue(page.o0O0OoOo.isChecked());
        assertEquals(1, SettingsManager.getInstance().settings.privacySetting);
    }

    @Test
    public void turningBackOnNeedsNoDialogAndBackCloses() {
        // Set before the activity is built, so the switch starts unchecked.
        SettingsManager.getInstance().settings.privacySetting = 0;
        DPPrivacySettingActivity page = Robolectric.buildActivity(DPPrivacySettingActivity.class).setup().get();
        assertFalse(page.o0O0OoOo.isChecked());

        page.o0O0OoOo.setChecked(true);
        // Null because no dialog has been shown in this test.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, SettingsManager.getInstance().settings.privacySetting);

        page.back.performClick();
        assertTrue(page.isFinishing());
    }
}
