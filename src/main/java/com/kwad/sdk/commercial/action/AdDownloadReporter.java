/*
 * Sends two download-related ad action events to the commercial reporter. Each public method
 * builds a CommercialAdInfo with its own type code and passes it to send. send attaches the
 * template, sets a fixed category and type pair, sample rate 0.001 and params from the template,
 * then calls CommercialReporter.report. Any Throwable is handed to
 * ServiceProvider.reportSdkCaughtException and does not reach the caller.
 */
package com.kwad.sdk.commercial.action;

import com.kwad.sdk.commercial.CommercialReporter;
import com.kwad.sdk.commercial.EventBuilder;
import com.kwad.sdk.commercial.EventParams;
import com.kwad.sdk.commercial.extra.CommercialEvent;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.vg.nativecodec.NativeStringDecoder;

import stringguard.runtime.internal.codec.decoder.StringDecoder;

public final class AdDownloadReporter {
    private static void send(AdTemplate adTemplate, CommercialEvent event) {
        // The template goes onto the event itself as well as into the builder params, so both
        // parts of the report carry it.
        event.setAdTemplate(adTemplate);
        CommercialReporter.report(EventBuilder.create()
                .setCategory(NativeStringDecoder.decode(new byte[]{}, 160))
                .setSampleRate(0.001)
                .setParams(EventParams.fromTemplate(adTemplate))
                .setTypes(NativeStringDecoder.decode(new byte[]{}, 84),
                        StringDecoder.decode(new byte[]{}, 223))
                .setEvent(event));
    }

    public static void reportAdActionX(final AdTemplate adTemplate) {
        try {
            send(adTemplate, CommercialAdInfo.create().setType(StringDecoder.decode(new byte[]{}, 215)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportAdActionY(final AdTemplate adTemplate) {
        try {
            send(adTemplate, CommercialAdInfo.create().setType(NativeStringDecoder.decode(new byte[]{}, 130)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }
}
