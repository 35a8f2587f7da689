/*
 * Picks one device-identifier provider when constructed, by testing device properties in a fixed
 * order, then fetches the identifier once on a background thread when startFetch is called. The
 * fetch runs under the instance lock. It loads the last ReportRecord from OaidCache and publishes
 * it to the static oaid field and to extraInfo, then asks the provider for a fresh value. If one
 * arrives, it builds a new record, stores it as JSON in the cache's preferences and publishes it
 * instead. Afterwards the shared static listener list is notified with the current oaid, whether
 * or not the fetch succeeded.
 */
package app.log.upload;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.Nullable;

import app.tracking.callback.Poster;
import app.text.append.core.StringAppender;
import app.text.decode.core.impl.StringDecoder;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备标识辅助类：按设备信息选择标识提供器，并在后台线程中获取和缓存标识
 */
public final class OaidHelper {

    public static final String LOG_TAG = StringAppender.decodeAppend(new byte[]{}, 38, new StringBuilder().append(OaidHelper.class.getSimpleName()));
    public static final String TAG_ALIAS = LOG_TAG;

    /**
     * Static, so all instances share it; reads take a monitor on the list itself, as in
     * snapshotListeners.
     */
    public static final List<Poster> pendingListeners = new ArrayList<>();
    /**
     * Guards the fetch body for this instance, covering the cache read, the provider call and the
     * preference write.
     */
    public final ReentrantLock lock = new ReentrantLock();
    /**
     * Flipped once by startFetch, so later calls start no further thread.
     */
    public final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * False when no provider was chosen or the chosen provider reports no support for the context.
     */
    public final boolean isSupported;
    public final Context appContext;

    public final IdProvider2 provider;
    public final OaidCache cache;

    /**
     * Static and shared by every instance, so the last fetch to finish wins; it stays null until a
     * cached or fresh value is found.
     */
    public static String oaid;
    /**
     * Set only when the provider returns a NullIdInfo; otherwise it keeps any earlier value, which
     * then goes into the new record.
     */
    public Long extraValue;
    public Map<String, String> extraInfo;

    public OaidHelper(Context context) {
        this.appContext = context.getApplicationContext();
        // provider.isSupported is only asked when a provider was chosen, so isSupported is false
        // whenever buildIdProvider returns null.
        this.provider = buildIdProvider(context);
        this.isSupported = this.provider != null && this.provider.isSupported(context);
        this.cache = new OaidCache(context);
    }

    /**
     * 根据设备信息选择合适的标识提供器，无可用提供器时返回 null
     */
    private static IdProvider2 buildIdProvider(Context context) {
        // The first matching check wins, so order matters; a device passing this check gets the
        // wrapped reflection provider even if the other reflection checks would also pass.
        if (DeviceUtils.isManufacturerMatch()) {
            return new IdentityClient(new ReflectionIdProvider());
        }
        // All three static reflection handles must be present; a single null skips this branch.
        if (ReflectionIdProvider.providerClass != null && ReflectionIdProvider.providerInstance != null
                && ReflectionIdProvider.providerMethod != null) {
            return new ReflectionIdProvider();
        }
        if (ContextIdProvider.supportCheck.get().booleanValue()) {
            return new ContextIdProvider(context);
        }
        if (DeviceUtils.getManufacturer().toUpperCase().contains(StringDecoder.decode(new byte[]{}, 251)) || DeviceUtils.isBrandOrManufacturerMatch()) {
            return new NullOaidProvider();
        }
        if (NativeStringDecoder.decode(new byte[]{}, 71).equalsIgnoreCase(Build.MANUFACTURER)) {
            return new IdentityClient(null);
        }
        String brand = Build.BRAND;
        if (brand != null && brand.toLowerCase(Locale.ENGLISH).contains(NativeStringDecoder.decode(new byte[]{}, 206))) {
            return new BrandIdProvider();
        }

        // At API 28 or lower, none of the later checks run; the result is null when
        // DeviceUtils.hasClass is true or NullOaidProvider is unavailable.
        if (Build.VERSION.SDK_INT <= 28) {
            if (DeviceUtils.hasClass()) {
                return null;
            }
            return NullOaidProvider.isAvailable(context) ? new NullOaidProvider() : null;
        }

        boolean isVendorMatch = NativeStringDecoder.decode(new byte[]{}, 37).equalsIgnoreCase(brand)
                || NativeStringDecoder.decode(new byte[]{}, 63).equalsIgnoreCase(Build.MANUFACTURER);
        if (isVendorMatch) {
            return new VendorIdProvider();
        }
        String manufacturer = DeviceUtils.getManufacturer().toUpperCase();
        boolean hasSpecialPrefix = manufacturer.contains(StringDecoder.decode(new byte[]{}, 126));
        if (hasSpecialPrefix) {
            return new OtherOaidProvider();
        }
        String fingerprint = Build.FINGERPRINT;
        boolean hasSpecialPrefix2 = false;
        // An empty fingerprint makes the check run a command and search its output instead.
        if (!TextUtils.isEmpty(fingerprint)) {
            hasSpecialPrefix2 = fingerprint.contains(StringDecoder.decode(new byte[]{}, 211));
        } else {
            // 无指纹时改用系统属性判断
            String output = DeviceUtils.execCommand(StringDecoder.decode(new byte[]{}, 68));
            if (!TextUtils.isEmpty(output) && output.contains(StringDecoder.decode(new byte[]{}, 145))) {
                hasSpecialPrefix2 = true;
            }
        }
        if (hasSpecialPrefix2) {
            return new SignatureServiceSpec();
        }
        String manufacturer2 = DeviceUtils.getManufacturer().toUpperCase();
        boolean hasSpecialPrefix3 = manufacturer2.contains(StringDecoder.decode(new byte[]{}, 204));
        if (hasSpecialPrefix3) {
            return new IdProviderService();
        }
        // Fallback for API levels above 28 when no earlier check matched.
        return new GenericOaidProvider();
    }

