/*
 * Keeps ad requests (AdRequest), the adapters (BaseAdAdapter) that load and show them, and the
 * FrameLayout containers their views go into. Adapters are built during
 * applicationAttachBaseContext from class names read out of a Settings XML list, and only those
 * whose init succeeds are kept. loadItem parses a request string, stores the request in items by
 * id and hands it to the adapter whose name matches the request's source name; openItem,
 * closeItem, checkItem and discardItem later find the stored request again from parameter strings
 * and route it to that adapter or to HandlerRegistry. Views are placed into per-activity
 * containers that createContainer builds on first use and caches by activity hash code.
 * containerState, displayMode, savedWidth and splashWidth decide together how containers are shown
 * and hidden.
 */
package sdk.core.ads.engine;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.encoding.ParamEncoder;
import com.env.EnvState;
import com.qq.e.base.IInApp;
import com.text.decode.TextDecoder;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import ads.adapter.base.ActivityHost;
import ads.adapter.base.AdManager3;
import ads.adapter.base.AdRequest;
import ads.adapter.base.AdViewCallback;
import ads.adapter.base.BaseAdAdapter;
import ads.adapter.base.ConfigHolder;
import sdk.core.ads.handler.AdHandler;
import sdk.core.ads.params.ParamUtils;
import sdk.core.ads.params.RequestState;
import sdk.core.base.common.config.Services;
import sdk.core.base.common.config.service.AdManager;
import sdk.core.base.common.config.service.SiteOption;
import sdk.core.base.common.config.service.StatusBarManager;
import sdk.core.base.common.plugin.BasePlugin;
import sdk.core.base.common.util.ConfigReader;
import sdk.core.base.common.util.Logger;
import sdk.core.base.common.util.MainHandler;
import sdk.core.base.common.util.UiThread;
import sdk.core.base.host.activity.ActivityTracker;
import com.velraria.probe.DeviceInfo;
import sdk.core.base.host.settings.Settings;
import sdk.core.base.host.track.ItemTracker;
import sdk.text.codec.impl.strings.StringDecoder;
import sdk.text.format.builder.MessageFormatter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Keeps the ad items, the components that serve them and the containers they are shown in.
 */
public final class AdEngine extends BasePlugin {

    /**
     * Static, so it is shared by every AdEngine. parseSupportedClasses refills it without
     * duplicates, and loadSupportedClasses instantiates its entries in list order.
     */
    private static final List<String> supportedClasses = new ArrayList<>();
    /**
     * Outer key is the activity's hashCode as a string, and inner key is a container type. Several
     * type keys can point to the same FrameLayout. activityOnDestroy removes the outer entry.
     */
    public ConcurrentHashMap<String, HashMap<String, FrameLayout>> containerCache;
    private Application application;

    /**
     * Holds only adapters whose init returned true. findComponent returns the first adapter whose
     * name matches, so load order decides between two adapters with the same name.
     */
    private List<BaseAdAdapter> adapters;

    /**
     * Requests keyed by AdRequest id. loadItem adds them; removeItem and removeFinishedItems take
     * them out.
     */
    private ConcurrentHashMap<Integer, AdRequest> items;

    /**
     * -1 equals LayoutParams.MATCH_PARENT. createContainer overwrites it with a pixel width when
     * an activity's containers are first built.
     */
    private int splashWidth = -1;

    private boolean enabled = true;

    /**
     * 1 means containers are shown and 0 means hidden. showContainers and setContainersHidden
     * return early when the state already matches, so each runs at most once per change.
     */
    private int containerState = 1;
    /**
     * 1 shrinks containers to 1x1 instead of changing visibility, 2 both shrinks them and sets
     * them GONE, and any other value only toggles visibility.
     */
    private int displayMode = 0;

    /**
     * -3 means no width is saved; it matches neither MATCH_PARENT (-1) nor WRAP_CONTENT (-2). The
     * first shrink in hideContainer records a width here, and showContainer uses it once and
     * resets it to -3.
     */
    private int savedWidth = -3;

    /**
     * Merging variant of findItem, used when the parameter string may carry updated values for the
     * stored request.
     */
    private AdRequest fetchItem(HashMap<String, String> hashMap) {
        return findItem(hashMap, true);
    }

    public static AdEngine instance() {
        return (AdEngine) BasePlugin.getInstance(AdEngine.class);
    }

    public AdEngine() {
        new Handler(Looper.getMainLooper());
        containerCache = new ConcurrentHashMap<>();
        application = null;
        adapters = new ArrayList<>();
        items = new ConcurrentHashMap<>();
    }

    /**
     * Takes the id from one parameter key, parses it with Integer.parseInt and looks it up in
     * items. A non-numeric id throws NumberFormatException to the caller. Params are merged only
     * when merge is set, the request exists and the map has more than five entries. For example
     * {id:"7"} alone returns items.get(7) unchanged.
     */
    private AdRequest findItem(HashMap<String, String> hashMap, boolean merge) {
        if (hashMap == null) {
            return null;
        }
        String str = hashMap.get(TextDecoder.decodeString(new byte[]{}, 75));
        if (str == null) {
            return null;
        }
        int position = Integer.parseInt(str);
        AdRequest item = items.get(position);
        if (merge && item != null && hashMap.size() > 5) {
            item.mergeParams(hashMap);
        }
        return item;
    }

