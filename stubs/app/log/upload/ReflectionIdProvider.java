package app.log.upload;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Stand-in for the OAID library's ReflectionIdProvider, which reads the id from a phone maker's
 * system class found by reflection. The sources do not name that class and none is on this machine:
 * the class, its instance and method stay null, so it is not supported; when set, the method is
 * called with the context and its answer is the id.
 */
public final class ReflectionIdProvider implements IdProvider2 {
    public static Class<?> providerClass;
    public static Object providerInstance;
    public static Method providerMethod;

    @Override
    public IdInfo fetchIdInfo(Context context) {
        if (providerInstance == null || providerMethod == null) {
            return null;
        }
        try {
            Object id = providerMethod.invoke(providerInstance, context);
            if (id == null) {
                return null;
            }
            IdInfo info = new IdInfo();
            info.id = id.toString();
            return info;
        } catch (Exception e) {
            Logger2.log(e.toString(), e);
            return null;
        }
    }

    @Override
    public boolean isSupported(Context context) {
        return providerClass != null && providerInstance != null && providerMethod != null;
    }
}
