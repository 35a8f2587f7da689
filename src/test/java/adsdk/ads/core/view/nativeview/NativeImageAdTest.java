package adsdk.ads.core.view.nativeview;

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
import ads.adapter.base.AdRequest;
import ads.adapter.base.UserProfile;
import app.activity.tracker.util.AppContextHolder;
import app.ad.view2.AdInfo3;
import app.lifecycle3.LifecycleImpl;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeImageAdTest {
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

    @Test
    public void theServedAdIsShownItsClickIsRoutedAndCloseRemovesIt() {
        AdInfo3 info = servedAd(501);
        NativeImageAd ad = new NativeImageAd(activity, info);
        List<String> closed = new ArrayList<>();
        ad.setOnCloseListener(() -> closed.add("closed"));
        ad.showAd(host());
        ShadowLooper.idleMainLooper();

        assertSame(activity.findViewById(android.R.id.content), ad.getParent());
        StandInAdView shown = findAd(ad.findViewById(R.id.g5l));
        assertNotNull(shown);
        shown.performClick();
        assertTrue(events.contains("open SUCCESS"));
        assertTrue(events.contains("clicked"));

        ad.closeAd();
        assertNull(ad.getParent());
        assertEquals(List.of("closed"), closed);
        assertEquals(AdRequest.STATE_CLOSED, info.getAdParam().getState());
    }
}
