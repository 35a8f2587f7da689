package app.log.upload;

import android.text.TextUtils;

import app.common.text.codec.decode.StringDecoder;

import com.vg.nativecodec.NativeStringDecoder;

public class PropertyHandler implements CachedValueStore.ValueOperations<String> {
    public final CachedValueStore store;

    @Override
    public boolean isPresent(String str) {
        return (TextUtils.isEmpty(str) || TextUtils.equals(str, NativeStringDecoder.decodeString(new byte[0], 222))) ? false : true;
    }

    public PropertyHandler(CachedValueStore cachedValueStore) {
        this.store = cachedValueStore;
    }

    @Override
    public String getDefault() {
        return this.store.readString(StringDecoder.decodeString(new byte[0], 58));
    }

    @Override
    public void setValue(String str) {
        this.store.putString(StringDecoder.decodeString(new byte[0], 27), str);
    }

    @Override
    public String combine(String useThis, String useThat, CachedValueStore cachedValueStore) {
        return cachedValueStore.resolve(useThis, useThat, new PropertyHandler(cachedValueStore));
    }

    @Override
    public boolean isEqual(String str, String str2) {
        return StringUtils.equalStrings(str, str2);
    }
}
