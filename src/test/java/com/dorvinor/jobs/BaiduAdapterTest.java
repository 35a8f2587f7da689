/*
 * Drives a cold-start splash through the Baidu SDK classes and records, in order, which
 * CoolSplashCallback methods AdManager3 reports. AdModuleRule.start runs first so the ad engine
 * exists. The test then builds the splash page by hand and idles the main looper so the load and
 * show reach the listener. After that it clicks the close mark and idles again, then checks the
 * calls and that the page has left the window.
 */
package com.dorvinor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.yzs.dorsalin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import ad.bidding.SplashContainer;
import ad.bidding.SplashListener;
import ads.adapter.base.AdModuleRule;
import ads.adapter.base.AdManager3;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaiduAdapterTest {

    @Test
    public void coldStartSplashTellsTheSplashCallbacks() {
        AdModuleRule.start(RuntimeEnvironment.getApplication());
        // Each callback appends one word, so the list keeps both the order of the calls and any
        // repeats.
        List<String> results = new ArrayList<>();
        AdManager3.getInstance().setCoolSplashCallback(new AdManager3.CoolSplashCallback() {
            @Override
            public void onAdClose() {
                results.add("close");
            }

            @Override
            public void onAdShow() {
                results.add("show");
            }

            @Override
            public void onAdOpen() {
                results.add("open");
            }

            @Override
            public void onAdError(int code) {
                results.add("error");
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // BaiduAdapter.openSplash puts the splash page into the engine's container, whose window service name
        // is hidden text; the page and its listener are set up here as openSplash does after that step.
        SplashContainer container = new SplashContainer();
        // The inflated layout is the overlay that closing must detach, and adLayout inside it is
        // the view the SDK shows the ad in.
        container.overlayLayout = (RelativeLayout) View.inflate(activity, R.layout.c80, null);
        activity.addContentView(container.overlayLayout, new ViewGroup.LayoutParams(-1, -1));
        container.adLayout = container.overlayLayout.findViewById(R.id.slc);
        new SplashAd(activity, "baidu-splash", new RequestParameters.Builder().build(),
                new SplashListener(container, "baidu-splash")).loadAndShow(container.adLayout);
        ShadowLooper.idleMainLooper();
        // The close mark is found by its text anywhere under the decor view. Idling afterwards
        // lets the click's effects reach the callbacks.
        AdModuleRule.findText(activity.getWindow().getDecorView(), "×").performClick();
        ShadowLooper.idleMainLooper();

        // Close appears twice after open and show, so both close reports for the single click are
        // part of what this test pins down.
        assertEquals(List.of("open", "show", "close", "close"), results);
        // the closed splash page leaves the window
        assertNull(container.overlayLayout.getParent());
    }
}
