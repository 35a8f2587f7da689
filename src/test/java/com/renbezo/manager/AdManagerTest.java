/*
 * Drives the native ad view manager through NativeDispatchProxy. AdModuleRule supplies the
 * requests, served ads, host and event log. In the first test, putValue stores an AdInfo3 under
 * its id, and dispatchWithResult shows it in the activity's content view once the main looper
 * idles. reset with the id leads to a "clicked" event, and setLevel closes the ad: it detaches the
 * view, sets the request to STATE_CLOSED and drops the stored ad. In the second test, dispatchCall
 * receives the request itself rather than the served ad, and the request ends STATE_FAILED with no
 * view.
 */
package com.renbezo.manager;

import static ads.adapter.base.AdModuleRule.find;
import static ads.adapter.base.AdModuleRule.host;
import static ads.adapter.base.AdModuleRule.request;
import static ads.adapter.base.AdModuleRule.servedAd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.StandInAdView;
import com.yzs.dorsalin.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import ads.adapter.base.NativeDispatchProxy;
import ads.adapter.base.AdModuleRule;
import ads.adapter.base.AdRequest;
import ad.nativeview.dual.NativeCardAd;
import app.ad.view2.AdInfo3;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdManagerTest {
    @Rule
    public final AdModuleRule module = new AdModuleRule();
    /**
     * Shares the rule's own list, so the assertions see every event the module records during the
     * test.
     */
    private final List<String> events = module.events;
    private Activity activity;

    @Before
    public void setUp() {
        // AdManager is set up with the application before each test, and the activity is taken
        // through setup so that its content view exists for the host.
        ad.sdk.core.AdManager.sharedInstance().applicationOnCreate(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The ad view manager as the mediation reaches it: through the native dispatch proxy. */
    @Test
    public void aStartedAdIsShownInTheHostItsClickIsRoutedAndClosingRemovesIt() {
        NativeDispatchProxy proxy = NativeDispatchProxy.getInstance();
        AdInfo3 info = servedAd(request(601, "msg", "gdt-native"));
        proxy.putValue(601, info);
        // kept for the ad screen, which takes it by its id
        assertSame(info, proxy.getValue(601));

        assertTrue(proxy.dispatchWithResult(info, host(activity)));
        // Runs the work queued on the main thread so the ad view is attached before the checks
        // read the content view.
        ShadowLooper.idleMainLooper();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The newest child of the content view is the one the dispatch just added.
        View shown = content.getChildAt(content.getChildCount() - 1);
        assertTrue(shown instanceof NativeCardAd);
        StandInAdView ad = find(shown, StandInAdView.class);
        assertNotNull(ad);
        assertTrue(events.contains("open SUCCESS"));

        proxy.reset(601);
        assertTrue(events.contains("clicked"));

        // Closing must follow the click checks, because it removes both the view and the stored
        // ad.
        proxy.setLevel(601);
        assertNull(shown.getParent());
        assertEquals(AdRequest.STATE_CLOSED, info.getAdParam().getState());
        assertNull(proxy.getValue(601));
    }

    @Test
    public void aRequestOfAnUnknownTypeBuildsNoViewAndFails() {
        AdInfo3 info = servedAd(request(602, "msg", "gdt-native"));
        NativeDispatchProxy.getInstance().putValue(602, info);
        // Unlike the first test, this passes the AdRequest from getAdParam and not the AdInfo3.
        NativeDispatchProxy.getInstance().dispatchCall(info.getAdParam(), host(activity));
        ShadowLooper.idleMainLooper();

        assertEquals(AdRequest.STATE_FAILED, info.getAdParam().getState());
        // the failed ad is no longer kept for the ad screen
        assertNull(NativeDispatchProxy.getInstance().getValue(602));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Zero children means nothing was added to the activity at all.
        assertEquals(0, content.getChildCount());
    }
}
