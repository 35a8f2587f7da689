/*
 * Shows update dialogs from DialogHelper for ConnectionSettings built by update() and checks what
 * each pair of numbers does. 2 and 2 give an optional dialog that shows the notes and has two
 * buttons, one opening the URL and one dismissing. 1 and 1 give a mandatory dialog that cannot be
 * cancelled and opens the store page. 0 and 0 show nothing. Passing false as the last argument of
 * show delays the dialog by two seconds. Dialogs appear through the main looper, so helpers idle
 * it before reading ShadowDialog's latest dialog.
 */
package app.settings2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.yzs.dorsalin.R;

import app.activity.tracker.util.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogHelperTest {
    private Activity activity;

    @Before
    public void setUp() {
        AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The first argument goes to setRegion and the second to setPort. The notes text travels in
     * the password field and the download URL in serverUrl, and the dialog reads both back.
     */
    private static ConnectionSettings update(int type, int openType) {
        ConnectionSettings settings = new ConnectionSettings();
        settings.setRegion(type);
        settings.setPort(openType);
        settings.setPassword("Fixes and a faster feed");
        settings.setServerUrl("http://localhost:8080/app.apk");
        return settings;
    }

    /**
     * This helper always passes true as the last argument; idling runs what was posted, so
     * getLatestDialog can see the new dialog.
     */
    private Dialog show(ConnectionSettings settings) {
        new DialogHelper().show(activity, settings, true);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void optionalUpdateShowsNotesAndItsButtonsAct() {
        Dialog dialog = show(update(2, 2));
        assertTrue(dialog.isShowing());
        assertEquals("Fixes and a faster feed", ((TextView) dialog.findViewById(R.id.d46)).getText().toString());

        // On the optional dialog, the "two" button dismisses it and opens the server URL with
        // ACTION_VIEW.
        dialog.findViewById(R.id.two).performClick();
        assertFalse(dialog.isShowing());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://localhost:8080/app.apk", opened.getDataString());

        // A second dialog is needed because the first was dismissed; its h86 button dismisses it
        // without any asserted intent.
        Dialog second = show(update(2, 2));
        second.findViewById(R.id.h86).performClick();
        assertFalse(second.isShowing());
    }

    @Test
    public void mandatoryUpdateCannotBeDismissedAndOpensTheStorePage() {
        ConnectionSettings settings = update(1, 1);
        // 1 and 1 make isMandatory true.
        assertTrue(settings.isMandatory());
        Dialog dialog = show(settings);
        assertFalse(shadowOf(dialog).isCancelable());
        // The back press is ignored because the dialog is not cancelable.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.two).performClick();
        assertTrue(dialog.isShowing());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), opened.getDataString());
    }

    @Test
    public void noUpdateShowsNothingAndADelayedOneShowsAfterTwoSeconds() {
        show(update(0, 0));
        // With 0 and 0 no dialog is created, so ShadowDialog has none to return.
        assertNull(ShadowDialog.getLatestDialog());

        new DialogHelper().show(activity, update(2, 0), false);
        shadowOf(Looper.getMainLooper()).idle();
        // A plain idle shows nothing yet; idleFor with two seconds then runs the delayed post.
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
