/*
 * Holds static fields that are built once at class initialization: eight of type k and one of type
 * d. Each is built from a decoded string and a second argument, which is an integer for k and
 * false for d.
 */
package com.kwad.components.ad.interstitial.b;

import com.ksad.annotation.invoker.InvokeBy;
import com.kwad.sdk.core.config.item.d;
import com.kwad.sdk.core.config.item.k;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.strings.runtime.codec.impl.ByteStringDecoder;

public final class a_2 {
    public static k jr = new k(ByteStringDecoder.decode(new byte[0], 90), 0);
    public static k js = new k(NativeStringDecoder.decodeString(new byte[0], 87), 0);
    public static k jt = new k(NativeStringDecoder.decodeString(new byte[0], 234), 1);
    public static k ju = new k(ByteStringDecoder.decode(new byte[0], 178), 0);
    public static k jv = new k(ByteStringDecoder.decode(new byte[0], 200), 999);
    public static k jw = new k(NativeStringDecoder.decodeString(new byte[0], 248), 0);
    public static d jx = new d(ByteStringDecoder.decode(new byte[0], 205), false);
    public static k jy = new k(ByteStringDecoder.decode(new byte[0], 240), 0);
    public static k jz = new k(NativeStringDecoder.decodeString(new byte[0], 228), 3);

    /**
     * The body is empty, but calling it forces class initialization, which creates the fields
     * above. The annotation names initConfigList as its invoker.
     */
    @InvokeBy(invokerClass = com.kwad.sdk.core.config.d.class, methodId = "initConfigList")
    public static void init() {
    }
}
