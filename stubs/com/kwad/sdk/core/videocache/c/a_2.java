// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.videocache.c.a (obfuscated name of the video cache
// factory): one cache of preloaded addresses, filled by reading the first bytes of each address.
package com.kwad.sdk.core.videocache.c;

import android.content.Context;

import com.kwad.sdk.core.network.a.a_2.a_3;
import com.kwad.sdk.core.network.http.HttpUtils;
import com.kwad.sdk.core.videocache.f;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class a_2 {
    private static final Set<String> PRELOADED = new CopyOnWriteArraySet<>();
    private static final f CACHE = new f() {
        @Override
        public boolean eM(String url) {
            return PRELOADED.contains(url);
        }

        @Override
        public boolean a(String url, int preloadBytes, a_3 result, Object listener) {
            try {
                if (HttpUtils.downloadUrlToStream(url, null, preloadBytes, null)) {
                    PRELOADED.add(url);
                    return true;
                }
                result.msg = "preload failed";
            } catch (Exception e) {
                result.msg = String.valueOf(e.getMessage());
            }
            return false;
        }
    };

    private a_2() {
    }

    public static f b(Context context, int type, int mode) {
        return CACHE;
    }

    public static f by(Context context) {
        return CACHE;
    }
}
