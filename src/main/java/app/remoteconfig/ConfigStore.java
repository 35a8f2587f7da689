/*
 * Holds the most recent remote config as a JSONObject in a single shared instance, and notifies
 * registered listeners whenever it is replaced. A read-write lock guards the data and a separate
 * one guards the listener list. Since persist is false, data lives only in memory and starts out
 * null until the first update().
 */
package app.remoteconfig;

import android.content.Context;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigStore {

    public Context context;
    /**
     * Persistence is off by default, so nothing is written to or loaded from preferences.
     */
    public boolean persist = false;

    public static ConfigStore instance;

    public JSONObject data;

    public final ReentrantReadWriteLock dataLock = new ReentrantReadWriteLock();
    public final ReentrantReadWriteLock listenersLock = new ReentrantReadWriteLock();

    public ArrayList<ChangeListener> listeners = new ArrayList<>();

    public static String fileName = NativeStringDecoder.decodeString(new byte[]{}, 1);

    /**
     * Stores the application context, so the instance does not hold on to an activity.
     */
    public static synchronized ConfigStore getInstance(Context context) throws JSONException {
        if (ConfigStore.instance == null) {
            ConfigStore.instance = new ConfigStore(context.getApplicationContext());
        }
        return ConfigStore.instance;
    }

    public ConfigStore(Context context) throws JSONException {
        this.context = context;

        // persistence is off at construction, so nothing is loaded here
        if (persist) {
            String str = PrefsHelper.loadString(context, fileName);
            if (str != null && !str.isEmpty()) {
                data = new JSONObject(str);
            } else {
                data = new JSONObject();
            }
        }
    }

    /**
     * The data lock is released before listeners run, so a listener can safely read the new data
     * without blocking on this update.
     */
    public void update(JSONObject data) {
        this.dataLock.writeLock().lock();

        this.data = data;

        if (this.persist) {
            PrefsHelper.saveString(this.context, ConfigStore.fileName, data.toString());
        }

        this.dataLock.writeLock().unlock();

        this.listenersLock.readLock().lock();
        for (ChangeListener listener : listeners) {
            // Every listener receives code 0; listeners run on the thread that called update().
            listener.oNotify(0);
        }
        this.listenersLock.readLock().unlock();

    }

    public void addListener(ChangeListener listener) {
        this.listenersLock.writeLock().lock();
        this.listeners.add(listener);
        this.listenersLock.writeLock().unlock();
    }

}
