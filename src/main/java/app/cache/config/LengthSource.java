/*
 * Maps an int key to a long length. The nested holder supplies one shared implementation that
 * returns zero for every key.
 */
package app.cache.config;

import kotlin.jvm.JvmStatic;

public interface LengthSource {
    public static final EmptyHolder EMPTY = EmptyHolder.INSTANCE;

    long getLength(int i);

    public static final class EmptyHolder {
        public static final EmptyHolder INSTANCE = new EmptyHolder();
        private static final LengthSource impl = new EmptyImpl();

        private EmptyHolder() {
        }

        /**
         * Returns the same EmptyImpl on every call; it is created once when EmptyHolder
         * initializes.
         */
        public final LengthSource getInstance() {
            return impl;
        }

        /**
         * The body is empty, so calling it changes nothing.
         */
        @JvmStatic
        public static void reset() {
        }

        public static final class  EmptyImpl implements LengthSource {
            @Override
            public long getLength(int i) {
                return 0;
            }
        }
    }
}
