/*
 * Reports template events with numeric types 1 to 6 against an AdTemplate. The five typed methods
 * differ only in the number they pass to setType; each puts extra in detail and goes through send,
 * which fixes imp to false. reportTemplateFailure calls sendTemplate directly with imp true,
 * adding error code 100007 and the URL as error message. sendTemplate attaches the template to the
 * event before building it and picks the sampling rate from imp.
 */
package com.kwad.sdk.commercial.template;

import com.kwad.sdk.commercial.CommercialReporter;
import com.kwad.sdk.commercial.EventBuilder;
import com.kwad.sdk.commercial.EventParams;
import com.kwad.sdk.commercial.extra.CommercialEvent;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.vg.nativecodec.NativeStringDecoder;

import stringguard.runtime.support.text.codec.StringDecoder;

public final class TemplateReporter {
	/**
	 * Types 1 to 5 are set here and in the next four methods. The type number is the only field
	 * that tells their reports apart.
	 */
	public static void reportTemplateType1(AdTemplate template, String extra) {
		try {
			send(template, TemplateEvent.create()
				.setType(1).setDetail(extra));
		} catch (Throwable t) {
			ServiceProvider.reportSdkCaughtException(t);
		}
	}

	public static void reportTemplateType2(AdTemplate template, String extra) {
		try {
			send(template, TemplateEvent.create()
				.setType(2).setDetail(extra));
		} catch (Throwable t) {
			ServiceProvider.reportSdkCaughtException(t);
		}
	}

	public static void reportTemplateType3(AdTemplate template, String extra) {
		try {
			send(template, TemplateEvent.create()
				.setType(3).setDetail(extra));
		} catch (Throwable t) {
			ServiceProvider.reportSdkCaughtException(t);
		}
	}

	public static void reportTemplateType4(AdTemplate template, String extra) {
		try {
			send(template, TemplateEvent.create()
				.setType(4).setDetail(extra));
		} catch (Throwable t) {
			ServiceProvider.reportSdkCaughtException(t);
		}
	}

	public static void reportTemplateType5(AdTemplate template, String extra) {
		try {
			send(template, TemplateEvent.create()
				.setType(5).setDetail(extra));
		} catch (Throwable t) {
			ServiceProvider.reportSdkCaughtException(t);
		}
	}

	// Failures are sampled at a higher rate than the other template events
	public static void reportTemplateFailure(AdTemplate template, String level, String errorUrl) {
		try {
			// level is stored as detail and errorUrl as the error message, so the failing URL is
			// carried in the error fields.
			sendTemplate(template, true, TemplateEvent.create()
				.setType(6).setDetail(level)
				.setErrorCode(100007)
				.setErrorMsg(errorUrl));
		} catch (Throwable t) {
			ServiceProvider.reportSdkCaughtException(t);
		}
	}

	/**
	 * Routes every non-failure event through the lower sampling rate.
	 */
	private static void send(AdTemplate template, CommercialEvent event) {
		sendTemplate(template, false, event);
	}

	/**
	 * event.setAdTemplate changes the caller's event object before it is reported. With imp true
	 * the rate is 0.1, ten times the 0.01 used when imp is false.
	 */
	private static void sendTemplate(AdTemplate template, boolean imp, CommercialEvent event) {
		event.setAdTemplate(template);
		CommercialReporter.report(EventBuilder.create()
			.setCategory(StringDecoder.decodeString(new byte[]{}, 231))
			.setSamplingRate(imp ? 0.1 : 0.01).setBusiness(EventParams.fromAdTemplate(template))
			.setTags(NativeStringDecoder.decodeString(new byte[]{}, 211),
				StringDecoder.decodeString(new byte[]{}, 203))
			.setEvent(event));
	}
}
