/*
 * Resolves string settings against values kept by a concrete subclass, optionally deferring to a
 * parent store. Each public getter gives resolve a candidate value, a fallback and a
 * ValueOperations callback that reads and writes one fixed key through getString5 and putString.
 * resolve picks the result and writes it back when it differs from what is stored. Subclasses
 * supply storage through the abstract accessors.
 */
package app.log.upload;

import android.os.Handler;
import android.text.TextUtils;

import app.core.text.codec.impl.StringDecoder;

import com.vg.nativecodec.NativeStringDecoder;

public abstract class PropertyStore {

    /**
     * When set, resolution defers to this store through ValueOperations.combine instead of the
     * local fallback rules.
     */
    public PropertyStore parent;

    public Handler handler;

    /**
     * Lets resolve work on any value type: getDefault reads the stored value, setValue stores one,
     * combine asks the parent, and isPresent and isEqual define emptiness and equality.
     */
    public interface ValueOperations<L> {
        L getDefault();
        void setValue(L value);
        L combine(L current, L fallback, PropertyStore parent);
        boolean isPresent(L value);
        boolean isEqual(L a, L b);
    }

    /**
     * Propagates up the whole parent chain before setting it locally, so every ancestor gets the
     * same handler.
     */
    public void setHandler(Handler handler) {
        if (parent != null) {
            parent.setHandler(handler);
        }
        this.handler = handler;
    }

    // Resolves a value against the stored default (or the parent store) and writes it back when it changed.
    public final <T> T resolve(T current, T fallback, ValueOperations<T> ops) {
        PropertyStore parent = this.parent;

        T defaultVal = ops.getDefault();

        boolean key2Present = ops.isPresent(current);
        boolean defaultPresent = ops.isPresent(defaultVal);

        // An absent candidate is replaced by a present stored value, so storage wins over the
        // fallback.
        if (!key2Present && defaultPresent) {
            current = defaultVal;
        }

        // With a parent, the parent's result wins and is stored whenever it differs from the local
        // stored value.
        if (parent != null) {
            T result = ops.combine(current, fallback, parent);

            if (!ops.isEqual(result, defaultVal)) {
                ops.setValue(result);
            }
            return result;
        }

        // Without a parent: if neither candidate nor stored value is present the fallback is kept;
        // otherwise the candidate, possibly the stored value, replaces it.
        boolean bothAbsent = false;
        if (!key2Present && !defaultPresent) {
            bothAbsent = true;
        } else {
            fallback = current;
        }

        // Writes only a present fallback when nothing was stored, or a given candidate that
        // differs from storage. Example: candidate "a" with stored "b" stores and returns "a"; an
        // empty candidate with stored "b" returns "b" without a write; both empty with fallback
        // "c" stores and returns "c".
        if (bothAbsent && ops.isPresent(fallback) ||
                (key2Present && !ops.isEqual(fallback, defaultVal))) {
            ops.setValue(fallback);
        }

        return fallback;
    }

    /**
     * The first argument is the candidate value, not a key; the stored key is fixed inside the
     * callbacks.
     */
    public String getStringValue(final String key, final String fallback) {
        return (String) resolve(key, fallback, new ValueOperations() {
            @Override
            public Object getDefault() {
                return getString5(StringDecoder.decode(new byte[]{}, 51));
            }
            @Override
            public void setValue(Object v) {
                putString(NativeStringDecoder.decode(new byte[]{}, 5), (String) v);
            }
            @Override
            public Object combine(Object parent, Object key2, PropertyStore store) {
                return store.getStringValue((String) parent, (String) key2);
            }
            @Override
            public boolean isPresent(Object v) {
                return StringUtils.isNotEmpty((String) v);
            }
            @Override
            public boolean isEqual(Object a, Object b) {
                return StringUtils.isEqual((String) a, (String) b);
            }
        });
    }

    public String getStringValueCached(final String key, final String fallback) {
        return (String) resolve(key, fallback, new ValueOperations() {
            @Override
            public Object getDefault() {
                return getString5(NativeStringDecoder.decode(new byte[]{}, 164));
            }
            @Override
            public void setValue(Object v) {
                putString(StringDecoder.decode(new byte[]{}, 3), (String) v);
            }
            @Override
            public Object combine(Object parent, Object key2, PropertyStore store) {
                return store.getStringValueCached((String) parent, (String) key2);
            }
            @Override
            public boolean isPresent(Object v) {
                // Uses TextUtils.isEmpty here, where the other getters use StringUtils.isNotEmpty.
                return !TextUtils.isEmpty((String) v);
            }
            @Override
            public boolean isEqual(Object a, Object b) {
                return StringUtils.isEqual((String) a, (String) b);
            }
        });
    }

    public String getStringValueOrDefault(final String key, final String fallback) {
        return (String) resolve(key, fallback, new ValueOperations() {
            @Override
            public Object getDefault() {
                return getString5(NativeStringDecoder.decode(new byte[]{}, 158));
            }
            @Override
            public void setValue(Object v) {
                putString(NativeStringDecoder.decode(new byte[]{}, 32), (String) v);
            }
            @Override
            public Object combine(Object parent, Object key2, PropertyStore store) {
                return store.getStringValueOrDefault((String) parent, (String) key2);
            }
            @Override
            public boolean isPresent(Object v) {
                return StringUtils.isNotEmpty((String) v);
            }
            @Override
            public boolean isEqual(Object a, Object b) {
                return StringUtils.isEqual((String) a, (String) b);
            }
        });
    }

    public abstract String getString5(String key);

    public abstract void putString(String key, String value);

    public abstract void remove5(String key);

    public abstract String[] getStringArray(String key);

    public abstract void putStringArray(String key, String[] values);

}
