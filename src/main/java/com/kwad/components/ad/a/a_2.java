/*
 * Request that puts the current time in milliseconds into its body under a fixed key when it is
 * built, and targets the URL returned by h_2.yD().
 */
package com.kwad.components.ad.a;

import com.kwad.sdk.h_2;
import com.vg.nativecodec.NativeStringDecoder;

public final class a_2 extends com.kwad.components.core.request.a_2 {
    public a_2(com.kwad.components.core.request.model.a_2 clsType) {
        super(clsType);
         putBody(NativeStringDecoder.decodeString(new byte[]{}, 46), System.currentTimeMillis());
    }

    @Override
    public final String getUrl() {
        return h_2.yD();
    }
}
