/*
 * Builds scene-level commercial events and hands them to CommercialReporter. The four scene
 * methods each fill a CommercialAdInfo with a decoded type and some scene fields, then pass it to
 * send, which wraps it in an EventBuilder sampled at 0.001 with the business taken from the
 * scene's ad style. reportSceneError does not take a scene: it builds its own event at rate 1.0
 * from a raw ad style. Each public method catches any Throwable and hands it to
 * ServiceProvider.reportSdkCaughtException instead of throwing it to the caller.
 */
package com.kwad.sdk.commercial.action;

import com.kwad.sdk.commercial.CommercialReporter;
import com.kwad.sdk.commercial.EventBuilder;
import com.kwad.sdk.commercial.EventParams;
import com.kwad.sdk.commercial.extra.CommercialEvent;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.service.ServiceProvider;
import com.vg.nativecodec.NativeStringDecoder;

import stringguard.runtime.support.text.codec.StringDecoder;

public final class SceneReporter {
	/**
	 * Sends the scene's ad count and position id. A null scene throws inside the try and goes to
	 * the exception reporter.
	 */
	public static void reportScene(SceneImpl scene) {
		try {
			send(scene, CommercialAdInfo.create()
				.setType(NativeStringDecoder.decodeString(new byte[]{}, 97))
				.setAdNum(scene.getAdNum())
				.setPosId(scene.getPosId())
			);
		} catch (Throwable t) {
			ServiceProvider.reportSdkCaughtException(t);
		}
	}

	/**
	 * Same fields as reportScene, plus value stored as the event's info.
	 */
	public static void reportSceneValue(SceneImpl scene, String value) {
		try {
			send(scene, CommercialAdInfo.create()
				.setType(NativeStringDecoder.decodeString(new byte[]{}, 85))
				.setAdNum(scene.getAdNum())
				.setInfo(value)
				.setPosId(scene.getPosId())
			);
		} catch (Throwable t) {
			ServiceProvider.reportSdkCaughtException(t);
		}
	}

	/**
	 * value1 goes into info and value2 into extra info, alongside the scene's ad count and
	 * position id.
	 */
	public static void reportSceneTwoValues(SceneImpl scene, String value1, String value2) {
		try {
			send(scene, CommercialAdInfo.create()
				.setType(StringDecoder.decodeString(new byte[]{}, 176))
				.setAdNum(scene.getAdNum())
				.setInfo(value1)
				.setExtraInfo(value2)
				.setPosId(scene.getPosId())
			);
		} catch (Throwable t) {
			ServiceProvider.reportSdkCaughtException(t);
		}
	}

	/**
	 * Sends num rather than the scene's own ad count and sets no position id. The scene is still
	 * required, because send reads its ad style.
	 */
	public static void reportSceneCount(SceneImpl scene, int num) {
		try {
			send(scene, CommercialAdInfo.create()
				.setType(StringDecoder.decodeString(new byte[]{}, 53))
				.setAdNum(num)
			);
		} catch (Throwable t) {
			ServiceProvider.reportSdkCaughtException(t);
		}
	}

	/**
	 * Business comes from the adStyle argument, since there is no scene. The rate of 1.0 is the
	 * highest in this file, against 0.001 in send. The raw error int is mapped through
	 * EventParams.toErrorCode before it is stored.
	 */
	public static void reportSceneError(int adStyle,
											   int error, String errMsg, String exception) {
		try {
			CommercialReporter.report(EventBuilder.create()
				.setCategory(NativeStringDecoder.decodeString(new byte[]{}, 93))
				.setSamplingRate(1.0).setBusiness(EventParams.fromAdStyle(adStyle))
				.setTags(NativeStringDecoder.decodeString(new byte[]{}, 215),
					NativeStringDecoder.decodeString(new byte[]{}, 138))
				.setEvent(CommercialAdInfo.create()
					.setType(StringDecoder.decodeString(new byte[]{}, 59))
					.setInfo(exception)
					.setErrorCode(EventParams.toErrorCode(error)).setErrorMsg(errMsg)
				));
		} catch (Throwable t) {
			ServiceProvider.reportSdkCaughtException(t);
		}
	}

	/**
	 * Has no try of its own, so its failures, including a null scene at getAdStyle, are caught by
	 * the calling method.
	 */
	private static void send(SceneImpl scene, CommercialEvent ext) {
		CommercialReporter.report(EventBuilder.create()
			.setCategory(StringDecoder.decodeString(new byte[]{}, 8))
			.setSamplingRate(0.001).setBusiness(EventParams.fromAdStyle(scene.getAdStyle()))
			.setTags(StringDecoder.decodeString(new byte[]{}, 48),
				StringDecoder.decodeString(new byte[]{}, 58))
			.setEvent(ext));
	}
}
