// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.diskcache.b.a (obfuscated name of the disk cache):
// files named by the hash of their address in the SDK's cache folder (under the context's cache dir), filled by
// downloading the address.
package com.kwad.sdk.core.diskcache.b;

import com.kwad.sdk.core.network.a.a_2.a_3;
import com.kwad.sdk.core.network.http.HttpUtils;
import com.kwad.sdk.service.ServiceProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 DM() {
        return INSTANCE;
    }

    public File bZ(String url) {
        if (ServiceProvider.getContext() == null || url == null) {
            return null;
        }
        File dir = new File(ServiceProvider.getContext().getCacheDir(), "ksadsdk_video");
        return new File(dir, Integer.toHexString(url.hashCode()));
    }

    public boolean a(String url, a_3 result) {
        File file = bZ(url);
        if (file == null) {
            result.msg = "no cache dir";
            return false;
        }
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            return HttpUtils.downloadUrlToStream(url, out, -1L, null);
        } catch (Exception e) {
            result.msg = String.valueOf(e.getMessage());
            return false;
        }
    }
}
