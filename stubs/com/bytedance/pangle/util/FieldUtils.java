// Stand-in for the Pangle plugin framework field reflection helper (com.bytedance.pangle.util.FieldUtils).
package com.bytedance.pangle.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class FieldUtils {
    public static Field getField(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    public static Object readField(Object target, String name) throws IllegalAccessException {
        Field field = getField(target.getClass(), name);
        if (field == null) {
            throw new IllegalArgumentException(name);
        }
        return field.get(target);
    }

    public static void writeField(Class<?> clazz, String name, Object value) throws IllegalAccessException {
        Field field = getField(clazz, name);
        if (field == null || !Modifier.isStatic(field.getModifiers())) {
            throw new IllegalArgumentException(name);
        }
        field.set(null, value);
    }
}
