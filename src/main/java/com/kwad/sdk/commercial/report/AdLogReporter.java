/*
 * Reports page and playback log events as ReportInfo records tagged with a status: 1 for page
 * view, 2 for playback, 4 for page error. Each public method wraps its work in a try and forwards
 * any Throwable to ServiceProvider.reportSdkCaughtException. sendWithFlag attaches the template to
 * the event and sends it with one category and one type pair. It uses rate 0.1 for errors and 0.01
 * otherwise.
 */
package com.kwad.sdk.commercial.report;

import com.kwad.sdk.commercial.CommercialReporter;
import com.kwad.sdk.commercial.EventBuilder;
import com.kwad.sdk.commercial.EventParams;
import com.kwad.sdk.commercial.extra.CommercialEvent;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.vg.nativecodec.NativeStringDecoder;

import stringguard.runtime.internal.codec.decoder.StringDecoder;

public final class AdLogReporter {

    private static void send(AdTemplate adTemplate, CommercialEvent commercialEvent) {
        sendWithFlag(adTemplate, false, commercialEvent);
    }

    private static void sendWithFlag(AdTemplate adTemplate, boolean err, CommercialEvent commercialEvent) {
        // The template is set on the event before the builder runs, so the event and the
        // template-derived params describe the same ad.
        commercialEvent.setAdTemplate(adTemplate);
        CommercialReporter.report(EventBuilder.create()
                .setCategory(NativeStringDecoder.decode(new byte[]{}, 247))
                .setSampleRate(err ? 0.1 : 0.01)
                .setParams(EventParams.fromTemplate(adTemplate))
                .setTypes(NativeStringDecoder.decode(new byte[]{}, 46),
                        NativeStringDecoder.decode(new byte[]{}, 48))
                .setEvent(commercialEvent));
    }

    public static void reportPageInfo(AdTemplate adTemplate, String pageName, int videoStatus, int videoTime) {
        try {
            // Page info goes out as a page error. It gets status 4, code 100006 and error rate
            // 0.1, with an empty name and a fixed decoded message instead of one from the caller.
            reportPageError(adTemplate, "", pageName, videoStatus, videoTime,
                    StringDecoder.decode(new byte[]{}, 199));
        } catch (Throwable e) {
            // reportPageError catches its own failures, so this catch only sees errors thrown
            // while decoding the message argument.
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportPlaybackInfo(AdTemplate adTemplate, String name, String pageName, int videoStatus, int videoTime) {
        try {
            // Playback and page view differ only in status, 2 here and 1 below, and both use the
            // non-error rate 0.01.
            send(adTemplate, ReportInfo.create().setStatus(2)
                    .setName(name).setPageName(pageName).setVideoStatus(videoStatus).setVideoTime(videoTime));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportPageView(AdTemplate adTemplate, String name, String pageName, int videoStatus, int videoTime) {
        try {
            send(adTemplate, ReportInfo.create().setStatus(1)
                    .setName(name).setPageName(pageName).setVideoStatus(videoStatus).setVideoTime(videoTime));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * 页面错误
     */
    public static void reportPageError(AdTemplate adTemplate, String name, String pageName, int videoStatus, int videoTime, String msg) {
        try {
            // The error code is always 100006 for page errors, and only the message changes with
            // the caller.
            sendWithFlag(adTemplate, true, ReportInfo.create().setStatus(4)
                    .setName(name).setPageName(pageName).setVideoStatus(videoStatus).setVideoTime(videoTime).setErrorCode(100006).setErrorMsg(msg));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }
}
