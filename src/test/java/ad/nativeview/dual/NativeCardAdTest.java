/*
 * Checks the native card ad shown through a host activity. A card built around an ad that the
 * network loader served is placed in the activity's content, sends a click to the mediation and is
 * removed when it is closed. A card whose ad info was made straight from the request is not
 * attached, and its request fails. The rule starts the ad module and collects the mediation's
 * callback events.
 */
package ad.nativeview.dual;

import static ads.adapter.base.AdModuleRule.host;
import static ads.adapter.base.AdModuleRule.request;
import static ads.adapter.base.AdModuleRule.servedAd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;

import com.yzs.dorsalin.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import ads.adapter.base.AdModuleRule;
import ads.adapter.base.AdRequest;
import app.ad.view2.AdInfo3;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeCardAdTest {
    /**
     * before() starts the ad module and adds the recording callback, and after() removes it, so
     * events holds only this test's callbacks.
     */
    @Rule
    public final AdModuleRule module = new AdModuleRule();
    private final List<String> events = module.events;
    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so its content view exists
        // when the host adds the card.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void cardShowsTheServedAdInTheHostRoutesItsClickAndCloseRemovesIt() {
        AdRequest request = request(401, "msg", "gdt-native");
        // servedAd runs the loader, idles the main looper and fails the test at once if the
        // request ends with no native ad.
        NativeCardAd card = new NativeCardAd(activity, servedAd(request));
        module.showClickAndClose(card, activity);
        assertNotNull(card.findViewById(R.id.adLogo));
        assertEquals(AdRequest.STATE_CLOSED, request.getState());
    }

    @Test
    public void anAdWithNoPictureIsNotShownAndItsRequestFails() {
        AdRequest request = request(403, "msg", "gdt-native");
        // This AdInfo3 is made directly from the request and never passes through the loader.
        NativeCardAd card = new NativeCardAd(activity, new AdInfo3(activity, request));
        card.showAd(host(activity));
        // Showing posts its work to the main looper, and idling runs it before the checks.
        ShadowLooper.idleMainLooper();

        assertNull(card.getParent());
        assertEquals(AdRequest.STATE_FAILED, request.getState());
        // "open SUCCESS" is the event the rule records for a successful open result.
        assertFalse(events.contains("open SUCCESS"));
    }
}
