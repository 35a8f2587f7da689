/*
 * Checks that ReflectCache finds private fields, methods and constructors declared on a superclass
 * when asked through the subclass, and hands them back ready to use. A repeat lookup returns the
 * same object, and a wrong parameter type or unknown name gives null. HiddenReflect is expected to
 * return the same field object as the cache.
 */
package com.bytedance.pangle.reflect.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.bytedance.pangle.reflect.hidden.HiddenReflect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReflectCacheTest {

    static class Base {
        /**
         * Private, so reading it below works only if the returned Field was made accessible; 41 is
         * the value checked.
         */
        private int secret = 41;

        /**
         * Private and declared on Base, so it is found only by walking up from Child; twice(7)
         * gives 14.
         */
        private int twice(int value) {
            return value * 2;
        }
    }

    static class Child extends Base {
        /**
         * A private constructor, so newInstance below succeeds only if the cache made it
         * accessible.
         */
        private Child(String name) {
        }
    }

    @Test
    public void membersAreFoundUpTheHierarchyAndCached() throws Exception {
        Field field = ReflectCache.findField(Child.class, "secret");
        Method method = ReflectCache.findMethod(Child.class, "twice", int.class);
        Constructor constructor = ReflectCache.findConstructor(Child.class, String.class);

        assertEquals(41, field.getInt(new Base()));
        assertEquals(14, method.invoke(new Base(), 7));
        assertNotNull(constructor.newInstance("x"));
        // The same instance on a second lookup shows the result was cached rather than looked up
        // again.
        assertSame(field, ReflectCache.findField(Child.class, "secret"));
        assertSame(method, ReflectCache.findMethod(Child.class, "twice", int.class));
        // Parameter types must match exactly: long does not match the declared int.
        assertNull(ReflectCache.findMethod(Child.class, "twice", long.class));
        assertNull(ReflectCache.findField(Child.class, "missing"));
    }

    @Test
    public void hiddenLookupsFallBackToTheCache() {
        // The same object as ReflectCache returns, so the hidden lookup ends in the cache.
        assertSame(ReflectCache.findField(Child.class, "secret"), HiddenReflect.findField(Child.class, "secret"));
        assertNotNull(HiddenReflect.findMethod(Child.class, "twice", int.class));
    }
}
