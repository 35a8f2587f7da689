/*
 * Routes analytics calls to a list of plugin objects that are loaded by class name, and feeds some
 * of those calls to a behavior recorder as well. applicationAttachBaseContext reads a remote
 * config value, lists asset entries under it, parses each entry as XML to collect distinct class
 * names, and instantiates the ones that implement AnalyticsPlugin. Until then the listener list is
 * empty, so earlier calls reach no plugin. Map-parameter events go into a queue that a background
 * thread, started by init, drains in batches; it adds timing fields and hands a copy to every
 * plugin and then to recordBehavior. Other calls are forwarded synchronously on the caller's
 * thread, and the queue and the thread object double as the locks for the handoff between them.
 */
package analytics.dispatch;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velraria.probe.DeviceInfo;
import com.vg.nativecodec.NativeStringDecoder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import app.common.util.text.codec.StringDecoder;
import app.analytics3.AppConfig;
import app.singleton.Singleton;
import app.asset.loader.AssetLoader;
import app.asset.loader.KvStore;
import app.asset.loader.LogHelper;
import app.asset.loader.UsageTracker;
import ad.sdk.core.AdManager;
import app.ralvelio.facade.RemoteConfig;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Kept as one instance per class through Singleton, so callers use getInstance rather than a
 * constructor.
 */
public class AnalyticsManager extends Singleton {
    public static final String TAG = StringDecoder.decodeString(new byte[]{}, 84);
    /**
     * Pending name/parameter pairs, guarded by this list's own monitor; event with a map adds to
     * it, and the dispatch thread moves all entries out at once.
     */
    private final ArrayList<Map.Entry<String, HashMap<String, String>>> eventQueue = new ArrayList<Map.Entry<String, HashMap<String, String>>>();
    /**
     * Filled only by loadPlugin and iterated without a lock by every forwarding method, in the
     * order the plugins were loaded.
     */
    private final List<AnalyticsPlugin> listeners = new ArrayList<AnalyticsPlugin>();
    /**
     * -1 means AppConfig has not been probed yet, 0 means the probe threw, and 1 means recording
     * is enabled.
     */
    private int behaviorReporterState = -1;
    /**
     * Lets init run its body once, which also keeps the dispatch thread from being started twice,
     * since a second Thread.start would throw IllegalThreadStateException.
     */
    private boolean initialized = false;
    /**
     * Built along with the instance but started only in init; events queued before init stay in
     * the queue until then.
     */
    private Thread dispatchThread = new Thread() {
        @Override
        public void run() {
            super.run();
            // Holds one batch and is reused on every pass through the loop.
            ArrayList arrayList = new ArrayList();
            while (true) {
                try {
                    // Only the copy and clear happen under the queue lock, so producers are never
                    // blocked while plugins run.
                    synchronized (AnalyticsManager.this.eventQueue) {
                        arrayList.addAll(AnalyticsManager.this.eventQueue);
                        AnalyticsManager.this.eventQueue.clear();
                    }
                    if (arrayList.size() > 0) {
                        // Dispatch happens outside both locks, so event can keep queueing entries
                        // during a slow plugin call.
                        AnalyticsManager.this.dispatchEvents(AdManager.sharedInstance().getApplication(), arrayList);
                        arrayList.clear();
                    }
                    // The emptiness check runs while holding the same monitor that event notifies
                    // on, so a producer's notify cannot fire between the check and wait; it blocks
                    // until wait releases the monitor.
                    synchronized (AnalyticsManager.this.dispatchThread) {
                        boolean queueEmpty;
                        synchronized (AnalyticsManager.this.eventQueue) {
                            queueEmpty = AnalyticsManager.this.eventQueue.isEmpty();
                        }
                        // events queued while dispatching were already notified; don't wait for them
                        if (queueEmpty) {
                            wait();
                        }
                    }
                    // After each wake-up the thread pauses for 200 ms, so events arriving in a
                    // burst are collected into the next batch together.
                    sleep(200L);
                } catch (Throwable e) {
                    // Any throwable, including an InterruptedException from wait or sleep, is
                    // logged and the loop continues, so the thread does not end on its own.
                    e.printStackTrace();
                    String decodeString = NativeStringDecoder.decodeString(new byte[0], 240);
                    LogHelper.logDebugMessage(StringDecoder.decodeString(new byte[0], 22), decodeString + e);
                }
            }
        }
    };

