/*
 * Builds a ValueSet over an array, where each typed getter returns the value at the given index
 * after a cast, so Args.of(5, "a") answers intValue(0) with 5 and stringValue(1) with "a".
 */
package com.bykv.vk.openvk.api.proto;

/** Arguments as the SDK's bridges pass them: each value under its position as key. */
public final class Args {
    public static ValueSet of(Object... values) {
        return new ValueSet() {
            @Override
            public int intValue(int key) {
                // A value of another type throws ClassCastException, a null throws
                // NullPointerException on unboxing, and a key outside the array throws
                // ArrayIndexOutOfBoundsException.
                return (Integer) values[key];
            }

            @Override
            public long longValue(int key) {
                return (Long) values[key];
            }

            @Override
            public float floatValue(int key) {
                return (Float) values[key];
            }

            @Override
            public boolean booleanValue(int key) {
                return (Boolean) values[key];
            }

            @Override
            public String stringValue(int key) {
                return (String) values[key];
            }

            @Override
            public <T> T objectValue(int key, Class<T> type) {
                // Class.cast lets null through and throws ClassCastException for a value of
                // another type.
                return type.cast(values[key]);
            }

            @Override
            public boolean isEmpty() {
                // Depends only on how many values were given, not on whether they are null.
                return values.length == 0;
            }
        };
    }
}
