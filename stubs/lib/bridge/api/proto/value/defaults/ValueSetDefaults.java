// Stand-in for the Pangle SDK's empty call arguments: every key reads as zero, false or null.
package lib.bridge.api.proto.value.defaults;

import com.bykv.vk.openvk.api.proto.ValueSet;

public final class ValueSetDefaults {
    public static final ValueSet EMPTY = new ValueSet() {
        @Override
        public int intValue(int key) {
            return 0;
        }

        @Override
        public long longValue(int key) {
            return 0L;
        }

        @Override
        public float floatValue(int key) {
            return 0f;
        }

        @Override
        public boolean booleanValue(int key) {
            return false;
        }

        @Override
        public String stringValue(int key) {
            return null;
        }

        @Override
        public <T> T objectValue(int key, Class<T> type) {
            return null;
        }

        @Override
        public boolean isEmpty() {
            return true;
        }
    };
}
