/*
 * Adapts a PropertyStore to string values. It reads a default and writes a value under fixed
 * decoded keys, and it tests presence and equality. Merging two values is handed to the store's
 * resolve method with a fresh handler.
 */
package app.log.upload;

import android.text.TextUtils;

import app.common.text.codec.decode.StringDecoder;

import com.vg.nativecodec.NativeStringDecoder;

public class PropertyHandler implements PropertyStore.ValueOperations<String> {
    public final PropertyStore store;

    @Override
    public boolean isPresent(String str) {
        // A value counts as present only when it is non-empty and differs from one decoded
        // sentinel string; null and empty both give false.
        return (TextUtils.isEmpty(str) || TextUtils.equals(str, NativeStringDecoder.decodeString(new byte[0], 222))) ? false : true;
    }

    public PropertyHandler(PropertyStore cachedValueStore) {
        this.store = cachedValueStore;
    }

    @Override
    public String getDefault() {
        return this.store.getString5(StringDecoder.decodeString(new byte[0], 58));
    }

    @Override
    public void setValue(String str) {
        this.store.putString(StringDecoder.decodeString(new byte[0], 27), str);
    }

    @Override
    public String combine(String useThis, String useThat, PropertyStore cachedValueStore) {
        // A new handler is built over the store passed in, not this.store, so resolution and any
        // nested handler calls run against the caller's store.
        return cachedValueStore.resolve(useThis, useThat, new PropertyHandler(cachedValueStore));
    }

    @Override
    public boolean isEqual(String str, String str2) {
        return StringUtils.equalStrings(str, str2);
    }
}
