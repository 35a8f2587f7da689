/*
 * Reports download and install progress as DownloadInfo events, each tagged with a numeric status.
 * The stage methods send 1, 3, 4 and 5, reportDuration 2, reportError 6, reportInstallFromUser 7,
 * reportInstallSource 8, reportInstallError 9 and reportAppStoreOpen 10. Public methods build the
 * event and pass it either to send or to sendWithFlag with err=true. sendWithFlag picks the
 * category and sampling by that flag and calls CommercialReporter.report. Only the report call is
 * inside a try, so building the DownloadInfo, which reads template fields, runs before any catch.
 */
package com.kwad.sdk.commercial.event;

import com.kwad.sdk.commercial.CommercialReporter;
import com.kwad.sdk.commercial.EventBuilder;
import com.kwad.sdk.commercial.EventParams;
import com.kwad.sdk.commercial.extra.CommercialEvent;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.vg.nativecodec.NativeStringDecoder;

import stringguard.runtime.internal.codec.decoder.StringDecoder;

public final class AdEventReporter {

    /**
     * Normal-path events go through here with err false, so they get the non-error category and
     * rate 0.1.
     */
    private static void send(AdTemplate adTemplate, CommercialEvent commercialEvent) {
        sendWithFlag(adTemplate, false, commercialEvent);
    }

    /**
     * err 为 true 时按错误事件的类别和比例上报
     */
    private static void sendWithFlag(AdTemplate adTemplate, boolean err, CommercialEvent commercialEvent) {
        // Unlike the action reporters, the public methods here have no try of their own. This
        // catch covers only the builder chain and the report call.
        try {
            // Error events get rate 1, ten times the 0.1 used for normal ones, and a different
            // category. The type pair is the same for both.
            CommercialReporter.report(EventBuilder.create()
                    .setCategory(err
                            ? NativeStringDecoder.decode(new byte[]{}, 108)
                            : StringDecoder.decode(new byte[]{}, 155))
                    .setSampleRate(err ? 1 : 0.1)
                    .setParams(EventParams.fromTemplate(adTemplate))
                    .setTypes(NativeStringDecoder.decode(new byte[]{}, 249),
                            NativeStringDecoder.decode(new byte[]{}, 12))
                    .setEvent(commercialEvent));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportStageThree(AdTemplate adTemplate) {
        send(adTemplate,
                DownloadInfo.create().setStatus(3).withTemplate(adTemplate));
    }

    public static void reportStageFour(AdTemplate adTemplate) {
        send(adTemplate,
                DownloadInfo.create().setStatus(4).withTemplate(adTemplate));
    }

    public static void reportStageFive(AdTemplate adTemplate) {
        send(adTemplate,
                DownloadInfo.create().setStatus(5).withTemplate(adTemplate));
    }

    public static void reportAppStoreOpen(AdTemplate adTemplate) {
        // openAppSource is 1 when mInstallApkFromSDK is true, else 2 when mClickOpenAppStore is
        // true, else 0. The first flag wins, so both true gives 1 and both false gives 0.
        send(adTemplate,
                DownloadInfo.create().setStatus(10).setOpenAppSource(adTemplate.mInstallApkFromSDK
                        ? 1
                        : adTemplate.mClickOpenAppStore ? 2 : 0)
                        .withTemplate(adTemplate));
    }

    /**
     * 异常上报
     */
    public static void reportDefaultError(AdTemplate adTemplate) {
        // Sends the same status 6 error event as reportError, with code 100002 and an empty
        // message.
        reportError(adTemplate, 100002, "");
    }

    public static void reportError(AdTemplate adTemplate, int errorCode, String errorMsg) {
        sendWithFlag(adTemplate, true, DownloadInfo.create().setStatus(6).withTemplate(adTemplate)
                .setErrorCode(errorCode).setErrorMsg(errorMsg));
    }

    /**
     * 错误码固定为 100003
     */
    public static void reportInstallError(AdTemplate adTemplate, int errorCode, String errorMsg) {
        // installSource is 1 when mInstallApkFormUser is true and 2 otherwise.
        sendWithFlag(adTemplate, true, DownloadInfo.create().setStatus(9)
                .setInstallSource(adTemplate.mInstallApkFormUser ? 1 : 2)
                .withTemplate(adTemplate).setErrorCode(100003).setErrorMsg(errorMsg));
    }

    public static void reportInstallFromUser(AdTemplate adTemplate) {
        send(adTemplate,
                DownloadInfo.create().setStatus(7)
                        .setInstallSource(adTemplate.mInstallApkFormUser ? 1 : 2)
                        .withTemplate(adTemplate));
    }

    public static void reportInstallSource(AdTemplate adTemplate) {
        // Carries both derived sources. installSource follows mInstallApkFormUser, and
        // openAppSource uses the same rule as reportAppStoreOpen.
        send(adTemplate,
                DownloadInfo.create().setStatus(8)
                        .setInstallSource(adTemplate.mInstallApkFormUser ? 1 : 2)
                        .setOpenAppSource(adTemplate.mInstallApkFromSDK
                                ? 1
                                : adTemplate.mClickOpenAppStore ? 2 : 0)
                        .withTemplate(adTemplate));
    }

    public static void reportDuration(AdTemplate adTemplate, long duration) {
        // duration is passed through unchanged with status 2, with no unit or range check here.
        send(adTemplate, DownloadInfo.create().setStatus(2).setDuration(duration).withTemplate(adTemplate));
    }

    public static void reportStageOne(AdTemplate adTemplate) {
        send(adTemplate, DownloadInfo.create().setStatus(1).withTemplate(adTemplate));
    }
}
