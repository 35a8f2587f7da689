/*
 * A lazily created singleton facade. Event logging, event recording, listener registration and
 * list updates are forwarded to the EventConfigManager singleton. The getters read stored values
 * from KvStore under keys made by prefixing a decoded string to the caller's key.
 */
package app.analytics3;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;

import app.asset.loader.KvStore;
import app.strings.StringDecoder;

public class Analytics {
    private static Analytics instance;

    public interface EventCallback {
        void onEvent(String eventName, HashMap<String, String> params);
    }


    public static Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    /**
     * The callback is handed to EventConfigManager as its listener; this class keeps no reference
     * to it.
     */
    public void addCallback(EventCallback callback) {
        EventConfigManager.getInstance().setListener(callback);
    }

    public void logEvent(String name,HashMap<String, String> params) {
        EventConfigManager.getInstance().dispatchEvent(name,params);
    }

    public void recordEvent(String name,HashMap<String, String> params) {
        EventConfigManager.getInstance().onEvent(name,params);
    }

    /**
     * Each getter uses its own decoded prefix and returns a default when nothing is stored: false
     * here, -1 for getLong, 0 for getInt and getCount.
     */
    public boolean getBoolean(String key) {
        return KvStore.getBoolean3(NativeStringDecoder.decodeString(new byte[]{},166) + key, false);
    }

    public long getLong(String key) {
        return KvStore.getLong3(StringDecoder.decodeString(new byte[]{},231) + key, -1L);
    }

    public int getInt(String key) {
        return KvStore.getInt3(StringDecoder.decodeString(new byte[]{},72) + key, 0);
    }

    public int getCount(String key) {
        return KvStore.getInt3(NativeStringDecoder.decodeString(new byte[]{},175) + key, 0);
    }

    /**
     * The given list is passed on unchanged as EventConfigManager's white list; no events are sent
     * from here.
     */
    public void sendEvents(ArrayList<String> list) {
        EventConfigManager.getInstance().setWhiteList(list);
    }

}
