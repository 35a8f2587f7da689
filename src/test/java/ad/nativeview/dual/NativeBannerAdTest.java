/*
 * Builds an AdInfo3 with texts, a ready bitmap and an AppDetail holding a privacy link, then shows
 * it as a NativeBannerAd in the activity's content frame. The bound views are checked by their
 * resource ids. Clicking the privacy link starts an activity with that URL, clicking u3f starts
 * nothing, and the close button removes the banner and closes the request.
 */
package ad.nativeview.dual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.yzs.dorsalin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import ads.adapter.base.AdModuleRule;
import ads.adapter.base.AdRequest;
import adsdk.core.ads.view.detail.AppDetail;
import app.ad.view2.AdInfo3;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeBannerAdTest {

    @Test
    public void downloadAdShowsItsAppDetailsWhoseLinksOpenThePagesAndClosesFromItsButton() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Request 421 of type banner, with null as the third argument.
        AdRequest request = AdModuleRule.request(421, "banner", null);
        // A self-rendered ad as a network hands it over: texts, its picture already loaded, the app it offers.
        AdInfo3 info = new AdInfo3(activity, request);
        info.setTitle("Title");
        info.setDesc("Desc");
        info.setButtonText("Get");
        // The picture is given as a ready bitmap, so no image load is involved before the banner
        // is shown.
        info.setImage(Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888));
        AppDetail app = new AppDetail("Some app", "Some developer", "1.0");
        app.setLink(AppDetail.Link.PRIVACY, "http://127.0.0.1/privacy");
        info.setAppDetail(app);

        NativeBannerAd banner = new NativeBannerAd(activity, info);
        banner.showAd(AdModuleRule.host(activity));
        ShadowLooper.idleMainLooper();

        assertSame(activity.findViewById(android.R.id.content), banner.getParent());
        assertEquals("Title", ((TextView) banner.findViewById(R.id.rxa)).getText().toString());
        assertEquals("Desc", ((TextView) banner.findViewById(R.id.tn2)).getText().toString());
        assertEquals("Get", ((TextView) banner.findViewById(R.id.fls)).getText().toString());
        // ld7 must be visible once an AppDetail is set, and hw6 shows its developer name.
        assertEquals(View.VISIBLE, banner.findViewById(R.id.ld7).getVisibility());
        assertEquals("Some developer", ((TextView) banner.findViewById(R.id.hw6)).getText().toString());

        banner.findViewById(R.id.gjl).performClick();
        // Robolectric records started activities instead of running them; the next one must carry
        // the privacy URL as its data.
        Intent opened = shadowOf((Application) activity.getApplicationContext()).getNextStartedActivity();
        assertEquals("http://127.0.0.1/privacy", opened.getDataString());
        banner.findViewById(R.id.u3f).performClick();
        // Only the privacy link was set, so this click records no started activity.
        assertNull(shadowOf((Application) activity.getApplicationContext()).getNextStartedActivity());

        banner.findViewById(R.id.gwv).performClick();
        // The close button removes the banner from its parent and marks the request closed.
        assertNull(banner.getParent());
        assertEquals(AdRequest.STATE_CLOSED, request.getState());
    }
}
