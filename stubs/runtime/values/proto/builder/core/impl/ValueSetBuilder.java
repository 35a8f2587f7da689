// Stand-in for the Pangle SDK's argument builder: collects values by key into a ValueSet.
package runtime.values.proto.builder.core.impl;

import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.HashMap;
import java.util.Map;

public final class ValueSetBuilder {
    private final Map<Integer, Object> values = new HashMap<>();

    public static ValueSetBuilder create() {
        return new ValueSetBuilder();
    }

    public ValueSetBuilder add(int key, int value) {
        values.put(key, value);
        return this;
    }

    public ValueSet build() {
        final Map<Integer, Object> copy = new HashMap<>(values);
        return new ValueSet() {
            @Override
            public int intValue(int key) {
                Object v = copy.get(key);
                return v instanceof Number ? ((Number) v).intValue() : 0;
            }

            @Override
            public long longValue(int key) {
                Object v = copy.get(key);
                return v instanceof Number ? ((Number) v).longValue() : 0L;
            }

            @Override
            public float floatValue(int key) {
                Object v = copy.get(key);
                return v instanceof Number ? ((Number) v).floatValue() : 0f;
            }

            @Override
            public boolean booleanValue(int key) {
                Object v = copy.get(key);
                return v instanceof Boolean && (Boolean) v;
            }

            @Override
            public String stringValue(int key) {
                Object v = copy.get(key);
                return v == null ? null : String.valueOf(v);
            }

            @Override
            public <T> T objectValue(int key, Class<T> type) {
                Object v = copy.get(key);
                return type.isInstance(v) ? type.cast(v) : null;
            }

            @Override
            public boolean isEmpty() {
                return copy.isEmpty();
            }
        };
    }
}
