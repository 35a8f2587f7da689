package app.analytics3;

import android.app.Activity;
import android.text.TextUtils;

import com.vg.nativecodec.NativeStringDecoder;

import app.adconfig.SplashConfig;
import app.asset.loader.KvStore;
import app.asset.loader.LogHelper;
import app.codec.StringDecoder;
import app.lifecycle2.CallbackRegistry;
import app.report.upload.PairCallback;
import app.report.upload.ResultCallback2;
import app.singleton.Singleton;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton hub that fans lifecycle calls out to its trackers and hands event and listener calls
 * to the CallbackRegistry singleton.
 */
public class AnalyticsHub extends Singleton {
    // --- Constants ---
    public static final int STATE_NONE = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_PAUSED = 2;

    public interface EventCallback {
        void onEvent(String eventName, Map<String, String> params);
    }
    public interface Callback2 {
        void onReady();
    }

    // --- State ---
    public Callback2 callback;
    /**
     * Trackers keyed by integer; pauseAll, resumeAll, stopAll and onActivityShown walk every value
     * in HashMap order, so no tracker is notified in a fixed sequence.
     */
    private final HashMap<Integer, AdInitListener> trackers = new HashMap<>();
    /**
     * Event listeners by slot index; setEventListener uses slot 0, and putting an index that
     * already exists replaces the earlier listener.
     */
    private HashMap<Integer, EventCallback> eventListeners = new HashMap<>();

    public AnalyticsHub() {
        new HashMap<>();
    }

    /**
     * Fetches the shared instance from Singleton's per-class lookup and casts it, so callers share
     * one hub rather than constructing their own.
     */
    public static AnalyticsHub getDefault() {
        return (AnalyticsHub) Singleton.getInstance(AnalyticsHub.class);
    }

    /**
     * Registration goes straight to the registry; the hub keeps no copy of the listener.
     */
    public void registerCallback(ResultCallback2 listener) {
        CallbackRegistry.getInstance().register(listener);
    }

    public void event(String name, HashMap<String, String> params) {
        CallbackRegistry.getInstance().dispatchEvent(name, params);
    }

    /**
     * Starting is left to the registry, so calling this repeatedly does whatever the registry's
     * start does.
     */
    public void init() {
        CallbackRegistry.getInstance().start();
    }
    public void setEventListener(EventCallback listener) {
        putEventListener(0, listener);
    }

    public void pauseAll() {
        if (this.trackers.size() > 0) {
            for (AdInitListener tracker : this.trackers.values()) {
                tracker.pause();
            }
        }
    }

    public void resumeAll() {
        if (this.trackers.size() > 0) {
            for (AdInitListener tracker : this.trackers.values()) {
                tracker.resume();
            }
        }
    }
    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    public void onActivityShown(Activity activity) {
        // Trackers are told only when the shown activity's local class name matches the configured
        // value from SplashConfig; a null activity or an empty tracker map skips both the log and
        // the loop.
        if (activity != null && TextUtils.equals(activity.getLocalClassName(), SplashConfig.getInstance().getButtonUrl()) && this.trackers.size() > 0) {
            LogHelper.logDebug(NativeStringDecoder.decryptString(new byte[0], 67), NativeStringDecoder.decryptString(new byte[0], 43));
            for (AdInitListener tracker : this.trackers.values()) {
                tracker.onActivityShown();
            }
        }
    }
    public void setLogLevel(int level) {
        // The level is stored as given, with no range check, under a decoded key in KvStore.
        KvStore.putInt4(StringDecoder.decodeString(new byte[0], 247), level);
    }

    public void stopAll() {
        if (this.trackers.size() > 0) {
            for (AdInitListener tracker : this.trackers.values()) {
                tracker.stop();
            }
        }
    }

    public void sendEvent(String eventName, PairCallback listener) {
        CallbackRegistry.getInstance().attach(eventName, listener);
    }

    public void putEventListener(int index, EventCallback listener) {
        // A null listener is stored as a value for that index.
        this.eventListeners.put(index, listener);
    }
}