    /**
     * 在后台线程中异步获取标识，只会启动一次
     */
    public void startFetch() {
        if (started.compareAndSet(false, true)) {
            Runnable runnable = new Runnable() {

                @Override
                public void run() {
                    Log.d(TAG_ALIAS, NativeStringDecoder.decode(new byte[]{}, 48), (Throwable) null);
                    try {
                        lock.lock();
                        Log.d(TAG_ALIAS, StringDecoder.decode(new byte[]{}, 149), (Throwable) null);
                        // Loading the cached record first means oaid has a value even if the
                        // provider call fails or returns nothing.
                        ReportRecord replyTime = cache.load();
                        Log.d(TAG_ALIAS, NativeStringDecoder.decode(new byte[]{53, 84, 63, 86, 125, 42, 86, -108, -64, -29, -80, 64, 108, 6, 2, -16, 4, -1, 53, 109}, 197) + replyTime, (Throwable) null);
                        if (replyTime != null) {
                            OaidHelper.oaid = replyTime.firstText;
                            extraInfo = replyTime.toMap();
                        }
                        // The measured duration covers only the provider call, not the cache load.
                        long start = SystemClock.elapsedRealtime();
                        String oaid2 = null;
                        Boolean valueOf = null;
                        if (provider != null) {
                            IdProvider2.IdInfo info = provider.fetchIdInfo(appContext);
                            if (info != null) {
                                oaid2 = info.id;
                                valueOf = info.limited;
                                if (info instanceof NullOaidProvider.NullIdInfo) {
                                    extraValue = ((NullOaidProvider.NullIdInfo) info).extraValue;
                                }
                            }
                        }
                        Pair<String, Boolean> data = new Pair<>(oaid2, valueOf);
                        long duration = SystemClock.elapsedRealtime() - start;
                        ReportRecord report = null;
                        // When there is no provider, the info is null or the id is null, nothing
                        // is saved and the cached values stay published.
                        if (data.first != null) {
                            // The chain id carries over from the cached record; a missing or empty
                            // one is replaced by a random UUID.
                            String chainId = replyTime != null ? replyTime.secondText : null;
                            if (TextUtils.isEmpty(chainId)) {
                                chainId = UUID.randomUUID().toString();
                            }
                            // For example, a cached count of 4 gives 5; no cached record gives -1,
                            // and a cached count of -3 gives -2, and both are clamped to 1.
                            int num = replyTime != null ? replyTime.count + 1 : -1;
                            if (num <= 0) {
                                num = 1;
                            }
                            ReportRecord bean = new ReportRecord((String) data.first, chainId, (Boolean) data.second, duration, System.currentTimeMillis(), num, extraValue);
                            SharedPreferences.Editor editor = cache.prefs.edit();
                            String json = bean.toJson().toString();
                            // apply writes the preference asynchronously, so the stored JSON may
                            // land after listeners are notified.
                            editor.putString(NativeStringDecoder.decode(new byte[]{}, 201), json).apply();
                            report = bean;
                        }
                        // A fresh record replaces the cached values published earlier in this run.
                        if (report != null) {
                            OaidHelper.oaid = report.firstText;
                            extraInfo = report.toMap();
                        }
                        Log.d(TAG_ALIAS, NativeStringDecoder.decode(new byte[]{}, 46) + report, (Throwable) null);
                    } finally {
                        // The unlock happens before notifying, so listener callbacks never run
                        // while the lock is held.
                        lock.unlock();
                        // 无论获取成功与否都通知监听者
                        notifyListeners(new Poster.Message2(OaidHelper.oaid), snapshotListeners());
                    }
                }
            };
            String name = TAG_ALIAS + StringDecoder.decode(new byte[]{}, 167);
            // Falls back to a fixed name if the joined name is empty.
            String name2 = TextUtils.isEmpty(name) ? StringDecoder.decode(new byte[]{}, 236) : name;

            new Thread(new LoggingRunnable(runnable, name2), name2).start();
        }
    }

    /**
     * Null values are skipped, so this never writes a null value into the map.
     */
    public static <K, V> void putIfNotNull(Map<K, V> map, K k, V v) {
        if (v != null) {
            map.put(k, v);
        }
    }

    /**
     * Empty keys and null values are ignored; a JSONException is printed and swallowed, leaving
     * the object unchanged for that key.
     */
    public static void putJsonSafely(JSONObject jSONObject, String str, Object obj) {
        if (!TextUtils.isEmpty(str) && obj != null) {
            try {
                jSONObject.put(str, obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns an array copy so callers can iterate without holding the list monitor; returns null
     * rather than an empty array when there are no listeners.
     */
    public static Object[] snapshotListeners() {
        List<Poster> list = pendingListeners;
        synchronized (list) {
            if (list.size() > 0) {
                return list.toArray();
            }
            return null;
        }
    }

    /**
     * A null array does nothing; each element is cast to Poster, so any other type fails with
     * ClassCastException.
     */
    public static void notifyListeners(@Nullable Poster.Message2 message, Object[] listeners) {
        if (listeners != null) {
            for (Object listener : listeners) {
                ((Poster) listener).post(message);
            }
        }
    }
}
