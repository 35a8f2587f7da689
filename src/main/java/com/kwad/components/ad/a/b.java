/*
 * Request whose body carries a version string and a JSON array built from the index list, plus
 * fixed fields added in buildBaseBody. buildBaseHeader is overridden to do nothing, so no base
 * header fields are added. The target URL comes from h_2.yE().
 */
package com.kwad.components.ad.a;

import com.kwad.sdk.core.network.b_2;
import com.kwad.sdk.h_2;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.a.f;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.List;

import lib.strings.codec.internal.text.StringDecoder;

import org.json.JSONArray;

public final class b extends b_2 {

    public b(String version, List<String> index) {
        putBody(NativeStringDecoder.decodeString(new byte[]{}, 139), version);

        // Builds the array in list order; an empty list gives an empty array.
        JSONArray entryListArray = new JSONArray(index);
        putBody(StringDecoder.decode(new byte[]{}, 250), entryListArray);
    }

    @Override
    public final void buildBaseHeader(){}

    @Override
    public final void buildBaseBody() {
        putBody(StringDecoder.decode(new byte[]{}, 41), NativeStringDecoder.decodeString(new byte[]{}, 32));
        putBody(NativeStringDecoder.decodeString(new byte[]{}, 68), NativeStringDecoder.decodeString(new byte[]{}, 80));
        putBody(NativeStringDecoder.decodeString(new byte[]{}, 200), 3036300);
        // These values are looked up from ServiceProvider by class on each build, not cached.
        putBody(StringDecoder.decode(new byte[]{}, 41), ServiceProvider.get(f.class).getApiVersion());
        putBody(NativeStringDecoder.decodeString(new byte[]{}, 227), ServiceProvider.get(f.class).getApiVersionCode());
        putBody(StringDecoder.decode(new byte[]{}, 227), 1);
    }

    @Override
    public final String getUrl() {
        return h_2.yE();
    }
}
