package com.renbezo.manager;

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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ad.fullscreen.NativeAdLoader;
import ads.adapter.base.ActivityHost;
import ads.adapter.base.AdManager3;
import ads.adapter.base.AdOpenResult;
import ads.adapter.base.NativeDispatchProxy;
import ads.adapter.base.AdRequest;
import ads.adapter.base.UserProfile;
import app.activity.tracker.util.AppContextHolder;
import ad.nativeview.dual.NativeCardAd;
import app.ad.view2.AdInfo3;
import app.lifecycle3.LifecycleImpl;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdManagerTest {
    private final List<String> events = new ArrayList<>();
    private final AdManager3.AdParamCallback recorder = new AdManager3.AdParamCallback() {
        @Override
        public void onAdStatusChanged(AdRequest item, int status) {
        }

        @Override
        public void onNativeAdLoaded(AdRequest item) {
        }

        @Override
        public void onAdClicked(AdRequest item) {
            events.add("clicked");
        }

        @Override
        public void onAdOpenResult(AdRequest item, AdOpenResult result, UserProfile error) {
            events.add("open " + result);
        }
    };
    private Activity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        LifecycleImpl module = new LifecycleImpl();
        module.attach(app, app);
        module.registerCallbacks(app);
        module.init(app);
        AppContextHolder.INSTANCE.init(app);
        ad.sdk.core.AdManager.sharedInstance().applicationOnCreate(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager3.getInstance().addADParamCallback(recorder);
    }

    @After
    public void tearDown() {
        AdManager3.getInstance().removeADParamCallback(recorder);
    }

    private AdInfo3 servedAd(int id) {
        HashMap<String, String> params = new HashMap<>();
        params.put(AdRequest.KEY_ID, String.valueOf(id));
        params.put(AdRequest.KEY_TYPE, "msg");
        params.put(AdRequest.KEY_CODE, "gdt-native");
        AdRequest request = new AdRequest(params);
        new NativeAdLoader().loadAd(request);
        ShadowLooper.idleMainLooper();
        AdInfo3 info = request.getNativeAd();
        assertNotNull(info);
        return info;
    }

    private ActivityHost host() {
        return new ActivityHost() {
            @Override
            public Activity getActivity() {
                return activity;
            }

            @Override
            public void handleViewAction(View view, String adType) {
                ViewGroup content = activity.findViewById(android.R.id.content);
                content.addView(view);
            }
        };
    }

    private static StandInAdView findAd(View view) {
        if (view instanceof StandInAdView) {
            return (StandInAdView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                StandInAdView found = findAd(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The ad view manager as the mediation reaches it: through the native dispatch proxy. */
    @Test
    public void aStartedAdIsShownInTheHostItsClickIsRoutedAndClosingRemovesIt() {
        NativeDispatchProxy proxy = NativeDispatchProxy.getInstance();
        AdInfo3 info = servedAd(601);
        proxy.putValue(601, info);

        assertTrue(proxy.dispatchWithResult(info, host()));
        ShadowLooper.idleMainLooper();
        ViewGroup content = activity.findViewById(android.R.id.content);
        View shown = content.getChildAt(content.getChildCount() - 1);
        assertTrue(shown instanceof NativeCardAd);
        StandInAdView ad = findAd(shown);
        assertNotNull(ad);
        assertTrue(events.contains("open SUCCESS"));

        proxy.reset(601);
        assertTrue(events.contains("clicked"));

        proxy.setLevel(601);
        assertNull(shown.getParent());
        assertEquals(AdRequest.STATE_CLOSED, info.getAdParam().getState());
        assertNull(proxy.getValue(601));
    }

    @Test
    public void aRequestOfAnUnknownTypeBuildsNoViewAndFails() {
        AdInfo3 info = servedAd(602);
        NativeDispatchProxy.getInstance().dispatchCall(info.getAdParam(), host());
        ShadowLooper.idleMainLooper();

        assertEquals(AdRequest.STATE_FAILED, info.getAdParam().getState());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(0, content.getChildCount());
    }
}
