/*
 * Memoizes reflective lookups of methods, constructors and fields in static HashMaps, keyed by
 * strings built from the class name, member name and parameter type names. Each find method checks
 * its map first, makes a hit accessible and returns it. On a miss it asks ReflectFallback, stores
 * only non-null results, and logs and returns null if the fallback throws. Class initialization
 * first writes null into a static field of ReflectFallback through FieldUtils.
 */
package com.bytedance.pangle.reflect.cache;

import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.util.FieldUtils;
import com.vg.nativecodec.NativeStringDecoder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import runtime.strings.builder.internal.core.KeyAppender;
import runtime.strings.decoder.internal.core.StringDecoder;

public final class ReflectCache {
    /**
     * Each map is guarded by synchronizing on itself. Reads and writes happen in separate blocks,
     * so two threads missing the same key can both call ReflectFallback, and the later put wins.
     */
    private static Map<String, Field> fieldCache;
    private static Map<String, Method> methodCache;
    private static Map<String, Constructor> constructorCache;
    private static Map<String, Class> classCache;


    static {
        fieldCache = new HashMap<>();
        methodCache = new HashMap<>();
        constructorCache = new HashMap<>();
        classCache = new HashMap<>();


        try {
            // A failure here is reported through errReport and does not stop class initialization,
            // because the maps were already created above.
            FieldUtils.writeField(ReflectFallback.class, StringDecoder.decode(new byte[]{}, 158), null);
            ZeusLogger.w(StringDecoder.decode(new byte[]{}, 232), StringDecoder.decode(new byte[]{}, 118));
        } catch (Exception e) {
            ZeusLogger.errReport(NativeStringDecoder.decodeString(new byte[]{}, 80), StringDecoder.decode(new byte[]{}, 247), e);
        }

    }

    public static Method findMethod(Class<?> sourceClazz, String methodName, Class<?>... parameterTypes) {
        String cacheKey = buildCacheKey(sourceClazz, methodName, parameterTypes);
        Method found = null;
        synchronized (methodCache) {
            found = methodCache.get(cacheKey);
        }
        if (found != null) {
            // The cached object is handed to every caller, so its accessible flag is checked and
            // set again before it is returned.
            if (!found.isAccessible()) {
                found.setAccessible(true);
            }
            return found;
        } else {
            try {
                found = ReflectFallback.findMethod(sourceClazz, methodName, parameterTypes);
                // Null results are not stored, so a member that is absent is looked up through
                // ReflectFallback again on every call.
                if (found != null) {
                    synchronized (methodCache) {
                        methodCache.put(cacheKey, found);
                    }
                }
                return found;
            } catch (Throwable e) {
                // Any Throwable from the fallback, errors included, is logged with the class and
                // method names and turned into a null return.
                ZeusLogger.w(NativeStringDecoder.decodeString(new byte[]{}, 45), new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 55)).append(String.format(NativeStringDecoder.decodeString(new byte[]{}, 7), sourceClazz.getName(), methodName)).toString(), e);
            }

            return null;
        }
    }

    /**
     * Key layout is the class name, then the method name via KeyAppender, then each parameter
     * type's name followed by a decoded separator. Null and empty parameter lists both end in
     * Void's class name, so findMethod(c, "run") and findMethod(c, "run", (Class[]) null) share
     * one key.
     */
    private static String buildCacheKey(Class<?> sourceClazz, String methodName, Class<?>... parameterTypes) {
        StringBuilder cacheKeyBuilder = new StringBuilder();
        cacheKeyBuilder.append(sourceClazz.getName());
        KeyAppender.append(new byte[]{}, 50, cacheKeyBuilder, methodName);
        if (parameterTypes != null && parameterTypes.length > 0) {
            Class<?>[] args = parameterTypes;
            int length = parameterTypes.length;

            for (int i = 0; i < length; ++i) {
                Class<?> arg = args[i];
                cacheKeyBuilder.append(arg.getName()).append(StringDecoder.decode(new byte[]{}, 206));
            }
        } else {
            cacheKeyBuilder.append(Void.class.getName());
        }

        String cacheKey = cacheKeyBuilder.toString();
        return cacheKey;
    }

    public static Constructor findConstructor(Class<?> sourceClazz, Class<?>... parameterTypes) {
        // Constructors reuse the method key format with a fixed decoded string in the member name
        // slot. They are kept in their own map, so their keys never mix with method entries.
        String cacheKey = buildCacheKey(sourceClazz, StringDecoder.decode(new byte[]{}, 102), parameterTypes);
        Constructor found = null;
        synchronized (constructorCache) {
            found = constructorCache.get(cacheKey);
        }
        if (found != null) {
            if (!found.isAccessible()) {
                found.setAccessible(true);
            }
            return found;
        } else {
            try {
                found = ReflectFallback.findConstructor(sourceClazz, parameterTypes);
                if (found != null) {
                    synchronized (constructorCache) {
                        constructorCache.put(cacheKey, found);
                    }
                }
                return found;
            } catch (Throwable e) {
                ZeusLogger.w(StringDecoder.decode(new byte[]{}, 61), new StringBuilder(StringDecoder.decode(new byte[]{}, 52)).append(String.format(StringDecoder.decode(new byte[]{}, 227), sourceClazz.getName())).toString(), e);
            }

            return null;
        }
    }

    public static Field findField(Class<?> sourceClazz, String fieldName) {
        StringBuilder cacheKeyBuilder = new StringBuilder().append(sourceClazz.getName());
        // Field keys have no parameter part, only the class name and the field name joined by
        // KeyAppender.
        String cacheKey = KeyAppender.appendAndBuild(new byte[]{}, 75, cacheKeyBuilder, fieldName);
        Field found = null;
        synchronized (fieldCache) {
            found = fieldCache.get(cacheKey);
        }
        if (found != null) {
            if (!found.isAccessible()) {
                found.setAccessible(true);
            }
            return found;
        } else {
            try {
                found = ReflectFallback.findField(sourceClazz, fieldName);
                if (found != null) {
                    synchronized (fieldCache) {
                        fieldCache.put(cacheKey, found);
                    }
                }
                return found;
            } catch (Throwable e) {
                com.bytedance.pangle.log.ZeusLogger.w(StringDecoder.decode(new byte[]{}, 164), new StringBuilder(StringDecoder.decode(new byte[]{}, 248)).append(String.format(StringDecoder.decode(new byte[]{}, 26), sourceClazz.getName(), fieldName)).toString(), e);
            }

            return null;
        }
    }
}
