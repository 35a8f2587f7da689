/*
 * Checks ShareDialog's channel list. With nothing configured it holds four channels, and a tap on
 * cancelText dismisses it. A list configured in SettingsManager is cut down to known names with
 * repeats removed, keeping first-seen order. tearDown nulls the settings singleton so the
 * configured list does not leak into the other test.
 */
package draw.share.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import app.config.remote2.SettingsManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShareDialogTest {

    @After
    public void tearDown() {
        SettingsManager.instance = null;
    }

    @Test
    public void showsTheChannelsAndCancelCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareDialog dialog = new ShareDialog(activity);
        // Four channels exist before show() builds the list view, so the constructor chooses them.
        assertEquals(4, dialog.channels.size());
        dialog.show();
        assertNotNull(dialog.recyclerView);
        assertEquals(4, dialog.adapter.getItemCount());
        assertTrue(dialog.isShowing());
        dialog.cancelText.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void configuredChannelsKeepOnlyKnownOnesOnce() {
        SettingsManager.getInstance().data.shareChannels = Arrays.asList(
                "NativeStringDecoder_110", "unknown", "StringDecoder_22", "NativeStringDecoder_110");
        ShareDialog dialog = new ShareDialog(Robolectric.buildActivity(Activity.class).setup().get());
        List<String> expected = Arrays.asList("NativeStringDecoder_110", "StringDecoder_22");
        assertEquals(expected, dialog.channels);
    }
}
