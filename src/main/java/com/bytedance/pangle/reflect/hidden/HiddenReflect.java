/*
 * Looks up fields, methods and constructors by reflectively calling four methods declared on
 * Class, whose names come from the string decoders. When that path is unavailable, throws or
 * yields null, it falls back to ReflectCache. Members found on the first path are made accessible
 * but not cached; only the fallback caches. The lookup Method objects are resolved once in the
 * static initializer and shared by all calls.
 */
package com.bytedance.pangle.reflect.hidden;

import com.bytedance.pangle.log.ZeusLogger;
import com.vg.nativecodec.NativeStringDecoder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import com.bytedance.pangle.reflect.cache.ReflectCache;
import runtime.strings.decoder.internal.core.StringDecoder;

public final class HiddenReflect {
    private static Method fieldLookup;
    private static Method methodLookup;
    private static Method constructorLookup;
    private static Method classLookup;

    static {
        // All four lookups sit in one try, so if one getDeclaredMethod fails, the ones after it
        // stay null and their find methods go straight to ReflectCache.
        try {
            fieldLookup = Class.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, 114), String.class);
            methodLookup = Class.class.getDeclaredMethod(NativeStringDecoder.decodeString(new byte[]{}, 175), String.class, Class[].class);
            constructorLookup = Class.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, 59), Class[].class);
            classLookup = Class.class.getDeclaredMethod(NativeStringDecoder.decodeString(new byte[]{}, 81), String.class);
        } catch (Throwable e) {
            ZeusLogger.errReport(StringDecoder.decode(new byte[]{}, 104), StringDecoder.decode(new byte[]{}, 55), e);
        }

    }

    public static Field findField(Class<?> sourceClazz, String fieldName) {
        Field retField = null;
        if (fieldLookup != null) {
            try {
                // Invoked with sourceClazz as the receiver, so the field is looked up on that
                // class; the cast expects the lookup to return a Field.
                retField = (Field) fieldLookup.invoke(sourceClazz, fieldName);
                if (retField != null) {
                    retField.setAccessible(true);
                }
            } catch (Throwable e) {
                // Failures are only logged: retField stays null and the fallback below takes over.
                ZeusLogger.w(StringDecoder.decode(new byte[]{}, 85), new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 225)).append(String.format(NativeStringDecoder.decodeString(new byte[]{}, 130), sourceClazz.getName(), fieldName)).toString(), e);
            }
        }

        // Fall back to the cached lookup when the reflective lookup yields nothing
        if (retField != null) {
            return retField;
        } else {
            return ReflectCache.findField(sourceClazz, fieldName);
        }
    }

    public static Method findMethod(Class<?> sourceClazz, String methodName, Class<?>... parameterTypes) {
        Method retMethod = null;
        if (methodLookup != null) {
            try {
                // Varargs invoke packs methodName and the parameterTypes array as two separate
                // arguments, matching the String and Class[] signature fetched in the static
                // block.
                retMethod = (Method) methodLookup.invoke(sourceClazz, methodName, parameterTypes);
                if (retMethod != null) {
                    retMethod.setAccessible(true);
                }
            } catch (Throwable e) {
                ZeusLogger.w(StringDecoder.decode(new byte[]{}, 235), new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 96)).append(String.format(StringDecoder.decode(new byte[]{}, 225), sourceClazz.getName(), methodName)).toString(), e);
            }
        }

        if (retMethod != null) {
            return retMethod;
        } else {
            return ReflectCache.findMethod(sourceClazz, methodName, parameterTypes);
        }
    }

    public static Constructor findConstructor(Class<?> sourceClazz, Class<?>... parameterTypes) {
        Constructor retConstructor = null;
        if (constructorLookup != null) {
            try {
                // parameterTypes is wrapped in an Object[] because a Class[] passed alone would be
                // spread by invoke into one argument per type. Wrapping passes the whole array as
                // the single Class[] argument, so two types become one argument, not two.
                retConstructor = (Constructor) constructorLookup.invoke(sourceClazz, new Object[]{parameterTypes});
                if (retConstructor != null) {
                    retConstructor.setAccessible(true);
                }
            } catch (Throwable e) {
                // As with fields and methods, the failure is only logged and the null result sends
                // the lookup to ReflectCache below.
                ZeusLogger.w(StringDecoder.decode(new byte[]{}, 30), new StringBuilder(StringDecoder.decode(new byte[]{}, 39)).append(String.format(StringDecoder.decode(new byte[]{}, 122), sourceClazz.getName(), 1)).toString(), e);
            }
        }

        if (retConstructor != null) {
            return retConstructor;
        } else {
            // Constructors found through this fallback go through ReflectCache and are cached
            // there, unlike ones found above.
            return ReflectCache.findConstructor(sourceClazz, parameterTypes);
        }
    }

}
