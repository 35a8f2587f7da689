// Stand-in for the Kuaishou ad SDK internal com.kwad.components.ad.videocache.VideoCacheHelper: caches an ad's video
// before the ad is shown, by downloading its address (at most the pre-cache size when the config gives one) to a
// cache file (or reading its first bytes up to that size); tells the listener whether that worked.
package com.kwad.components.ad.videocache;

import android.text.TextUtils;

import com.kwad.sdk.core.network.http.HttpUtils;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.AdVideoPreCacheConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public final class VideoCacheHelper {
    private VideoCacheHelper() {
    }

    public static void cacheVideo(AdTemplate template, boolean isReward, AdVideoPreCacheConfig config,
                                  VideoCacheListener listener) {
        String url = AdInfoHelper.getVideoUrl(AdTemplateHelper.getAdInfo(template));
        if (TextUtils.isEmpty(url)) {
            listener.onCacheFailed();
            return;
        }
        long maxLength = config != null && config.adVideoPreCacheSize > 0 && !config.continueLoadingAll
                ? config.adVideoPreCacheSize * 1024L : -1L;
        boolean cached = false;
        try {
            File file = File.createTempFile("ksad_video", ".cache");
            try (OutputStream out = new FileOutputStream(file)) {
                cached = HttpUtils.downloadUrlToStream(url, out, maxLength, null);
            }
        } catch (Exception e) {
            cached = false;
        }
        if (cached) {
            listener.onCacheSuccess();
        } else {
            listener.onCacheFailed();
        }
    }
}
