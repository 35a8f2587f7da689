/*
 * Checks an ad template for missing identifiers and materials and reports each problem it finds.
 * It also sends two scene-level reports keyed by llsid. reportInvalidTemplate runs a chain of
 * independent checks, so one template can produce several reports. Each report goes through
 * reportTemplateError, which samples at 0.01 and binds the template to a CommercialPageInfo
 * holding a decoded type and the offending value. The scene methods return silently on a null
 * scene; otherwise they build a CommercialPageExtInfo with the position id and llsid.
 */
package com.kwad.sdk.commercial.ad;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.sdk.commercial.CommercialReporter;
import com.kwad.sdk.commercial.EventBuilder;
import com.kwad.sdk.commercial.EventParams;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.TextChecker;
import com.vg.nativecodec.NativeStringDecoder;

import stringguard.runtime.support.text.codec.StringDecoder;

public final class AdOperationReporter {
	public static void reportInvalidTemplate(@NonNull AdTemplate ad) {
		try {
			// These two checks are separate ifs, so a template with llsid 0 and ad id 0 produces
			// two reports, and checking continues afterwards.
			if (ad.llsid == 0L) {
				reportTemplateError(ad, NativeStringDecoder.decodeString(new byte[]{}, 111), "");
			}
			if (AdTemplateHelper.getAdId(ad) == 0L) {
				reportTemplateError(ad, NativeStringDecoder.decodeString(new byte[]{}, 136), "");
			}
			// adInfo, adBaseInfo and the material feature are read without null checks. A null at
			// any of them throws, is caught below, and skips the remaining checks.
			AdInfo adInfo = AdTemplateHelper.getAdInfo(ad);
			int adOperationType = adInfo.adBaseInfo.adOperationType;
			// Operation type 1 checks the icon URL and type 2 checks the app name. Any other value
			// skips both checks.
			if (adOperationType == 1) {
				String appIconUrl = AdInfoHelper.getAppIconUrl(adInfo);
				// The invalid value itself is passed as the url argument, so the report carries
				// what was actually received.
				if (TextChecker.isInvalid(appIconUrl)) {
					reportTemplateError(ad, StringDecoder.decodeString(new byte[]{}, 196),
						appIconUrl);
				}
			} else if (adOperationType == 2) {
				String fetchAppName = AdInfoHelper.getAppName(adInfo);
				if (TextChecker.isInvalid(fetchAppName)) {
					reportTemplateError(ad, NativeStringDecoder.decodeString(new byte[]{}, 135),
						fetchAppName);
				}
			}
			AdInfo.AdMaterialInfo.MaterialFeature mf = AdInfoHelper.getMaterialFeature(adInfo);
			int feature = mf.featureType;
			String materialUrl = mf.materialUrl;
			// Features 1 and 2 test the same materialUrl but report under different decoded types.
			// Feature 3 checks image id and video URL instead, and other feature values are not
			// checked.
			if (feature == 1) {
				if (TextChecker.isInvalid(materialUrl)) {
					reportTemplateError(ad, NativeStringDecoder.decodeString(new byte[]{}, 58),
						materialUrl);
				}
			} else if (feature == 2) {
				if (TextChecker.isInvalid(materialUrl)) {
					reportTemplateError(ad, StringDecoder.decodeString(new byte[]{}, 60),
						materialUrl);
				}
			} else if (feature == 3) {
				long imageUrl = AdInfoHelper.getImageId(adInfo);
				String videoUrl = AdInfoHelper.getVideoUrl(adInfo);
				// Because of the else-if, an image id of 0 is reported alone and the video URL is
				// not examined.
				if (imageUrl == 0L) {
					reportTemplateError(ad, NativeStringDecoder.decodeString(new byte[]{}, 123),
						"");
				} else if (TextUtils.isEmpty(videoUrl)) {
					// TextUtils.isEmpty is true for null or empty, so the value sent here is
					// always null or an empty string.
					reportTemplateError(ad, StringDecoder.decodeString(new byte[]{}, 159), videoUrl);
				}
			}
		} catch (Throwable t) {
			ServiceProvider.reportSdkCaughtException(t);
		}
	}

	/**
	 * Public and not wrapped in a try: an exception raised here reaches the caller, unless the
	 * call comes from inside reportInvalidTemplate's try.
	 */
	public static void reportTemplateError(AdTemplate template, String msg, String url) {
		CommercialReporter.report(EventBuilder.create()
			.setCategory(StringDecoder.decodeString(new byte[]{}, 55))
			.setSamplingRate(0.01).setBusiness(EventParams.fromAdTemplate(template))
			.setTags(NativeStringDecoder.decodeString(new byte[]{}, 244),
				NativeStringDecoder.decodeString(new byte[]{}, 245))
			.setEvent(CommercialPageInfo.create()
				.setType(msg).setValue(url)
				.bindTemplate(template)));
	}

	/**
	 * Uses a fixed decoded type and puts msg in the value slot. It inherits reportTemplateError's
	 * lack of exception handling.
	 */
	public static void reportTemplateIssue(AdTemplate template, String msg) {
		reportTemplateError(template, StringDecoder.decodeString(new byte[]{}, 236), msg);
	}

	public static void reportSceneErrorWithLlsid(@Nullable SceneImpl scene,
		long llsid, String bizType, String error) {
		// A null scene returns before any event is built, so nothing is reported and no exception
		// is raised.
		if (scene == null) {
			return;
		}
		try {
			// bizType becomes the type and error becomes the detail, under the fixed error code
			// 100013.
			CommercialReporter.report(EventBuilder.create()
				.setCategory(NativeStringDecoder.decodeString(new byte[]{}, 177))
				.setSamplingRate(0.01).setBusiness(EventParams.fromAdStyle(scene.getAdStyle()))
				.setTags(StringDecoder.decodeString(new byte[]{}, 86),
					NativeStringDecoder.decodeString(new byte[]{}, 20))
				.setEvent(CommercialPageExtInfo.create()
					.setType(bizType).setDetail(error)
					.setErrorCode(100013)
					.setPosId(scene.posId).setLlsid(llsid)));
		} catch (Throwable t) {
			ServiceProvider.reportSdkCaughtException(t);
		}
	}

	/**
	 * Like reportSceneErrorWithLlsid, but extraData is the type and no detail or error code is
	 * set.
	 */
	public static void reportSceneLlsid(@Nullable SceneImpl scene,
						  long llsid, String extraData) {
		if (scene == null) {
			return;
		}
		try {
			CommercialReporter.report(EventBuilder.create()
				.setCategory(StringDecoder.decodeString(new byte[]{}, 87)).setSamplingRate(0.01)
				.setBusiness(EventParams.fromAdStyle(scene.getAdStyle()))
				.setTags(StringDecoder.decodeString(new byte[]{}, 206),
					NativeStringDecoder.decodeString(new byte[]{}, 27))
				.setEvent(CommercialPageExtInfo.create()
					.setType(extraData).setPosId(scene.posId).setLlsid(llsid)));
		} catch (Throwable t) {
			ServiceProvider.reportSdkCaughtException(t);
		}
	}
}
