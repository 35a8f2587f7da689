/*
 * Keeps one lazily created shared registry of ad request handlers keyed by name. getString,
 * dispatch and fail each log the name and then look up the handler through getService, which
 * validates the name, and forward the call. Any throwable from the lookup or the handler is
 * caught, so callers never see a failure; getString then hands back its default. register only
 * validates its argument, the app context and the service's user agent.
 */
package app.service.registry;

import android.text.TextUtils;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.HashMap;
import java.util.Map;

import app.sdk.impl.base.core.handler.AdRequestHandler;
import app.feed.core.AppContextHolder;
import app.log4.LogHelper;
import app.net.model.ResponseHolder;
import app.net.model.ServerAddress;
import player.base.MediaSourceBase;

public class ServiceRegistry {
    /**
     * Volatile is needed so the double-checked locking in getInstance never exposes a half-built
     * instance.
     */
    public static volatile ServiceRegistry instance;
    /**
     * HashMap is not thread-safe; the lookups made by getString, dispatch and fail run under the
     * instance lock.
     */
    public Map<String, AdRequestHandler> services = new HashMap<>();

    /**
     * For an empty or unknown key the lookup throws, and def is returned instead.
     */
    public synchronized String getString(String key, String def) {
        LogHelper.logErrorWithExtras(NativeStringDecoder.decodeString(new byte[]{}, 13), NativeStringDecoder.decodeString(new byte[]{}, 155), key, NativeStringDecoder.decodeString(new byte[]{}, 219), "");
        try {
            return getService(key).resolveString(def);
        } catch (Throwable throwable) {
            return def;
        }
    }

    /**
     * Failures, including an unknown name, are silently dropped and no result reaches any handler.
     */
    public synchronized void dispatch(String name, ServerAddress address, ResponseHolder result) {
        LogHelper.logErrorWithExtras(NativeStringDecoder.decodeString(new byte[]{}, 32), NativeStringDecoder.decodeString(new byte[]{}, 55), name, NativeStringDecoder.decodeString(new byte[]{}, 214), "");
        try {
            getService(name).onAdLoaded(address, result);
        } catch (Throwable throwable) {
        }
    }

    /**
     * Errors thrown while looking up or notifying the handler are swallowed like in dispatch.
     */
    public synchronized void fail(String name, ServerAddress request, Throwable throwable) {
        LogHelper.logErrorWithExtras(app.util.strings.StringDecoder.decode(new byte[]{}, 195), NativeStringDecoder.decodeString(new byte[]{}, 24), name, NativeStringDecoder.decodeString(new byte[]{}, 95), "");
        try {
            getService(name).onAdError(request, throwable);
        } catch (Throwable t) {
        }
    }

    /**
     * The null check comes first so getUserAgent is never called on null; each failed check throws
     * IllegalArgumentException.
     */
    public final void register(MediaSourceBase service) {
        if (service == null) {
            throw new IllegalArgumentException(NativeStringDecoder.decodeString(new byte[]{}, 84));
        }
        if (AppContextHolder.appContext == null) {
            throw new IllegalArgumentException(NativeStringDecoder.decodeString(new byte[]{}, 9));
        }
        checkName(service.getUserAgent());
    }

    /**
     * Throws IllegalArgumentException for an empty name, or when the name is missing or mapped to
     * null.
     */
    public final AdRequestHandler getService(String name) {
        checkName(name);
        if (services.get(name) == null) {
            throw new IllegalArgumentException(app.util.strings.StringDecoder.decode(new byte[]{}, 148));
        }
        return services.get(name);
    }

    /**
     * The lock is taken only while the instance is still null, so later calls return without
     * synchronizing.
     */
    public static ServiceRegistry getInstance() {
        if (instance == null) {
            synchronized (ServiceRegistry.class) {
                if (instance == null) {
                    instance = new ServiceRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty.
     */
    public final void checkName(String name) {
        if (TextUtils.isEmpty(name)){
            throw new IllegalArgumentException(NativeStringDecoder.decodeString(new byte[]{}, 108));
        }
    }
}
