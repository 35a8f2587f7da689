/*
 * Provides one shared ConfigProvider, INSTANCE, whose methods read the delegate field on every
 * call. Without a delegate, b returns false and all other methods return null. Methods a, b, e and
 * g write debug logs, while c, d and f never log.
 */
package app.redpacket.pendant;

import sdk.core.support.util.Logger2;
import app.strings.decode.core.impl.StringDecoder;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.vg.nativecodec.NativeStringDecoder;

// Forwards every call to the delegate when one is set
public class SdkConfigDelegate implements ConfigProvider {

    /**
     * Callers are expected to reach this class through this shared instance rather than by
     * constructing their own.
     */
    public static final SdkConfigDelegate INSTANCE = new SdkConfigDelegate();

    /**
     * This field is public and mutable, so it can be assigned, replaced or cleared at any time,
     * and the next call picks up the change.
     */
    public ConfigProvider delegate;

    @Override
    public DPSdkConfig.InitListener a() {
        // This method logs before the null check, so a call is logged even when no delegate is
        // set; the other logging methods log only when a delegate exists.
        Logger2.logDebug(StringDecoder.decode(new byte[]{}, 48), StringDecoder.decode(new byte[]{}, 233));
        if (this.delegate == null) {
            Logger2.logDebug(NativeStringDecoder.decode(new byte[]{}, 67), NativeStringDecoder.decode(new byte[]{}, 231));
            return null;
        }
        Logger2.logDebug(NativeStringDecoder.decode(new byte[]{}, 132), StringDecoder.decode(new byte[]{}, 218));
        return this.delegate.a();
    }

    @Override
    public boolean b() {
        // This is the only method whose fallback is false rather than null.
        if (this.delegate == null )
            return false;
        Logger2.logDebug(StringDecoder.decode(new byte[]{}, 18), NativeStringDecoder.decode(new byte[]{}, 163));
        return this.delegate.b();
    }

    @Override
    public String c() {
        return (this.delegate == null) ? null : this.delegate.c();
    }

    @Override
    public String d() {
        return (this.delegate == null) ? null : this.delegate.d();
    }

    @Override
    public String e() {
        if (this.delegate == null)
            return null;
        Logger2.logDebug(NativeStringDecoder.decode(new byte[]{}, 169),
                NativeStringDecoder.decode(new byte[]{}, 152));
        return this.delegate.e();
    }

    @Override
    public String f() {
        return (this.delegate == null) ? null : this.delegate.f();
    }

    @Override
    public String g() {
        if (this.delegate == null)
            return null;
        Logger2.logDebug(NativeStringDecoder.decode(new byte[]{}, 58),
                NativeStringDecoder.decode(new byte[]{}, 93));
        return this.delegate.g();
    }
}
