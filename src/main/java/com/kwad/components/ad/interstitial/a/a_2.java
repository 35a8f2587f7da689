/*
 * Prepares an ad's media before an interstitial is handed out and records the outcome on the
 * AdTemplate. It reads a URL from the template. If the URL is empty, it reports an error and
 * returns false without setting any download fields. Otherwise the value of d.zA() chooses a full
 * disk-cache download, a partial video-cache preload or no download. The method then sets the
 * download size, type and status, and on failure passes the error message to two reporters.
 */
package com.kwad.components.ad.interstitial.a;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwad.components.ad.interstitial.report.b;
import com.kwad.sdk.core.config.d;
import com.kwad.sdk.core.response.b.e;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.videocache.f;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.q;
import com.vg.nativecodec.NativeStringDecoder;

import java.io.File;

public final class a_2 {
    public static boolean j(@NonNull AdTemplate adTemplate) {
        String url = com.kwad.sdk.core.response.b.a_2.K(e.dS(adTemplate));
        if (TextUtils.isEmpty(url)) {
            b.dP().b(adTemplate, NativeStringDecoder.decodeString(new byte[0], 67));
            return false;
        }
        b.dP().o(adTemplate);
        // The sign of this value chooses the branch, recorded as download type 2, 3 or 1; for
        // example 300 preloads 300 * 1024 = 307200 bytes.
        int preloadKb = d.zA();
        String errorMsg = "";
        boolean success;
        if (preloadKb < 0) {
            // negative size: the whole file goes to the disk cache
            File file = com.kwad.sdk.core.diskcache.b.a_2.DM().bZ(url);
            if (q.L(file)) {
                success = true;
            } else {
                com.kwad.sdk.core.network.a.a_2.a_3 downloadResult = new com.kwad.sdk.core.network.a.a_2.a_3();
                success = com.kwad.sdk.core.diskcache.b.a_2.DM().a(url, downloadResult);
                errorMsg = downloadResult.msg;
            }
            // The length comes from the file looked up before any download, and a null lookup
            // records 0.
            adTemplate.setDownloadSize(file != null ? file.length() : 0L);
            adTemplate.setDownloadType(2);
        } else if (preloadKb > 0) {
            // positive size: only that many kilobytes are preloaded into the video cache
            com.kwad.sdk.core.network.a.a_2.a_3 downloadResult = new com.kwad.sdk.core.network.a.a_2.a_3();
            f cache;
            // Any value other than 1 or 2 takes the default cache construction.
            if (d.Do() == 1) {
                cache = com.kwad.sdk.core.videocache.c.a_2.b(ServiceProvider.getContext(), 1, 0);
            } else if (d.Do() == 2) {
                cache = com.kwad.sdk.core.videocache.c.a_2.b(ServiceProvider.getContext(), 1, 1);
            } else {
                cache = com.kwad.sdk.core.videocache.c.a_2.by(ServiceProvider.getContext());
            }
            if (!cache.eM(url)) {
                // The download runs only when the cache check fails, and its limit is given in
                // bytes.
                success = cache.a(url, preloadKb * 1024, downloadResult, null);
            } else {
                success = true;
            }
            errorMsg = downloadResult.msg;
            // This records the requested size, even when the cache already held the URL.
            adTemplate.setDownloadSize(preloadKb * 1024L);
            adTemplate.setDownloadType(3);
        } else {
            // With zero the ad counts as ready and nothing is downloaded.
            adTemplate.setDownloadSize(0L);
            adTemplate.setDownloadType(1);
            success = true;
        }
        // Status 2 marks failure and 1 success; only failure passes errorMsg to both reporters.
        if (!success) {
            adTemplate.setDownloadStatus(2);
            b.dP().b(adTemplate, errorMsg);
            com.kwad.components.ad.interstitial.report.realtime.a_2.dV();
            com.kwad.components.ad.interstitial.report.realtime.a_2.b(errorMsg, adTemplate);
        } else {
            adTemplate.setDownloadStatus(1);
        }
        return success;
    }
}
