/*
 * Checks that the generated R class keeps fixed resource ids, and that the Robolectric application
 * resolves them to a real layout and entry name.
 */
package com.bytedance.sdk.dp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DpResourceIdsTest {

    @Test
    public void generatedRKeepsTheFirstCommitIdsAndResolves() {
        // values of the first commit's R$color, R$layout, R$id, R$string, R$drawable, R$dimen
        assertEquals(2131100536, R.color.ttdp_background_switch_off);
        assertEquals(0x7f0c0209, R.layout.ttdp_banner_view);
        // The decimal 2131100536 and the hex 0x7f060378 are the same id, checked in both forms:
        // package 0x7f, type 0x06, entry 0x0378.
        assertEquals(0x7f060378, R.color.ttdp_background_switch_off);

        Application app = RuntimeEnvironment.getApplication();
        // Inflating with a null root only needs the layout to resolve and parse.
        assertNotNull(LayoutInflater.from(app).inflate(R.layout.ttdp_banner_view, null));
        assertEquals("ttdp_banner_view", app.getResources().getResourceEntryName(R.layout.ttdp_banner_view));
        // 2131298156 is 0x7f09076c in hex.
        assertEquals(2131298156, R.id.ttdp_toast_tip);
    }
}
