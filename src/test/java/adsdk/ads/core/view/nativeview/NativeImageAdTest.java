/*
 * Drives a native image ad through its lifecycle under Robolectric: the AdModuleRule builds a
 * served ad from a request, the test wraps it in a NativeImageAd on a real activity, lets the rule
 * show, click and close it, then checks that the request state carried by the ad info ended as
 * closed.
 */
package adsdk.ads.core.view.nativeview;

import static ads.adapter.base.AdModuleRule.request;
import static ads.adapter.base.AdModuleRule.servedAd;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ads.adapter.base.AdModuleRule;
import ads.adapter.base.AdRequest;
import app.ad.view2.AdInfo3;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeImageAdTest {
    @Rule
    public final AdModuleRule module = new AdModuleRule();
    private Activity activity;

    @Before
    public void setUp() {
        // setup takes the activity through create, start and resume, so the ad has a live window
        // to be shown in.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void theServedAdIsShownItsClickIsRoutedAndCloseRemovesIt() {
        AdInfo3 info = servedAd(request(501, "msg", "gdt-native"));
        module.showClickAndClose(new NativeImageAd(activity, info), activity);
        // The state is read back from the same info the ad was built with, so the close must have
        // reached that object.
        assertEquals(AdRequest.STATE_CLOSED, info.getAdParam().getState());
    }
}