    /**
     * Besides logging, this positions one shared container for two render types and two kinds. A
     * position below 100 anchors the container at the bottom. A position of 100 or more anchors it
     * at the top and stores the position minus 100 as an attribute, so 130 gives top gravity with
     * attribute "30". Any exception, such as a null container when no activity exists, is only
     * logged.
     */
    private void logItem(AdRequest item) {
        String renderType = item.getType();
        String adKindType = item.getKind();
        StringBuilder builder = new StringBuilder();
        MessageFormatter.appendLabeled(new byte[]{}, 22, builder, renderType);
        MessageFormatter.appendLabeled(new byte[]{}, 243, builder, adKindType);
        String dumpMsg = builder.append(TextDecoder.decodeString(new byte[]{}, 251)).append(item.getPosition()).toString();
        Logger.debug(StringDecoder.decodeString(new byte[]{}, 50), dumpMsg);
        if (TextUtils.equals(renderType, TextDecoder.decodeString(new byte[]{}, 63)) ||
                TextUtils.equals(renderType, TextDecoder.decodeString(new byte[]{}, 130)) ||
                TextUtils.equals(adKindType, StringDecoder.decodeString(new byte[]{}, 237)) ||
                TextUtils.equals(adKindType, StringDecoder.decodeString(new byte[]{}, 147))) {
            try {
                int pos = item.getPosition();
                FrameLayout parent = getContainer(StringDecoder.decodeString(new byte[]{}, 106));
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) parent.getLayoutParams();
                if (pos < 100) {
                    lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                } else {
                    // Positions from 100 on are offsets from the top
                    int newPosition = pos - 100;

                    item.putAttribute(TextDecoder.decodeString(new byte[]{}, 238), newPosition + "");
                    lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                }
                // Setting the params again is what applies the changed gravity and triggers a new
                // layout.
                parent.setLayoutParams(lp);
            } catch (Exception e) {
                Logger.error(TextDecoder.decodeString(new byte[]{}, 140), StringDecoder.decodeString(new byte[]{}, 1), e);
            }
        }
    }

    private void loadSupportedClasses() {
        for (String clazz : supportedClasses) {
            loadClassByName(clazz);
        }
    }

    /**
     * Uses the same class loader as AdEngine. Classes that are not BaseAdAdapter subclasses are
     * skipped. newInstance needs an accessible no-arg constructor. Any exception, including a
     * failed load or a throwing init, is printed and the class is left out of adapters.
     */
    private void loadClassByName(String clazz) {
        if (clazz == null) {
            return;
        }
        ClassLoader classLoader = AdEngine.class.getClassLoader();
        try {
            // Java assertions are normally not enabled, so this line does not stop a null loader;
            // the resulting NullPointerException is caught below.
            assert classLoader != null;
            Class<BaseAdAdapter> componentMatcherClass = BaseAdAdapter.class;
            Class classRef = classLoader.loadClass(clazz);
            if (componentMatcherClass.isAssignableFrom(classRef)) {

                BaseAdAdapter componentMatcher = (BaseAdAdapter) classRef.newInstance();
                // init receives whatever findActivity returns at this moment, which may be null
                // this early in startup.
                boolean initResult = componentMatcher.init(findActivity());

                if (initResult) {
                    adapters.add(componentMatcher);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when parent is null. Two types keep the container's existing children, and
     * every other type clears the container first, so it shows one view at a time. Two other types
     * get MATCH_PARENT x WRAP_CONTENT centered params when the view has none. Two more types get
     * an empty click listener.
     */
    private void attachView(View view, String type, ViewGroup parent) {
        if (parent != null) {
            // 移除实例
            if (!TextDecoder.decodeString(new byte[]{}, 91).equals(type) && !TextDecoder.decodeString(new byte[]{}, 121).equals(type)) {
                parent.removeAllViews();
            }

            if (TextDecoder.decodeString(new byte[]{}, 33).equals(type) || TextDecoder.decodeString(new byte[]{}, 65).equals(type)) {
                try {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                    if (params == null) {
                        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.CENTER;
                    }
                    view.setLayoutParams(params);
                } catch (Exception e) {
                    String what = e.getMessage();
                    Logger.warn(StringDecoder.decodeString(new byte[]{}, 252), what);
                }
            } else {
                if (StringDecoder.decodeString(new byte[]{}, 207).equals(type) ||
                        StringDecoder.decodeString(new byte[]{}, 32).equals(type)) {
                    // An empty listener consumes the clicks on the view
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            }

            // When the view already sits in a ViewGroup, that group is added in its place.
            // ViewGroup.addView throws IllegalStateException for a child that already has a
            // parent, so whichever view is added must be detached.
            View viewParent = view.getParent() == null ? view : ((View) view.getParent());
            parent.addView(viewParent);
        }
    }

    /**
     * For two request kinds, this schedules invokeByReflection on the main handler 2000 ms later.
     * The returned array is not used.
     */
    private void logItemIfNeeded(AdRequest item) {
        if (item != null && item.getKind().equals(StringDecoder.decodeString(new byte[]{}, 184)) ||
                item.getKind().equals(TextDecoder.decodeString(new byte[]{}, 153))) {

            MainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    invokeByReflection();
                }
            }, 2000L);
        }
    }

    /**
     * Static accessor so the anonymous Runnables below read the current displayMode of the engine
     * they were created on.
     */
    public static int displayModeOf(AdEngine engine) {
        return engine.displayMode;
    }

    /**
     * On the first call for an activity, this builds the fixed set of containers, adds each one
     * with addContentView, registers each under one or more type keys and caches the map. Views
     * added later draw above earlier ones. A known type is then returned, and any other type falls
     * through to a new full-size container. On later calls a cached container is detached and
     * added again, which also moves it to the top of the content stack. A type not in the fixed
     * set gets a container once, which is then reused.
     */
    private FrameLayout createContainer(Activity activity, String containerType) {
        FrameLayout container;
        // Because the key is the hash code, the cache stays valid only until activityOnDestroy
        // removes it for that activity.
        String activityHash = "" + activity.hashCode();
        HashMap<String, FrameLayout> containerMap = containerCache.get(activityHash);
        if (containerMap != null) {
            // Reuse an existing container
            if (containerMap.containsKey(containerType)) {
                container = containerMap.get(containerType);
                // addContentView adds the view to a parent, which throws if the container still
                // has one, so it is removed from its old parent first.
                if (container.getParent() != null) {
                    ((ViewGroup) container.getParent()).removeView(container);
                }
                activity.addContentView(container, container.getLayoutParams());
                return container;
            }
        } else {
            containerMap = new HashMap<>();

            // Full-screen container anchored at bottom center, registered under two type keys.
            FrameLayout layout11 = new FrameLayout(activity);
            FrameLayout.LayoutParams params11 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params11.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            layout11.setTag(StringDecoder.decodeString(new byte[]{}, 244));
            activity.addContentView(layout11, params11);
            containerMap.put(TextDecoder.decodeString(new byte[]{}, 11), layout11);
            containerMap.put(TextDecoder.decodeString(new byte[]{}, 233), layout11);

            FrameLayout layout6 = new FrameLayout(activity);
            layout6.setTag(StringDecoder.decodeString(new byte[]{}, 106));
            WindowManager wm = (WindowManager) activity.getSystemService(TextDecoder.decodeString(new byte[]{}, 125));
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            // scrHeight becomes the long side and scrWidth the short side in either orientation.
            // For 1080x2340 the ratio is about 0.46, so splashWidth stays -1 (full width) unless
            // the screen mode is 0. For 1600x1920 the ratio is about 0.83, so splashWidth =
            // 1920*3/5 = 1152 in integer arithmetic.
            int scrHeight = dm.heightPixels > dm.widthPixels ? dm.heightPixels : dm.widthPixels;
            int scrWidth = scrHeight == dm.heightPixels ? dm.widthPixels : dm.heightPixels;
            if ((float) scrWidth / scrHeight > 0.8 || DeviceInfo.getInstance().getScreenMode() == 0) {
                splashWidth = scrHeight * 3 / 5;
            } else {
                splashWidth = -1;
            }
            String splashRecord = StringDecoder.decodeString(new byte[]{}, 128) + splashWidth + TextDecoder.decodeString(new byte[]{}, 246) + dm.heightPixels;
            Logger.debug(StringDecoder.decodeString(new byte[]{}, 21), splashRecord);
            // splashWidth is a pixel width or -1 (MATCH_PARENT), with wrapped height and
            // bottom-center gravity.
            FrameLayout.LayoutParams params6 = new FrameLayout.LayoutParams(splashWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
            params6.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            activity.addContentView(layout6, params6);
            containerMap.put(StringDecoder.decodeString(new byte[]{}, 60), layout6);
            containerMap.put(StringDecoder.decodeString(new byte[]{}, 95), layout6);

            FrameLayout layout5 = new FrameLayout(activity);
            layout5.setTag(TextDecoder.decodeString(new byte[]{}, 230));
            FrameLayout.LayoutParams params5 = new FrameLayout.LayoutParams(splashWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
            params5.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // Same width as the previous container, but it sits 100 pixels above the bottom edge,
            // since margins are in pixels.
            params5.bottomMargin = 100;
            activity.addContentView(layout5, params5);
            containerMap.put(TextDecoder.decodeString(new byte[]{}, 151), layout5);

            FrameLayout layout7 = new FrameLayout(activity);
            layout7.setTag(StringDecoder.decodeString(new byte[]{}, 96));
            activity.addContentView(layout7, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            containerMap.put(TextDecoder.decodeString(new byte[]{}, 63), layout7);

            FrameLayout layout8 = new FrameLayout(activity);
            layout8.setTag(TextDecoder.decodeString(new byte[]{}, 74));
            activity.addContentView(layout8, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            containerMap.put(StringDecoder.decodeString(new byte[]{}, 250), layout8);

            // layout4 and layout31 are added with one shared LayoutParams instance. A size change
            // made through either container's getLayoutParams therefore applies to both.
            FrameLayout layout4 = new FrameLayout(activity);
            FrameLayout layout31 = new FrameLayout(activity);
            FrameLayout.LayoutParams fullParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layout4.setTag(StringDecoder.decodeString(new byte[]{}, 174));
            layout31.setTag(StringDecoder.decodeString(new byte[]{}, 157));
            activity.addContentView(layout4, fullParams);
            activity.addContentView(layout31, fullParams);
            containerMap.put(TextDecoder.decodeString(new byte[]{}, 137), layout31);
            containerMap.put(TextDecoder.decodeString(new byte[]{}, 43), layout4);
            containerMap.put(TextDecoder.decodeString(new byte[]{}, 38), layout4);

            FrameLayout layout1 = new FrameLayout(activity);
            FrameLayout.LayoutParams wrapParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layout1.setTag(StringDecoder.decodeString(new byte[]{}, 119));
            activity.addContentView(layout1, wrapParams);
            containerMap.put(TextDecoder.decodeString(new byte[]{}, 150), layout1);

            FrameLayout layout = new FrameLayout(activity);
            // 1x1 pixel container.
            activity.addContentView(layout, new FrameLayout.LayoutParams(1, 1));
            containerMap.put(TextDecoder.decodeString(new byte[]{}, 169), layout);

            FrameLayout layout2 = new FrameLayout(activity);
            activity.addContentView(layout2, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            containerMap.put(StringDecoder.decodeString(new byte[]{}, 96), layout2);

            FrameLayout layout10 = new FrameLayout(activity);
            activity.addContentView(layout10, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            containerMap.put(StringDecoder.decodeString(new byte[]{}, 185), layout10);

            // Returning false leaves the touch unconsumed, so events still reach the views below
            // this full-screen container.
            layout10.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });

            FrameLayout layout9 = new FrameLayout(activity);
            FrameLayout.LayoutParams params9 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layout9.setTag(StringDecoder.decodeString(new byte[]{}, 110));
            activity.addContentView(layout9, params9);
            containerMap.put(TextDecoder.decodeString(new byte[]{}, 40), layout9);
            containerMap.put(TextDecoder.decodeString(new byte[]{}, 188), layout9);

            // The map is cached before returning so the next call for this activity takes the
            // reuse branch.
            containerCache.put(activityHash, containerMap);

            if (containerMap.get(containerType) != null) {
                return containerMap.get(containerType);
            }
        }

        // Any other container type gets its own full-size container
        container = new FrameLayout(activity);
        // A container created here is stored in the existing map, or in the one just built, so the
        // next request for the same type reuses it.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        container.setTag(containerType);
        activity.addContentView(container, layoutParams);
        containerMap.put(containerType, container);
        containerCache.put(activityHash, containerMap);
        return container;
    }

    /**
     * Runs on the UI thread. Outside mode 1 the container is made VISIBLE; in mode 1 it is
     * stretched to MATCH_PARENT in both directions instead. savedWidth is not used here.
     */
    public void revealContainer() {
        UiThread.run(new Runnable() {
            @Override
            public void run() {
                FrameLayout container = getContainer(StringDecoder.decodeString(new byte[]{}, 19));
                if (container != null) {
                    if (AdEngine.displayModeOf(AdEngine.this) != 1) {
                        container.setVisibility(View.VISIBLE);
                    } else {
                        ViewGroup.LayoutParams params = container.getLayoutParams();
                        params.height = FrameLayout.LayoutParams.MATCH_PARENT;
                        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
                        container.setLayoutParams(params);
                    }
                    container.requestLayout();
                    // If the revealed container already has children while containers count as
                    // shown, hideAllContainers sets containerState to 0 and hides two other
                    // containers, depending on EnvState.
                    if (container.getChildCount() > 0 && getContainerState() == 1) {
                        hideAllContainers();
                    }
                }
            }
        });
    }

    /**
     * getItemContainer returns null for most channel types, and attachView then does nothing.
     */
    public void attachItemView(View view, String type, AdRequest adItem) {
        attachView(view, type, getItemContainer(type, adItem));
    }

    /**
     * Prefers ActivityTracker's activity and falls back to AdManager3's; it can still return null.
     */
    public Activity findActivity() {
        Activity activity = ActivityTracker.getInstance().getActivity();
        if (activity != null) {
            String activityName = StringDecoder.decodeString(new byte[]{}, 91) + activity.getLocalClassName();
            Logger.info(StringDecoder.decodeString(new byte[]{}, 13), activityName);
        }
        if (activity == null) {
            return AdManager3.getInstance().getActivity();
        }
        return activity;
    }

    public void openUrl(String downloadURL) {
        HandlerRegistry.getInstance().openUrl(downloadURL);
    }

    /**
     * Instantiates a class by name and calls one of its no-arg declared methods. getDeclaredMethod
     * does not see inherited methods. Every Throwable is caught, and the method always returns {0,
     * 0}.
     */
    public int[] invokeByReflection() {
        int[] result = {0, 0};
        try {
            // Class.forName loads and initializes the class with the caller's class loader.
            Class clazz = Class.forName(TextDecoder.decodeString(new byte[]{}, 106));
            Method method = clazz.getDeclaredMethod(StringDecoder.decodeString(new byte[]{}, 79));
            method.invoke(clazz.newInstance());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // Errors are ignored
        }
        return result;
    }

    public void activityOnCreate(Activity activity) {

    }

    /**
     * Each adapter is told onDestroy for any destroyed activity, not just the one it shows in. The
     * cached containers for that activity are then forgotten.
     */
    public void activityOnDestroy(Activity activity) {
        for (BaseAdAdapter component : adapters) {
            if (component != null) {
                component.onDestroy();
            }
        }

        // Drop the containers created for this activity
        if (activity != null) {
            // Must match the key format used by createContainer.
            String className = "" + activity.hashCode();
            containerCache.remove(className);
        }
    }

    /**
     * Forwards the pause to every loaded adapter. adapters only changes during
     * applicationAttachBaseContext.
     */
    public void activityOnPause(Activity activity) {
        for (BaseAdAdapter component : adapters) {
            if (component != null) {
                component.onPause();
            }
        }
    }

    /**
     * Forwards the resume to every loaded adapter in load order.
     */
    public void activityOnResume(Activity activity) {
        Logger.debug(TextDecoder.decodeString(new byte[]{}, 237), StringDecoder.decodeString(new byte[]{}, 195));
        for (BaseAdAdapter component : adapters) {
            if (component != null) {
                component.onResume();
            }
        }
    }

    /**
     * Order matters here. application is stored first because parseSupportedClasses passes it to
     * ConfigReader; adapters must exist before they can receive this callback; and ParamUtils is
     * initialized last. ActivityTracker is only registered in applicationOnCreate, which runs
     * after this.
     */
    public void applicationAttachBaseContext(Application app, Context base) {
        application = app;
        parseSupportedClasses();
        loadSupportedClasses();

        if (adapters.size() > 0) {
            for (int i = 0; i < adapters.size(); i++) {
                adapters.get(i).applicationAttachBaseContext(app, base);
            }
        }

        SiteOption aDSiteOption = Services.siteOption;
        if (aDSiteOption != null) {
            aDSiteOption.refresh();
        }
        ParamUtils.init();
    }

    /**
     * Registers activity tracking for the app, then forwards onCreate to each adapter.
     */
    public void applicationOnCreate(Application app) {
        application = app;
        ActivityTracker.getInstance().register(app);
        if (adapters.size() > 0) {
            for (int i = 0; i < adapters.size(); i++) {
                adapters.get(i).applicationOnCreate(app);
            }
        }
    }

    /**
     * Looks the request up with merging, so updated params land on the stored request before it
     * closes. Only posting the close is synchronized; closeItem itself runs later on the UI
     * thread.
     */
    public void closeAD(String type) {
        HashMap<String, String> hashMap = ParamUtils.parse(type);
        final AdRequest item = fetchItem(hashMap);
        if (item == null) {
            return;
        }
        synchronized (this) {
            UiThread.run(new Runnable() {
                @Override
                public void run() {
                    closeItem(item);
                }
            });
        }
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Fetches the handler HandlerRegistry stores under the request id and links the handler's own
     * request to adItem. Returns null for a null request or when no handler is registered.
     */
    public AdHandler findHandler(AdRequest adItem) {
        if (adItem != null) {
            final String clickId = StringDecoder.decodeString(new byte[]{}, 50) + adItem.getId() + TextDecoder.decodeString(new byte[]{}, 67) + adItem.getType();
            Logger.warn(TextDecoder.decodeString(new byte[]{}, 226), clickId);

            AdHandler handler = (AdHandler) HandlerRegistry.getInstance().getHandler(adItem.getId());
            if (handler != null) {
                handler.getItem().link(adItem);
            }
            return handler;
        }
        Logger.debug(TextDecoder.decodeString(new byte[]{}, 136), StringDecoder.decodeString(new byte[]{}, 131));
        return null;
    }

    public boolean isRestricted() {
        return false;
    }

    /**
     * Returns null for a null or empty string. Otherwise it behaves like fetchItem, including the
     * merge.
     */
    public AdRequest getItem(String type) {
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        HashMap<String, String> hashMap = ParamUtils.parse(type);
        AdRequest item = fetchItem(hashMap);
        return item;
    }

    /**
     * Expects ActivityTracker to report a current activity and a non-null item. Only two channel
     * types get a container, and within them two types still get null; every other channel type
     * also gets null.
     */
    public FrameLayout getItemContainer(String type, AdRequest item) {
        FrameLayout parent = null;
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        String activityName = StringDecoder.decodeString(new byte[]{}, 115) + activity.getLocalClassName();
        Logger.debug(StringDecoder.decodeString(new byte[]{}, 100), activityName);
        if (item.getChannelType().equals(StringDecoder.decodeString(new byte[]{}, 203)) ||
                item.getChannelType().equals(StringDecoder.decodeString(new byte[]{}, 212))) {
            if (type.equals(StringDecoder.decodeString(new byte[]{}, 32)) ||
                    type.equals(TextDecoder.decodeString(new byte[]{}, 60))) {
                return null;
            }

            parent = createContainer(activity, type);
        }
        return parent;
    }

    /**
     * Releases and removes requests in the DONE or DROPPED state. Removing through the iterator
     * deletes the mapping from the ConcurrentHashMap. The cast makes the call resolve to
     * Map.keySet returning a Set, rather than ConcurrentHashMap's KeySetView return type.
     */
    public void removeFinishedItems() {
        synchronized (this) {
            // Goes through AbstractMap.keySet() instead of the ConcurrentHashMap overload
            Iterator<Integer> itr = ((AbstractMap<Integer, AdRequest>) items).keySet().iterator();
            while (itr.hasNext()) {
                Integer key = itr.next();
                AdRequest item = items.get(key);
                // Another thread may have removed the key between next() and get().
                if (item == null) {
                    continue;
                }
                if (item.getState() == AdRequest.STATE_DONE ||
                        item.getState() == AdRequest.STATE_DROPPED) {
                    item.release();
                    itr.remove();
                }
            }
        }
    }

    /**
     * Returns null when no activity is found. Because && binds tighter than ||, the two listed
     * types get a container only when the activity implements IInApp; all other types always get
     * one.
     */
    public FrameLayout getContainer(String type) {
        FrameLayout container = null;
        Activity activity = findActivity();
        if (activity == null) {
            return container;
        }

        if (!type.equals(TextDecoder.decodeString(new byte[]{}, 159)) &&
                !type.equals(StringDecoder.decodeString(new byte[]{}, 242)) ||
                activity instanceof IInApp) {
            container = createContainer(activity, type);
        }

        return container;
    }

    /**
     * Uses findItem without merging, so the lookup string does not overwrite stored params.
     * duration is passed only to hide.
     */
    public void setItemDisplay(String itemId, boolean displayIt, int duration) {
        HashMap<String, String> hashMap = ParamUtils.parse(itemId);
        AdRequest item = findItem(hashMap, false);
        if (item != null) {
            if (displayIt) {
                item.show();
            } else {
                item.hide(duration);
            }
        }
    }

    /**
     * Case-insensitive name match that returns the first hit. A null renderType matches nothing,
     * because equalsIgnoreCase(null) is false.
     */
    public BaseAdAdapter findComponent(String renderType) {
        for (BaseAdAdapter component : adapters) {
            if (component != null && component.getName().equalsIgnoreCase(renderType)) {
                return component;
            }
        }
        return null;
    }

    /**
     * Reuses the first request named in a separated id list. When the list names more than one
     * request, the whole id string is stored on the first one as an attribute. Its params are
     * merged and it is reopened on the UI thread with a fresh ActivityHost.
     */
    public void reopenItem(String itemId) {
        List<AdRequest> oldItems = instance().getItems(itemId);
        AdRequest oldItem = null;
        if (oldItems != null) {
            oldItem = oldItems.get(0);
            if (oldItems.size() > 1) {
                oldItem.putAttribute(StringDecoder.decodeString(new byte[]{}, 106), itemId);
            }
        }

        HashMap<String, String> hashMap = ParamUtils.parse(itemId);

        if (null != oldItem) {
            oldItem.mergeParams(hashMap);

            synchronized (this) {
                final AdRequest target = oldItem;
                UiThread.run(new Runnable() {
                    @Override
                    public void run() {
                        openItem(target, createAction(target));
                    }
                });
            }
        }
    }

    public void updatePosition(String showAdId, int oosPosition) {
    }

    public int getContainerState() {
        return containerState;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * Passes false, so whether anything is hidden depends on EnvState in setContainersHidden and
     * hideContainer.
     */
    public void hideAllContainers() {
        setContainersHidden(false);
    }

    /**
     * Acts only when displayAD is true or EnvState is non-zero; otherwise it just logs. Mode 0
     * sets GONE, mode 2 shrinks to 1x1 and sets GONE, and mode 1 shrinks to 1x1 but stays visible.
     */
    public void hideContainer(FrameLayout container, boolean displayAD) {
        if (displayAD || EnvState.getState() != 0) {
            if (container != null) {
                if (this.displayMode != 1) {
                    if (this.displayMode == 2) {
                        ViewGroup.LayoutParams params = container.getLayoutParams();
                        // Only the first shrink records a width, because savedWidth is a single
                        // field. For example, hiding a 1152-wide container stores 1152; a second
                        // hide before any show keeps 1152 rather than overwriting it with the 1
                        // already set or with another container's width.
                        if (savedWidth == -3) {
                            savedWidth = params.width;
                        }
                        params.width = params.height = 1;
                        container.setLayoutParams(params);
                    }
                    container.setVisibility(View.GONE);
                } else {
                    ViewGroup.LayoutParams params = container.getLayoutParams();
                    if (savedWidth == -3) {
                        savedWidth = params.width;
                    }
                    params.height = params.width = 1;
                    container.setLayoutParams(params);
                }
            }
        } else {
            Logger.info(TextDecoder.decodeString(new byte[]{}, 203), StringDecoder.decodeString(new byte[]{}, 235));
        }
    }

    /**
     * The argument is an item id. A negative or unknown id returns 0.
     */
    public int getItemAttribute(int attributeType) {
        AdRequest item = getItemById(attributeType);

        if (item != null) {
            return item.getAttributeValue();
        }

        return 0;
    }

    /**
     * Copies adItem's state into the stored request with the same id, then closes it. Types
     * handled by HandlerRegistry close the registered handler, other requests go to the matching
     * adapter, and when no adapter matches only a log line is written.
     */
    public void closeItem(AdRequest adItem) {
        String closeType = StringDecoder.decodeString(new byte[]{}, 241) + adItem;
        Logger.debug(StringDecoder.decodeString(new byte[]{}, 159), closeType);

        int oAdId = adItem.getId();
        // Returns early when no request is stored under this id, or when either copy is DONE and
        // the stored phase is one of three values.
        final AdRequest oAdItem = getItemById(oAdId);
        // Done items in one of these phases are left as they are
        if (oAdItem == null ||
                (adItem.getState() == AdRequest.STATE_DONE ||
                        oAdItem.getState() == AdRequest.STATE_DONE) &&
                (oAdItem.getPhase().equalsIgnoreCase(TextDecoder.decodeString(new byte[]{}, 233)) ||
                        oAdItem.getPhase().equalsIgnoreCase(StringDecoder.decodeString(new byte[]{}, 61)) ||
                        oAdItem.getPhase().equalsIgnoreCase(TextDecoder.decodeString(new byte[]{}, 182)))) {
            return;
        }

        oAdItem.update(adItem);

        final String oCode = oAdItem.getSourceName();
        final BaseAdAdapter component = findComponent(oCode);

        StringBuilder builder = new StringBuilder();
        MessageFormatter.appendLabeled(new byte[]{}, 149, builder, oCode);
        String cpn = builder.append(TextDecoder.decodeString(new byte[]{}, 179)).append(adItem.getChannelType()).append(TextDecoder.decodeString(new byte[]{}, 179)).append(adItem.getType()).append(StringDecoder.decodeString(new byte[]{}, 39)).append(adItem.getKind()).toString();
        Logger.debug(StringDecoder.decodeString(new byte[]{}, 76), cpn);

        String oType = oAdItem.getType();
        // The third condition calls findHandler, which also links the handler's request to adItem
        // as a side effect.
        if (oType.equalsIgnoreCase(TextDecoder.decodeString(new byte[]{}, 247)) ||
                TextUtils.equals(oAdItem.getType(), TextDecoder.decodeString(new byte[]{}, 9)) ||
                (TextUtils.equals(oAdItem.getType(), TextDecoder.decodeString(new byte[]{}, 220)) && findHandler(adItem) != null)) {
            HandlerRegistry.getInstance().closeHandler(oAdItem.getId());
        } else if (component != null) {
            component.closeAD(oAdItem);
        } else {
            StringBuilder builder1 = new StringBuilder();
            String dumpMsg = MessageFormatter.buildLabeled(new byte[]{}, 220, builder1, oCode);
            Logger.debug(TextDecoder.decodeString(new byte[]{}, 37), dumpMsg);
        }
    }

    public void onItemEvent(String type) {

    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enable) {
        enabled = enable;
    }

    /**
     * Returns HandlerRegistry's result and false for a missing handler or request. If the request
     * id is not stored, oldItem is null, the resulting NullPointerException is caught, and false
     * is returned.
     */
    public boolean openHandler(AdHandler handler, ActivityHost action) {
        boolean load = false;

        if (handler != null && handler.getItem() != null) {
            try {
                AdRequest handlerItem = handler.getItem();

                AdRequest oldItem = getItemById(handlerItem.getId());
                HashMap<String, String> itemInfo = handlerItem.getParams();

                if (!handlerItem.getKind().equals(TextDecoder.decodeString(new byte[]{}, 121))) {
                    ItemTracker.track(itemInfo);
                }
                oldItem.update(handlerItem);

                // Pruning starts only above 30 stored requests. It removes only DONE or DROPPED
                // ones, so the map can stay above 30.
                if (items.size() > 30) {
                    removeFinishedItems();
                }

                String msg = StringDecoder.decodeString(new byte[]{}, 209);
                Logger.debug(msg, StringDecoder.decodeString(new byte[]{}, 37) + handlerItem);

                logItemIfNeeded(handlerItem);

                load = HandlerRegistry.getInstance().openHandler(handler, action);
            } catch (Exception e) {
                // The handler stays unopened
            }
        }
        return load;
    }

    /**
     * Clears the list, reads a Settings value, lets ConfigReader turn it into a list of XML
     * strings, and adds the text of the first element with a given tag from each string. If
     * reading fails, the list stays empty. The try around the loop means one bad entry also skips
     * every entry after it.
     */
    public void parseSupportedClasses() {
        supportedClasses.clear();
        List classList;
        try {
            String xml = Settings.getInstance().getString(TextDecoder.decodeString(new byte[]{}, 176));
            classList = ConfigReader.readList(application, xml);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        String msg = TextDecoder.decodeString(new byte[]{}, 131);
        try {
            Logger.info(msg, TextDecoder.decodeString(new byte[]{}, 206) + classList.size());
            for (int i = 0; i < classList.size(); i++) {
                // 每个 service 的基本信息
                String str = (String) classList.get(i);
                // String.getBytes uses the platform default charset.
                InputStream si = new ByteArrayInputStream(str.getBytes());

                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                try {
                    // Turns off external entity resolution where the parser supports it, so the
                    // XML strings cannot pull in outside content.
                    dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (ParserConfigurationException ignored) {
                    // The platform parser does not offer these features
                }
                DocumentBuilder db = dbf.newDocumentBuilder();

                Document doc = db.parse(si);
                Element root = doc.getDocumentElement();

                if (root != null) {
                    Element element = (Element) root.getElementsByTagName(TextDecoder.decodeString(new byte[]{}, 190)).item(0);
                    if (element != null) {
                        // Duplicates are skipped, so each class name is loaded at most once per
                        // call.
                        if (!supportedClasses.contains(element.getTextContent())) {
                            supportedClasses.add(element.getTextContent());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleUrl(String type) {
        openUrl(type);
    }

    /**
     * The flag is passed as displayAD to hideContainer. When it is false and EnvState is 0,
     * nothing changes besides a log line. containerState is set to 0 before the Runnable runs, so
     * a second call returns early even if the first has not yet executed.
     */
    public void setContainersHidden(boolean display) {

        if (display || EnvState.getState() != 0) {
            Logger.debug(StringDecoder.decodeString(new byte[]{}, 191), StringDecoder.decodeString(new byte[]{}, 134));
            if (containerState == 0) {
                return;
            }
            Logger.debug(StringDecoder.decodeString(new byte[]{}, 165), StringDecoder.decodeString(new byte[]{}, 234));

            containerState = 0;
            final boolean visible = display;
            UiThread.run(new Runnable() {
                @Override
                public void run() {
                    FrameLayout flTitle = getContainer(TextDecoder.decodeString(new byte[]{}, 140));
                    FrameLayout flButton = getContainer(TextDecoder.decodeString(new byte[]{}, 130));

                    hideContainer(flTitle, visible);
                    hideContainer(flButton, visible);
                }
            });
        } else {
            Logger.info(TextDecoder.decodeString(new byte[]{}, 154), TextDecoder.decodeString(new byte[]{}, 105));
        }
    }

    /**
     * Resets AdManager, StatusBarManager and RequestState first, then passes the request params to
     * the adapter named by the source on the UI thread. true means an adapter was found and the
     * load was posted, not that it succeeded.
     */
    public boolean loadSource(final AdRequest request) {

        AdManager adManager = Services.adManager;
        if (adManager != null) {
            adManager.reset();
        }

        StatusBarManager statusBarManager = Services.statusBarManager;
        if (statusBarManager != null) {
            statusBarManager.update();
        }

        RequestState.reset();
        RequestState.clear();
        final BaseAdAdapter component = findComponent(request.getSourceName());
        if (component != null) {
            UiThread.run(new Runnable() {
                @Override
                public void run() {
                    component.loadAdSource(new ConfigHolder(request.getParams()));
                }
            });
            return true;
        }
        return false;
    }

    public void attachToContainer(View view, String type) {
        FrameLayout noticeLayout = getContainer(type);
        attachView(view, type, noticeLayout);
    }

    /**
     * Same as queryHandlerAt with every numeric argument set to zero.
     */
    public AdHandler queryHandler(String type) {
        return queryHandlerAt(type, 0, 0, 0, 0);
    }

    /**
     * Splits the string on a separator and looks each part up with merging. Misses stay in the
     * list as null, so the list always has one entry per part, in the same order. Returns null
     * only for null or empty input.
     */
    public List<AdRequest> getItems(String types) {

        if (TextUtils.isEmpty(types)) {
            return null;
        }
        String[] typeArr = types.split(TextDecoder.decodeString(new byte[]{35}, 8));
        List<AdRequest> oAdSharedItems = new ArrayList<>();
        HashMap<String, String> hashMap;
        for (int i = 0; i < typeArr.length; i++) {
            hashMap = ParamUtils.parse(typeArr[i]);
            oAdSharedItems.add(fetchItem(hashMap));
        }
        return oAdSharedItems;
    }

    /**
     * ParamEncoder builds a parameter string that is parsed back into a map. If that map has the
     * needed key, a throwaway AdRequest is built from it, and findHandler links the registered
     * handler to it. Otherwise the method logs and returns null.
     */
    public AdHandler queryHandlerAt(String type, int rf, int a, int b, int c) {
        HashMap<String, String> hashMap = ParamUtils.parse(ParamEncoder.encode(type, rf, a, b, c, 0));
        if (hashMap.containsKey(StringDecoder.decodeString(new byte[]{}, 194))) {
            AdRequest adItem = new AdRequest(hashMap);
            return findHandler(adItem);
        }
        StringBuilder builder = new StringBuilder();
        String dumpMsg = MessageFormatter.buildPrefixed(new byte[]{}, 69, builder, type);
        Logger.debug(StringDecoder.decodeString(new byte[]{}, 190), dumpMsg);
        return null;
    }

    /**
     * The returned callback resolves the activity and parent container each time it is called, not
     * when it is created. handleViewAction routes the view by channel type and kind; the equals
     * checks come before the contains checks, so their order decides which container wins.
     */
    public ActivityHost createAction(final AdRequest item) {
        ActivityHost action = new AdViewCallback() {
            @Override
            public Activity getActivity() {
                return findActivity();
            }

            @Override
            public ViewGroup getParent() {
                return getContainer(item.getKind());
            }

            @Override
            public void handleViewAction(View view, String containerType) {
                // Only some types and one kind are marked rendered before the view is placed.
                if (item != null && (item.getType().equals(TextDecoder.decodeString(new byte[]{}, 195)) || item.getType().equals(TextDecoder.decodeString(new byte[]{}, 231)) || item.getKind().equals(StringDecoder.decodeString(new byte[]{}, 59)))) {
                    item.markRendered();
                }
                String cnType = item.getChannelType();
                // For these two channel types the container comes from getItemContainer, and a
                // pinned request always uses one fixed type instead of the one the adapter passed.
                if (cnType.equals(TextDecoder.decodeString(new byte[]{}, 145)) || cnType.equals(StringDecoder.decodeString(new byte[]{}, 90))) {
                    if (item.isPinned()) {
                        instance().attachItemView(view, StringDecoder.decodeString(new byte[]{}, 189), item);
                        return;
                    }
                    instance().attachItemView(view, containerType, item);
                } else if (item.getChannelType().equals(TextDecoder.decodeString(new byte[]{}, 221))) {
                    instance().attachToContainer(view, TextDecoder.decodeString(new byte[]{}, 189));
                } else if (item.getChannelType().contains(StringDecoder.decodeString(new byte[]{}, 245))) {
                    instance().attachToContainer(view, TextDecoder.decodeString(new byte[]{}, 120));
                } else if (item.getChannelType().contains(StringDecoder.decodeString(new byte[]{}, 100))) {
                    // Alpha 0 makes the view fully transparent while it is still laid out and
                    // attached.
                    view.setAlpha(0.0F);
                    instance().attachToContainer(view, StringDecoder.decodeString(new byte[]{}, 41));
                } else if (item.getKind().equals(StringDecoder.decodeString(new byte[]{}, 90)) && item.isFloating()) {
                    instance().attachToContainer(view, TextDecoder.decodeString(new byte[]{}, 114));
                    Logger.info(TextDecoder.decodeString(new byte[]{}, 165), StringDecoder.decodeString(new byte[]{}, 109));
                } else if (item.getChannelType().equals(TextDecoder.decodeString(new byte[]{}, 190)) || item.getChannelType().equals(StringDecoder.decodeString(new byte[]{}, 6))) {
                    instance().attachToContainer(view, TextDecoder.decodeString(new byte[]{}, 197));
                } else {
                    instance().attachToContainer(view, containerType);
                }
            }
        };
        return action;
    }

    /**
     * Runs on the UI thread for one container. In mode 1 it shrinks the container to 1x1 without
     * recording savedWidth, so it differs from hideContainer.
     */
    public void concealContainer() {

        UiThread.run(new Runnable() {
            @Override
            public void run() {
                FrameLayout container = getContainer(TextDecoder.decodeString(new byte[]{}, 151));

                String log = TextDecoder.decodeString(new byte[]{}, 255) + AdEngine.displayModeOf(AdEngine.this);
                String tag = StringDecoder.decodeString(new byte[]{}, 249);
                Log.i(tag, log);

                // Display mode 1 shrinks the container to 1x1, the others make it invisible
                if (container != null) {
                    // INVISIBLE keeps the container's layout space, unlike the GONE set in
                    // hideContainer.
                    if (AdEngine.displayModeOf(AdEngine.this) != 1) {
                        container.setVisibility(View.INVISIBLE);
                    } else {
                        ViewGroup.LayoutParams params = container.getLayoutParams();
                        params.height = params.width = 1;
                        container.setLayoutParams(params);
                    }

                }
            }
        });
    }

    /**
     * Readiness is decided entirely by HandlerRegistry.
     */
    public boolean isItemReady(AdRequest item) {
        return HandlerRegistry.getInstance().isReady(item);
    }

    /**
     * Looks the request up with merging, then asks its adapter to check it on the UI thread; when
     * no adapter matches, it only logs.
     */
    public void checkItem(String itemId) {
        HashMap<String, String> hashMap = ParamUtils.parse(itemId);
        final AdRequest item = fetchItem(hashMap);
        if (item == null) {
            return;
        }

        synchronized (this) {
            UiThread.run(new Runnable() {
                @Override
                public void run() {
                    String oCode = item.getSourceName();
                    BaseAdAdapter component = findComponent(oCode);
                    if (component != null) {
                        component.checkAD(item);
                    } else {
                        StringBuilder builder = new StringBuilder();
                        String dumpMsg = MessageFormatter.buildLabeled(new byte[]{}, 222, builder, oCode);
                        Logger.debug(StringDecoder.decodeString(new byte[]{}, 72), dumpMsg);
                    }
                }
            });
        }
    }

    /**
     * Sets containerState to 1 before the Runnable runs.
     */
    public void showContainers() {
        if (containerState == 1) {
            return;
        }

        Logger.debug(StringDecoder.decodeString(new byte[]{}, 201), TextDecoder.decodeString(new byte[]{}, 175));

        containerState = 1;
        UiThread.run(new Runnable() {
            @Override
            public void run() {
                FrameLayout flTitle = getContainer(TextDecoder.decodeString(new byte[]{}, 168));
                FrameLayout flButton = getContainer(StringDecoder.decodeString(new byte[]{}, 93));

                // If either of these two containers already holds a view, hideAllContainers runs
                // instead, which may set containerState back to 0 right away. Otherwise two other
                // containers are shown.
                if ((null != flTitle && flTitle.getChildCount() > 0) || (null != flButton && flButton.getChildCount() > 0)) {
                    hideAllContainers();
                    return;
                } else {
                    FrameLayout layout = getContainer(StringDecoder.decodeString(new byte[]{}, 134));
                    FrameLayout layout1 = getContainer(StringDecoder.decodeString(new byte[]{}, 1));
                    showContainer(layout);
                    showContainer(layout1);
                }
            }
        });
    }

    /**
     * Marks the request discarded and notifies AdManager3 right away. Handler removal, the
     * adapter's timeout cleanup and pruning run on the UI thread only when an adapter matches, and
     * any Throwable there is only logged. The discarded request stays in items until a prune
     * removes it.
     */
    public void discardItem(String type) {
        HashMap<String, String> hashMap = ParamUtils.parse(type);
        final AdRequest item = fetchItem(hashMap);
        if (item == null) {
            return;
        }
        item.discard();

        AdManager3.getInstance().onDiscard(item);

        final BaseAdAdapter component = findComponent(item.getSourceName());
        if (component != null) {
            UiThread.run(new Runnable() {
                @Override
                public void run() {
                    try {
                        String itemType = item.getType();
                        if (itemType.equalsIgnoreCase(TextDecoder.decodeString(new byte[]{}, 86)) || itemType.equalsIgnoreCase(StringDecoder.decodeString(new byte[]{}, 116))) {
                            HandlerRegistry.getInstance().removeHandler(item.getId());
                        }
                        component.clearTimeOutAd(item);
                        removeFinishedItems();
                    } catch (Throwable tr) {
                        Logger.info(TextDecoder.decodeString(new byte[]{}, 132), StringDecoder.decodeString(new byte[]{}, 172));
                    }
                }
            });
        }
    }

    /**
     * Removes the request from items and, for two types, its handler from HandlerRegistry, then
     * releases it. A null request is ignored.
     */
    public void removeItem(AdRequest adItem) {
        if (adItem == null) {
            return;
        }

        int itemId = adItem.getId();
        if (items.containsKey(itemId)) {
            items.remove(itemId);
        }

        String type = adItem.getType();
        if (type.equalsIgnoreCase(TextDecoder.decodeString(new byte[]{}, 65)) ||
                type.equalsIgnoreCase(TextDecoder.decodeString(new byte[]{}, 89))) {
            HandlerRegistry.getInstance().removeHandler(itemId);
        }

        adItem.release();
    }

    /**
     * Returns false when AdManager blocks the channel and the request is not forced, when no
     * request is stored under its id, or when no adapter matches. Two types, or a matching handler
     * with a third type, open through HandlerRegistry and return its result. Every other request
     * is posted to the adapter on the main handler, and true is returned before openAD runs.
     */
    public boolean openItem(AdRequest item, ActivityHost action) {

        AdManager adManager = Services.adManager;
        // Services.adManager is read again after the null check, so a value swapped in between
        // would be the one asked about blocking.
        if ((adManager != null && adManager.isEnabled())
                && Services.adManager.isBlocked(item.getChannelType()) &&
                !item.isForced()) {

            item.reportError(StringDecoder.decodeString(new byte[]{}, 226), "");
            Logger.info(StringDecoder.decodeString(new byte[]{}, 185), StringDecoder.decodeString(new byte[]{}, 67));
            item.onBlocked();
            return false;
        }

        int oAdId = item.getId();
        final AdRequest oAdItem = getItemById(oAdId);
        if (oAdItem == null) {
            Logger.info(StringDecoder.decodeString(new byte[]{}, 130), TextDecoder.decodeString(new byte[]{}, 133));
            return false;
        }

        HashMap<String, String> itemInfo = oAdItem.getParams();
        if (!item.getKind().equals(TextDecoder.decodeString(new byte[]{}, 179))) {
            ItemTracker.track(itemInfo);
        }
        // Values from the caller's request are copied into the stored one, and the stored request
        // is what is opened from here on.
        oAdItem.update(item);

        final String oCode = oAdItem.getSourceName();
        if (this.items.size() > 30) {
            removeFinishedItems();
        }

        String msg = TextDecoder.decodeString(new byte[]{}, 245) + oAdItem.describe();
        Logger.debug(TextDecoder.decodeString(new byte[]{}, 235), msg);

        logItemIfNeeded(oAdItem);

        final BaseAdAdapter component = findComponent(oCode);

        final String oType = oAdItem.getType();
        // Can move the shared container to the top or bottom according to the request's position
        // before the adapter shows anything.
        logItem(oAdItem);
        if (component == null) {
            oAdItem.reportError("", StringDecoder.decodeString(new byte[]{}, 95) + oCode);

            StringBuilder builder = new StringBuilder();
            String dumpMsg = MessageFormatter.buildLabeled(new byte[]{}, 104, builder, oCode);
            Logger.debug(StringDecoder.decodeString(new byte[]{}, 142), dumpMsg);

            HandlerRegistry.getInstance().removeHandler(oAdItem.getId());
            return false;
        }

        oAdItem.markOpening();

        boolean openResult = false;

        if (oType.equalsIgnoreCase(StringDecoder.decodeString(new byte[]{}, 116)) ||
                oType.equalsIgnoreCase(TextDecoder.decodeString(new byte[]{}, 188))) {
            openResult = HandlerRegistry.getInstance().openItem(oAdItem, action);
        } else {
            // findHandler also links the registered handler's request to item.
            if (findHandler(item) != null) {
                String targetType = oAdItem.getType();
                if (TextUtils.equals(TextDecoder.decodeString(new byte[]{}, 12), targetType)) {
                    openResult = HandlerRegistry.getInstance().openItem(oAdItem, action);
                    return openResult;
                }
            }
            // The request is marked opened before the adapter's openAD runs on the main thread.
            oAdItem.markOpened();

            // When the caller passes no action, a default one from createAction places the view.
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != action) {
                        component.openAD(oAdItem, action);
                    } else {
                        component.openAD(oAdItem, createAction(oAdItem));
                    }
                }
            });

            openResult = true;

        }

        return openResult;
    }

    /**
     * Returns the live map itself, so callers' changes affect the engine directly.
     */
    public ConcurrentHashMap<Integer, AdRequest> getItemMap() {
        return items;
    }

    /**
     * Mode 1 restores only the size, mode 2 restores size and visibility, and other modes only set
     * VISIBLE. Height always becomes WRAP_CONTENT, whatever it was before hiding.
     */
    public void showContainer(FrameLayout container) {
        if (container != null) {
            if (this.displayMode != 1) {

                if (this.displayMode == 2) {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) container.getLayoutParams();
                    lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                    // Uses the saved width once, or splashWidth if none was saved. For example,
                    // savedWidth -3 with splashWidth 1152 gives width 1152, and savedWidth goes
                    // back to -3 either way.
                    lp.width = savedWidth == -3 ? splashWidth : savedWidth;
                    savedWidth = -3;
                    container.setLayoutParams(lp);
                }
                container.setVisibility(View.VISIBLE);

            } else {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) container.getLayoutParams();
                String log = TextDecoder.decodeString(new byte[]{}, 144) + splashWidth + StringDecoder.decodeString(new byte[]{}, 177) + lp.width + StringDecoder.decodeString(new byte[]{}, 68) + savedWidth;
                Logger.debug(StringDecoder.decodeString(new byte[]{}, 249), log);
                lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                lp.width = savedWidth == -3 ? splashWidth : savedWidth;
                savedWidth = -3;
                container.setLayoutParams(lp);
            }
        }
    }

    public int getDisplayMode() {
        return displayMode;
    }

    /**
     * Negative ids return null without a lookup.
     */
    public AdRequest getItemById(int oAdId) {
        if (oAdId < 0) {
            return null;
        }
        AdRequest item = items.get(oAdId);
        return item;
    }

    /**
     * Requests that fail to parse are dropped. A new request replaces any stored one with the same
     * id, and it is stored before the adapter is looked up, so it stays in items even when no
     * adapter matches.
     */
    public void loadItem(String type) {
        final AdRequest ditem = new AdRequest();
        if (!ditem.parse(type)) {
            return;
        }
        synchronized (this) {
            int oAdId = ditem.getId();
            items.put(oAdId, ditem);
            final AdRequest item = ditem;

            UiThread.run(new Runnable() {
                @Override
                public void run() {
                    String oCode = item.getSourceName();

                    BaseAdAdapter component = findComponent(oCode);

                    if (component != null) {
                        final String itemType = item.getType();
                        // For these types, a successful load registers the returned handler in
                        // HandlerRegistry under the request id, which findHandler, closeItem and
                        // openItem read later. A failed load is only logged.
                        if (itemType.equals(TextDecoder.decodeString(new byte[]{}, 182)) ||
                                itemType.equals(StringDecoder.decodeString(new byte[]{}, 170)) ||
                                itemType.contains(TextDecoder.decodeString(new byte[]{}, 99)) ||
                                itemType.equals(StringDecoder.decodeString(new byte[]{}, 2))) {
                            item.setLoadListener(new AdRequest.LoadListener() {
                                @Override
                                public void onFailed(String why, String code) {
                                    StringBuilder builder1 = new StringBuilder()
                                            .append(TextDecoder.decodeString(new byte[]{}, 241));
                                    String dumpMsg = MessageFormatter.buildWithItem(item, builder1);
                                    Logger.debug(StringDecoder.decodeString(new byte[]{}, 127), dumpMsg);
                                }

                                @Override
                                public void onLoaded(AdHandler handler) {
                                    HandlerRegistry.getInstance().putHandler(item.getId(), handler);

                                    StringBuilder builder1 = new StringBuilder()
                                            .append(StringDecoder.decodeString(new byte[]{}, 85));
                                    String dumpMsg = MessageFormatter.buildWithItem(item, builder1);
                                    Logger.debug(StringDecoder.decodeString(new byte[]{}, 176), dumpMsg);
                                }
                            });
                        }
                        // The loading state is set before loadAD so an adapter calling back
                        // synchronously sees it. LoadStats counts the load per type.
                        item.markLoading();
                        component.loadAD(item);
                        LoadStats.getInstance().recordLoad(item.getType());
                    } else {
                        item.reportLoadError("", TextDecoder.decodeString(new byte[]{}, 164) + oCode);

                        StringBuilder builder = new StringBuilder();
                        String dumpMsg = MessageFormatter.buildPrefixed(new byte[]{}, 22, builder, oCode);
                        Logger.debug(StringDecoder.decodeString(new byte[]{}, 8), dumpMsg);
                    }

                }
            });
        }
    }
}
