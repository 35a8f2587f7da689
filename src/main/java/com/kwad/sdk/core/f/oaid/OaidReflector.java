/*
 * Looks up a helper object by reflection and calls one of its methods with the stored Context,
 * casting the result to the OAID string. If the lookup, the call or the cast throws, getOAID
 * returns the empty string it started with.
 */
package com.kwad.sdk.core.f.oaid;

import android.content.Context;

import com.kwad.sdk.utils.ReflectUtils;
import com.vg.nativecodec.NativeStringDecoder;

public final class OaidReflector {

    private Context mContext;

    public OaidReflector(Context context) {
        this.mContext = context;
    }

    public final String getOAID() {
        String result = "";
        try {
            Object oaidHelper = ReflectUtils.resolveTarget(NativeStringDecoder.decodeString(new byte[]{}, 191));
            result = (String) ReflectUtils.callMethod(oaidHelper, NativeStringDecoder.decodeString(new byte[]{}, 198), mContext);
            new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 32)).append(result);
        } catch (Exception ignored) {
        }
        return result;
    }
}
