/*
 * Keeps one shared manager that links a ConfigFetcher with a ConfigStore, attaches a parameter map
 * to the fetch request, and passes stored configuration on to registered listeners. initialize
 * creates the instance under the class lock, fills a map from VodConfig, AppInfo and the
 * ConfigItems table, nests it under ConfigFetcher.paramsKey on the fetcher, then calls
 * refresh(true). The constructor registers this object with the store, and oNotify copies the
 * store's data into the static config and hands it to each listener.
 */
package configcache;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.dp.core.vod.DPVodManager;
import com.vg.nativecodec.NativeStringDecoder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import app.remoteconfig.ChangeListener;
import app.remoteconfig.ConfigFetcher;
import app.remoteconfig.ConfigStore;
import app.bitmap.util.AppInfo;
import app.vod.config.VodConfig;

import app.text.codec.decoder.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

// 通过 ConfigFetcher/ConfigStore 拉取配置，并把得到的 JSON 回调给 listeners。
public class DataCacheManager implements ChangeListener {
    /**
     * Fetcher that initialize configures (extraParams, debug) and refreshes.
     */
    public ConfigFetcher cacheStore;
    public Context context;
    /**
     * Store whose data oNotify reads; stays null if getInstance throws JSONException in the
     * constructor.
     */
    public ConfigStore dataSource;

    /**
     * Shared instance, created lazily by initialize under the class lock.
     */
    public static DataCacheManager instance;
    public static String cacheKey = NativeStringDecoder.decodeString(new byte[]{}, 237);
    public static ArrayList<ConfigUpdateListener> listeners = new ArrayList();
    /**
     * Last data read from the store in oNotify; can be null when the store had none.
     */
    public static JSONObject config = null;

    public DataCacheManager(Context context) {
        this.context = context;
        this.cacheStore = ConfigFetcher.getInstance(context);
        // Static field, so it is set on ConfigFetcher itself rather than on this fetcher instance.
        ConfigFetcher.clientId = NativeStringDecoder.decodeString(new byte[]{}, 180);
        try {
            ConfigStore configStore = this.dataSource = ConfigStore.getInstance(this.context);
            configStore.persist = false;
            configStore.addListener(this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void initialize(Context context) {
        DataCacheManager dataCacheManager;
        synchronized (DataCacheManager.class) {
            if (instance == null) {
                instance = new DataCacheManager(context);
            }
            dataCacheManager = instance;
        }
        // Always true, since instance was assigned just above.
        if (dataCacheManager != null) {
            Map<String, Object> extraParams = new HashMap();
            // A non-numeric default value throws NumberFormatException out of initialize, so
            // refresh below is not reached.
            extraParams.put(StringDecoder.decodeString(new byte[]{}, 104), Long.parseLong(VodConfig.getDefaultValue()));
            String key = NativeStringDecoder.decodeString(new byte[]{}, 28);
            Objects.requireNonNull((DPVodManager.ooOoOOO) VodConfig.getInstance().vodManager);
            extraParams.put(key, AppInfo.getAppNameIndex());
            VodConfig.getKey();
            // At most one extra pair is added, chosen by which of two fixed keys getKey returns;
            // any other key adds none.
            if (VodConfig.getKey().equals(NativeStringDecoder.decodeString(new byte[]{}, 207))) {
                extraParams.put(NativeStringDecoder.decodeString(new byte[]{}, 53), StringDecoder.decodeString(new byte[]{}, 57));
            } else if (VodConfig.getKey().equals(NativeStringDecoder.decodeString(new byte[]{}, 165))) {
                extraParams.put(StringDecoder.decodeString(new byte[]{}, 204), StringDecoder.decodeString(new byte[]{}, 101));
            }
            for (ConfigItems.ConfigItem item : ConfigItems.items) {
                int version = 0;
                try {
                    // 通过反射读取每个条目对应类中约定的静态字符串字段（版本号）。
                    Class<?> clazz = Class.forName(new StringBuilder().append(item.packagePrefix).append(StringDecoder.decodeString(new byte[]{97, 65, 61, 61, 10}, 91)).append(item.classSuffix).toString());
                    Field field = clazz.getField(StringDecoder.decodeString(new byte[]{49, 112, 80, 68, 110, 100, 121, 116, 56, 81, 86, 114, 82, 106, 110, 108, 10}, 148));
                    field.setAccessible(true);
                    String fieldValue = (String) field.get(null);
                    // Null or empty field values add no entry for this item.
                    if (!TextUtils.isEmpty(fieldValue)) {
                        // 把版本号字符串的各段按每段两位十进制拼成一个整数。
                        String[] parts = fieldValue.split(NativeStringDecoder.decodeString(new byte[]{}, 187));
                        // Example: parts 1, 2, 3 give 1, then 1*100+2=102, then 102*100+3=10203.
                        for (int index = 0; index < parts.length; index++) {
                            if (index == 0) {
                                version = Integer.parseInt(parts[index]);
                            } else {
                                version = version * 100 + Integer.parseInt(parts[index]);
                            }
                        }
                        extraParams.put(item.key, Integer.valueOf(version));
                    }
                } catch (Exception e) {
                }
            }
            DataCacheManager current = instance;
            Objects.requireNonNull(current);
            HashMap<String, Object> wrappedParams = new HashMap<>();
            // The whole map becomes one value under paramsKey and replaces the fetcher's previous
            // extraParams.
            wrappedParams.put(ConfigFetcher.paramsKey, extraParams);
            current.cacheStore.extraParams = wrappedParams;
        }
        // Runs whether or not the parameter block ran; the fetch starts with debug turned off.
        DataCacheManager current = instance;
        if (current != null) {
            ConfigFetcher configFetcher = current.cacheStore;
            configFetcher.debug = false;
            configFetcher.refresh(true);
        }
    }

    @Override
    public void oNotify(int i) {
        // Only status 0 is handled; other values do nothing.
        if (i == 0) {
            synchronized (DataCacheManager.class) {
                config = this.dataSource.data;
                if (config == null) {
                    return;
                }
                // Both return values are discarded.
                NativeStringDecoder.decodeString(new byte[]{}, 223);
                config.toString();
                ArrayList<ConfigUpdateListener> arrayList = listeners;
                if (arrayList == null) {
                    return;
                }
                Iterator<ConfigUpdateListener> it = arrayList.iterator();
                while (it.hasNext()) {
                    // Listeners run on the notifying thread while the class lock is held; one that
                    // throws stops the rest from being called.
                    it.next().onUpdated(config);
                }
            }
        }
    }
}
