package ads.adapter.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.ads.StandInAdView;
import com.text.decode.TextDecoder;
import com.yzs.dorsalin.R;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import ad.fullscreen.NativeAdLoader;
import app.activity.tracker.util.AppContextHolder;
import app.ad.view2.AdInfo3;
import app.ads.view2.BaseAdView2;
import app.lifecycle3.LifecycleImpl;
import sdk.core.base.host.settings.Settings;

/** The ad module started as the app start does, recording what the mediation tells its callbacks during a test. */
public class AdModuleRule extends ExternalResource {
    public final List<String> events = new ArrayList<>();
    private final boolean withIds;
    private final String[] adapters;
    private final AdManager3.AdParamCallback recorder = new AdManager3.AdParamCallback() {
        @Override
        public void onAdStatusChanged(AdRequest item, int status) {
            record(item, "status" + status);
        }

        @Override
        public void onNativeAdLoaded(AdRequest item) {
            record(item, "native");
        }

        @Override
        public void onAdClicked(AdRequest item) {
            record(item, "clicked");
        }

        @Override
        public void onAdOpenResult(AdRequest item, AdOpenResult result, UserProfile error) {
            record(item, "open " + result);
        }
    };

    public AdModuleRule() {
        this(false);
    }

    /** withIds: each event starts with the request's id; adapters: the adapter classes the config names. */
    public AdModuleRule(boolean withIds, String... adapters) {
        this.withIds = withIds;
        this.adapters = adapters;
    }

    private void record(AdRequest item, String event) {
        events.add(withIds ? item.getId() + " " + event : event);
    }

    @Override
    protected void before() {
        if (adapters.length > 0) {
            register(adapters);
        }
        Application app = RuntimeEnvironment.getApplication();
        start(app);
        // The start's tracker plugin (app.activity.tracker.AppInitializer) hands the app over so.
        AppContextHolder.INSTANCE.init(app);
        AdManager3.getInstance().addADParamCallback(recorder);
    }

    @Override
    protected void after() {
        AdManager3.getInstance().removeADParamCallback(recorder);
    }

    /** The ad module's lifecycle hooks, as the app start calls them. */
    public static void start(Application app) {
        LifecycleImpl module = new LifecycleImpl();
        module.attach(app, app);
        module.registerCallbacks(app);
        module.init(app);
    }

    /** Names the network adapters in the adapter XML the engine reads at start. */
    public static void register(String... adapterClasses) {
        String tag = TextDecoder.decodeString(new byte[]{}, 190);
        StringBuilder xml = new StringBuilder("<services>");
        for (String name : adapterClasses) {
            xml.append("<service><").append(tag).append('>').append(name).append("</").append(tag).append("></service>");
        }
        Settings.getInstance().putString(TextDecoder.decodeString(new byte[]{}, 176), xml.append("</services>").toString());
    }

    public static AdRequest request(int id, String type, String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put(AdRequest.KEY_ID, String.valueOf(id));
        params.put(AdRequest.KEY_TYPE, type);
        params.put(AdRequest.KEY_CODE, code);
        params.values().removeIf(Objects::isNull);
        return new AdRequest(params);
    }

    /** A request with a placement, as the ad config gives one. */
    public static AdRequest placed(int id, String type, String code) {
        AdRequest request = request(id, type, code);
        request.putParam(AdRequest.KEY_PLACEMENT, "placement" + id);
        return request;
    }

    /** A GDT native express ad, served through the network's loader. */
    public static AdInfo3 servedAd(AdRequest request) {
        new NativeAdLoader().loadAd(request);
        ShadowLooper.idleMainLooper();
        AdInfo3 info = request.getNativeAd();
        assertNotNull(info);
        return info;
    }

    /**
     * Shows a self-rendered ad through the host: it stands in the content, its served ad routes a click to the
     * mediation, and closing removes it and tells its close listener.
     */
    public void showClickAndClose(BaseAdView2 ad, Activity activity) {
        List<String> closed = new ArrayList<>();
        ad.setOnCloseListener(() -> closed.add("closed"));
        ad.showAd(host(activity));
        ShadowLooper.idleMainLooper();

        assertSame(activity.findViewById(android.R.id.content), ad.getParent());
        StandInAdView shown = find(ad.findViewById(R.id.g5l), StandInAdView.class);
        assertNotNull(shown);
        shown.performClick();
        assertTrue(events.contains("open SUCCESS"));
        assertTrue(events.contains("clicked"));

        ad.closeAd();
        assertNull(ad.getParent());
        assertEquals(List.of("closed"), closed);
    }

    /** A host that puts the ad's view in the activity's content. */
    public static ActivityHost host(Activity activity) {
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

    /** The first view at or below view that matches, depth first. */
    public static View find(View view, Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static <T extends View> T find(View view, Class<T> type) {
        return type.cast(find(view, type::isInstance));
    }

    public static TextView findText(View view, String text) {
        return (TextView) find(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }
}