    /**
     * Processes a batch in queue order, and each event first goes through sdkExtendParameters,
     * which can add timing keys to the queued map.
     */
    private void dispatchEvents(Application app, ArrayList<Map.Entry<String, HashMap<String, String>>> events) {
        try {
            // An empty batch returns without logging, although the loop only calls this with at
            // least one entry.
            if (events.isEmpty()) {
                return;
            }
            Iterator<Map.Entry<String, HashMap<String, String>>> iterator = events.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, HashMap<String, String>> e = iterator.next();
                String eventName = e.getKey();
                HashMap<String, String> parameters = e.getValue();
                sdkExtendParameters(eventName, parameters);
                // The copy is taken after the timing keys are added, and that one copy is shared
                // by all listeners and recordBehavior, so a listener that changes it affects the
                // ones after it.
                HashMap<String, String> parametersCopy = new HashMap<String, String>(parameters);
                String logMessage = NativeStringDecoder.decodeString(new byte[0], 164);
                LogHelper.logTagged(logMessage, StringDecoder.decodeString(new byte[0], 187) + eventName);
                for (AnalyticsPlugin listener : this.listeners) {
                    Context context = app.getApplicationContext();
                    listener.event(context, eventName, parametersCopy);
                }
                recordBehavior(eventName, parametersCopy);
            }
        } catch (Throwable e4) {
            e4.printStackTrace();
            String message = StringDecoder.decodeString(new byte[0], 7) + e4;
            LogHelper.logDebugMessage(StringDecoder.decodeString(new byte[0], 71), message);
        }
    }

    /**
     * Each asset entry string is itself an XML document, and the text of its first element with
     * the looked-up tag is taken as a plugin class name; names are deduplicated by a linear
     * contains check.
     */
    private void loadPlugins(Context context) {
        ArrayList<String> record = new ArrayList<String>();
        try {
            String pluginEntry = RemoteConfig.shared().getString(StringDecoder.decodeString(new byte[0], 24));
            List<String> reports = AssetLoader.listEntries(context, pluginEntry);
            // If the listing is null or empty, nothing is loaded and every forwarding method
            // becomes a no-op.
            if (reports == null || reports.size() == 0) {
                return;
            }
            for (String plugin : reports) {
                DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                // The document bytes come from getBytes, so they use the platform default charset.
                ByteArrayInputStream is = new ByteArrayInputStream(plugin.getBytes());
                Document parse = builder.parse(is);
                Element root = parse.getDocumentElement();
                if (root != null) {
                    String nodePlugin = NativeStringDecoder.decodeString(new byte[0], 125);
                    NodeList elements = root.getElementsByTagName(nodePlugin);
                    // Only the first matching element counts; item returns null when there is
                    // none, and the null check below then skips the entry.
                    Node item = elements.item(0);
                    Element el = (Element) item;
                    if (el != null) {
                        String text = el.getTextContent();
                        if (!record.contains(text)) {
                            record.add(text);
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e2) {
            e2.printStackTrace();
        } catch (SAXException e3) {
            e3.printStackTrace();
        }
        // Loading runs after the try block, so names collected before a parse error in a later
        // entry are still loaded.
        Iterator it2 = record.iterator();
        while (it2.hasNext()) {
            String reportClass = (String) it2.next();
            loadPlugin(reportClass, context);
        }
    }

    /**
     * The class must implement AnalyticsPlugin and have an accessible no-argument constructor. Any
     * failure, such as a missing class or a failed instantiation, is swallowed, so one bad name
     * does not stop the others.
     */
    private void loadPlugin(String analyticsPlugin, Context context) {
        if (analyticsPlugin == null) {
            return;
        }
        try {
            // Classes are resolved through the class loader that loaded this manager.
            ClassLoader cl = getClass().getClassLoader();
            Class<?> clazz = cl.loadClass(analyticsPlugin);
            Class<?> base = AnalyticsPlugin.class;
            if (base.isAssignableFrom(clazz)) {
                AnalyticsPlugin listener = (AnalyticsPlugin) clazz.newInstance();
                this.listeners.add(listener);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the shared instance kept by Singleton for this class.
     */
    public static AnalyticsManager getInstance() {
        return (AnalyticsManager) Singleton.getInstance(AnalyticsManager.class);
    }

    /**
     * Called both from the dispatch thread and from callers' threads. The state field is probed
     * once, on the first call, and is not synchronized.
     */
    public void recordBehavior(String event, HashMap<String, String> parameters) {
        if (this.behaviorReporterState == -1) {
            // The state is set to 0 before the probe, so a probe that throws is not retried on
            // later calls.
            this.behaviorReporterState = 0;
            try {
                AppConfig.getInstance();
                this.behaviorReporterState = 1;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (this.behaviorReporterState == 1) {
            // The parameters may be null, which is what the name-only and level methods pass.
            AppConfig.getInstance().keyBehaviorEvent(event, parameters);
        }
    }

    /**
     * Plugins receive the result in load order; lifecycle forwarding like this never reaches
     * recordBehavior.
     */
    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (AnalyticsPlugin listener : this.listeners) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void activityOnCreate(Activity activity) {
        for (AnalyticsPlugin listener : this.listeners) {
            listener.onCreate(activity);
        }
    }

    public void activityOnDestroy(Activity activity) {
        for (AnalyticsPlugin listener : this.listeners) {
            listener.onDestroy(activity);
        }
    }

    public void activityOnPause(Activity activity) {
        for (AnalyticsPlugin listener : this.listeners) {
            listener.onPause(activity);
        }
    }

    public void activityOnResume(Activity activity) {
        for (AnalyticsPlugin listener : this.listeners) {
            listener.onResume(activity);
        }
    }

    /**
     * Plugins are loaded here, so this must run before the other calls for them to reach any
     * plugin. The list is never cleared, so a second call appends another instance of each plugin.
     */
    public void applicationAttachBaseContext(Application app, Context context) {
        loadPlugins(app);
        for (AnalyticsPlugin listener : this.listeners) {
            listener.applicationAttachBaseContext(app);
        }
    }

    /**
     * Reaches only the plugins already loaded by applicationAttachBaseContext.
     */
    public void applicationOnCreate(Application app) {
        for (AnalyticsPlugin listener : this.listeners) {
            listener.applicationOnCreate(app);
        }
    }

    /**
     * Forwarded as is; bonus, buy, pay and use calls never reach recordBehavior.
     */
    public void bonus(double coins, int reason) {
        for (AnalyticsPlugin listener : this.listeners) {
            listener.bonus(coins, reason);
        }
    }

    public void bonus(String item, int count, double coinAmount, int reason) {
        for (AnalyticsPlugin listener : this.listeners) {
            listener.bonus(item, count, coinAmount, reason);
        }
    }

    public void buy(String item, int count, double coinAmount) {
        for (AnalyticsPlugin listener : this.listeners) {
            listener.buy(item, count, coinAmount);
        }
    }

    /**
     * A throwable from one plugin is caught here and skips the plugins after it in the list.
     */
    public void crashUpload(String crashId, HashMap<String, Object> crash) {
        try {
            for (AnalyticsPlugin listener : this.listeners) {
                listener.crashUpload(crashId, crash);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-empty name with a certain prefix is rerouted to the queued map overload with an empty
     * map, so plugins get it on the dispatch thread through their map overload. Null or empty
     * names go straight to the name-only overload.
     */
    public void event(Context context, String name) {
        if (!TextUtils.isEmpty(name)) {
            String touch = NativeStringDecoder.decodeString(new byte[0], 254);
            if (name.startsWith(touch)) {
                event(context, name, new HashMap());
                return;
            }
        }
        for (AnalyticsPlugin listener : this.listeners) {
            listener.event(context, name);
        }
        recordBehavior(name, null);
    }

    /**
     * A null parameter falls back to the name-only form. Otherwise plugins get the plain string,
     * while recordBehavior gets a one-entry map keyed by the event name, so name "x" with
     * parameter "y" records {"x": "y"}.
     */
    public void event(Context context, String name, String parameter) {
        if (parameter == null) {
            event(context, name);
            return;
        }
        for (AnalyticsPlugin listener : this.listeners) {
            listener.event(context, name, parameter);
        }
        HashMap<String, String> parameters = new HashMap<String, String>(1);
        parameters.put(name, parameter);
        recordBehavior(name, parameters);
    }

    /**
     * The map is copied when queued, so the caller may change or reuse it afterwards. A null map
     * makes the HashMap copy constructor throw NullPointerException, which is caught and logged,
     * and that event is dropped.
     */
    public void event(Context context, String name, HashMap<String, String> parameters) {
        try {
            synchronized (this.eventQueue) {
                this.eventQueue.add(new AbstractMap.SimpleEntry(name, new HashMap(parameters)));
            }
            synchronized (this.dispatchThread) {
                // Wakes the dispatch thread if it is waiting; if it is not, its emptiness check
                // before waiting picks the new entry up.
                this.dispatchThread.notify();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            String message = StringDecoder.decodeString(new byte[0], 122) + e;
            LogHelper.logDebugMessage(StringDecoder.decodeString(new byte[0], 44), message);
        }
    }

    /**
     * Direct forwarding, with no queueing, timing fields or behavior record.
     */
    public void eventValue(Context context, String category, HashMap<String, String> parameters, int value) {
        for (AnalyticsPlugin listener : this.listeners) {
            listener.eventValue(context, category, parameters, value);
        }
    }

    /**
     * Only the player string goes into the behavior key, after a fixed prefix; the guild goes only
     * to the plugins.
     */
    public void failLevel(String player, String guild) {
        for (AnalyticsPlugin listener : this.listeners) {
            listener.failLevel(player, guild);
        }
        String key = NativeStringDecoder.decodeString(new byte[0], 253) + player;
        recordBehavior(key, null);
    }

    /**
     * Like failLevel, but the behavior key uses a different fixed prefix.
     */
    public void finishLevel(String player, String guild) {
        for (AnalyticsPlugin listener : this.listeners) {
            listener.finishLevel(player, guild);
        }
        String key = NativeStringDecoder.decodeString(new byte[0], 227) + player;
        recordBehavior(key, null);
    }

    /**
     * The dispatch thread is started before the plugins are initialized, and the events sent at
     * the end pass through the queue only if the queued overload is chosen.
     */
    public void init(Context context) {
        if (this.initialized) {
            return;
        }
        this.initialized = true;
        // The field is assigned at construction and never cleared, so this check only matters if
        // that assignment changes.
        if (this.dispatchThread != null) {
            this.dispatchThread.start();
        }
        for (AnalyticsPlugin listener : this.listeners) {
            listener.init(context);
        }
        String key = NativeStringDecoder.decodeString(new byte[0], 197);
        // A stored value of 0, which is also the default, is treated as the first run: 1 is
        // written through putInt4 and an extra event is sent before the event that every init
        // sends.
        int openCount = KvStore.getInt3(key, 0);
        if (openCount == 0) {
            String openValue = NativeStringDecoder.decodeString(new byte[0], 158);
            KvStore.putInt4(openValue, 1);
            event(context, StringDecoder.decodeString(new byte[0], 117));
        }
        event(context, NativeStringDecoder.decodeString(new byte[0], 42));
    }

    /**
     * Adds four device fields to the caller's map, creating one if it is null, and sends it
     * straight to the plugins, bypassing the queue and recordBehavior. Numeric readings are turned
     * into decimal text by string concatenation.
     */
    public void limitedEvent(Context context, String name, HashMap<String, String> parameters) {
        if (parameters == null) {
            parameters = new HashMap();
        }
        String wifi_ssid = DeviceInfo.getWifiSsid();
        String wifi_key = NativeStringDecoder.decodeString(new byte[0], 121);
        parameters.put(wifi_key, wifi_ssid);
        String volume_value = "" + DeviceInfo.getVolumeLevel();
        String volume_key = NativeStringDecoder.decodeString(new byte[0], 50);
        parameters.put(volume_key, volume_value);
        String network_value = "" + DeviceInfo.getNetworkType();
        String network_key = StringDecoder.decodeString(new byte[0], 212);
        parameters.put(network_key, network_value);
        String battery_value = "" + DeviceInfo.getBatteryLevel();
        String battery_key = StringDecoder.decodeString(new byte[0], 160);
        parameters.put(battery_key, battery_value);
        for (AnalyticsPlugin listener : this.listeners) {
            listener.event(context, name, parameters);
        }
    }

    /**
     * The view name is passed on as is; page calls never reach recordBehavior.
     */
    public void onPageEnd(String viewName) {
        for (AnalyticsPlugin listener : this.listeners) {
            listener.onPageEnd(viewName);
        }
    }

    public void onPageStart(String viewName) {
        for (AnalyticsPlugin listener : this.listeners) {
            listener.onPageStart(viewName);
        }
    }

    public void pay(double cash, double coins, int source) {
        for (AnalyticsPlugin listener : this.listeners) {
            listener.pay(cash, coins, source);
        }
    }

    public void pay(double cash, String type, int value, double currency, int source) {
        for (AnalyticsPlugin listener : this.listeners) {
            listener.pay(cash, type, value, currency, source);
        }
    }

    /**
     * Both profileSignIn forms, and profileSignOff below, only forward to the plugins.
     */
    public void profileSignIn(String accountId) {
        for (AnalyticsPlugin listener : this.listeners) {
            listener.profileSignIn(accountId);
        }
    }

    public void profileSignIn(String loginId, String accountId) {
        for (AnalyticsPlugin listener : this.listeners) {
            listener.profileSignIn(loginId, accountId);
        }
    }

    public void profileSignOff() {
        for (AnalyticsPlugin listener : this.listeners) {
            listener.profileSignOff();
        }
    }

    /**
     * Like crashUpload, a throwable from one plugin skips the ones after it.
     */
    public void realTimeUpload(String crashId, HashMap<String, Object> crash) {
        try {
            for (AnalyticsPlugin listener : this.listeners) {
                listener.realTimeUpload(crashId, crash);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only on non-empty names with a certain prefix and changes the map it is given; in
     * dispatchEvents that map is the queued copy, not the caller's.
     */
    public void sdkExtendParameters(String eventName, HashMap<String, String> parameters) {
        try {
            String eventMarks = StringDecoder.decodeString(new byte[0], 241);
            if (TextUtils.isEmpty(eventName) || !eventName.startsWith(eventMarks)) {
                return;
            }
            UsageTracker tracker = UsageTracker.getShared();
            int elapsed = tracker.getSecondsSinceLastCheck();
            // Elapsed seconds above 40 are capped. For example, 55 stores "40" under one key plus
            // a fixed value under another, while 12 stores "12" under a third key.
            if (elapsed > 40) {
                String timestampKey = NativeStringDecoder.decodeString(new byte[0], 173);
                parameters.put(timestampKey, "40");
                String elapsedKey = NativeStringDecoder.decodeString(new byte[0], 110);
                String timestamp = StringDecoder.decodeString(new byte[0], 240);
                parameters.put(elapsedKey, timestamp);
            } else {
                String elapsedKey = StringDecoder.decodeString(new byte[0], 198);
                String timestamp = "" + elapsed;
                parameters.put(elapsedKey, timestamp);
            }
            String elapsedMsKey = NativeStringDecoder.decodeString(new byte[0], 28);
            // The millisecond field is not capped, so 55 seconds gives "55000" and 12 gives
            // "12000"; int multiplication overflows only beyond about 2.1 million seconds.
            String elapsedMs = "" + (elapsed * 1000);
            parameters.put(elapsedMsKey, elapsedMs);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setAccountId(String accountId) {
        for (AnalyticsPlugin listener : this.listeners) {
            listener.setAccountId(accountId);
        }
    }

    /**
     * The category list is the same instance for every plugin.
     */
    public void setFirstLaunchEvent(Context context, List<String> categories) {
        for (AnalyticsPlugin listener : this.listeners) {
            listener.setFirstLaunchEvent(context, categories);
        }
    }

    public void setOpenGLContext(GL10 gl) {
        for (AnalyticsPlugin listener : this.listeners) {
            listener.setOpenGLContext(gl);
        }
    }

    /**
     * The behavior key is a fixed prefix followed by the level in decimal, so level 7 ends in "7".
     */
    public void setPlayerLevel(int level) {
        for (AnalyticsPlugin listener : this.listeners) {
            listener.setPlayerLevel(level);
        }
        String key = NativeStringDecoder.decodeString(new byte[0], 231) + level;
        recordBehavior(key, null);
    }

    /**
     * The behavior key is a fixed prefix followed by the player string, the same pattern the level
     * methods use.
     */
    public void startLevel(String player) {
        for (AnalyticsPlugin listener : this.listeners) {
            listener.startLevel(player);
        }
        String key = NativeStringDecoder.decodeString(new byte[0], 131) + player;
        recordBehavior(key, null);
    }

    /**
     * Every plugin receives the same map instance, so changes made by one plugin are seen by the
     * next.
     */
    public void trackCommonParameter(Map<String, Object> parameters) {
        for (AnalyticsPlugin listener : this.listeners) {
            listener.trackCommonParameter(parameters);
        }
    }

    public void trackCustomParameter(String parameter) {
        for (AnalyticsPlugin listener : this.listeners) {
            listener.trackCustomParameter(parameter);
        }
    }

    /**
     * Forwarded only, with no behavior record.
     */
    public void use(String item, int count, double toCurrency) {
        for (AnalyticsPlugin listener : this.listeners) {
            listener.use(item, count, toCurrency);
        }
    }
}
