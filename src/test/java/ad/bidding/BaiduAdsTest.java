package ad.bidding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.MobadsPermissionSettings;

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

import ads.adapter.base.AdManager3;
import ads.adapter.base.AdOpenResult;
import ads.adapter.base.AdRequest;
import ads.adapter.base.UserProfile;
import ads.sdk.core.app.reward.RewardState;
import app.asset.loader.StringCodec;
import app.lifecycle3.LifecycleImpl;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaiduAdsTest {
    private final List<String> events = new ArrayList<>();
    private final AdManager3.AdParamCallback recorder = new AdManager3.AdParamCallback() {
        @Override
        public void onAdStatusChanged(AdRequest item, int status) {
            events.add("status" + status);
        }

        @Override
        public void onNativeAdLoaded(AdRequest item) {
            events.add("native");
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

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        LifecycleImpl module = new LifecycleImpl();
        module.attach(app, app);
        module.registerCallbacks(app);
        module.init(app);
        AdManager3.getInstance().addADParamCallback(recorder);
    }

    @After
    public void tearDown() {
        AdManager3.getInstance().removeADParamCallback(recorder);
    }

    private static AdRequest request(int id, String type, String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put(AdRequest.KEY_ID, String.valueOf(id));
        params.put(AdRequest.KEY_TYPE, type);
        params.put(AdRequest.KEY_CODE, code);
        return new AdRequest(params);
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void sdkStartsAndARewardVideoIsEarnedWhenTheUserClosesIt() {
        AdSdkInitializer.initialize("baidu-app");
        assertTrue(MobadsPermissionSettings.getPermissionReadDeviceID());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardState.setRewarded(false);

        RewardAdLoader loader = new RewardAdLoader();
        AdRequest request = request(401, StringCodec.decode(new byte[]{}, 128), "baidu-reward");
        loader.loadAd(request);
        ShadowLooper.idleMainLooper();
        assertEquals(AdRequest.STATE_LOADED, request.getState());

        // BaiduAdapter.openAD shows a loaded reward video so.
        loader.currentAd = request;
        loader.adsById.get(request.getId()).show();
        ShadowLooper.idleMainLooper();
        View content = activity.findViewById(android.R.id.content);
        ((View) findText(content, "Ad").getParent()).performClick();
        findText(content, "×").performClick();

        assertTrue(RewardState.isRewarded());
        assertEquals(AdRequest.STATE_CLOSED, request.getState());
        assertEquals(List.of("status" + AdRequest.STATUS_LOADED, "open SUCCESS", "clicked",
                "status" + AdRequest.STATUS_CLOSED), events);
    }

    @Test
    public void anInterstitialWithAnEmptyCodeIdFailsThroughTheErrorPath() {
        InterstitialLoader loader = new InterstitialLoader();
        AdRequest request = request(402, "interstitial", "");
        loader.loadAd(request);
        ShadowLooper.idleMainLooper();

        assertEquals(AdRequest.STATE_FAILED, request.getState());
        assertEquals(null, loader.ads.get(request.getId()));
    }
}
