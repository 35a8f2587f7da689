package app.bitmap.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Small reflection helper: look up a class by name, then a field or a method on it,
 * and read the field or invoke the method.
 */
public final class Reflector {

    public Class<?> target;

    public Field field;

    public Method method;

    public Constructor<?> constructor;

    public Reflector(Class<?> target) {
        this.target = target;
    }

    public static Reflector forName(String className) throws ReflectionException {
        try {
            return new Reflector(Class.forName(className));
        } catch (Throwable e) {
            throw new ReflectionException(e);
        }
    }

    public Reflector findField(String name) throws NoSuchFieldException {
        Class<?> c = target;
        while (c != null) {
            try {
                field = c.getDeclaredField(name);
                field.setAccessible(true);
                return this;
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name);
    }

    // Reads the field found last; static fields need no receiver.
    public Object getValue() throws IllegalAccessException {
        return field.get(null);
    }

    public Reflector findMethod(String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        Class<?> c = target;
        while (c != null) {
            try {
                method = c.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return this;
            } catch (NoSuchMethodException e) {
                c = c.getSuperclass();
            }
        }
        throw new NoSuchMethodException(name);
    }

    public Object invokeMethod(Object receiver, Object... args) throws Exception {
        return method.invoke(receiver, args);
    }

    public Reflector findConstructor(Class<?>... parameterTypes) throws ReflectionException {
        try {
            constructor = target.getDeclaredConstructor(parameterTypes);
            constructor.setAccessible(true);
            return this;
        } catch (Throwable e) {
            throw new ReflectionException(e);
        }
    }

    public Object newInstance(Object... args) throws ReflectionException {
        try {
            return constructor.newInstance(args);
        } catch (Throwable e) {
            throw new ReflectionException(e);
        }
    }

    /** A class, member or call that reflection could not reach. */
    public static class ReflectionException extends Exception {
        public ReflectionException(Throwable cause) {
            super(cause);
        }
    }
}
