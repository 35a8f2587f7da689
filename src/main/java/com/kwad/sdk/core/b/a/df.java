/*
 * Reads and writes the three text labels of a download-texts model against a JSON object. The
 * public methods cast the generic model to DownloadTexts and delegate to private static overloads.
 * Reading leaves the model untouched when the object is null and turns absent keys or JSON nulls
 * into empty strings. Writing reuses the given object, or creates one when it is null, and skips
 * empty labels.
 */
package com.kwad.sdk.core.b.a;

import com.vg.nativecodec.NativeStringDecoder;

import protect.runtime.support.strings.decoder.StringDecoder;

public final class df implements com.kwad.sdk.core.d_2 {
	@Override
	public final void a(com.kwad.sdk.core.b_2 jsonModel, org.json.JSONObject jsonObject) {
		a((com.kwad.sdk.core.response.model.AdMatrixInfo.DownloadTexts) jsonModel,jsonObject);
	}

	@Override
	public final org.json.JSONObject b(com.kwad.sdk.core.b_2 jsonModel, org.json.JSONObject jsonObject) {
		return b((com.kwad.sdk.core.response.model.AdMatrixInfo.DownloadTexts) jsonModel,jsonObject);
	}

	private static void a(com.kwad.sdk.core.response.model.AdMatrixInfo.DownloadTexts downloadTexts,
			org.json.JSONObject jsonObject){
		if (jsonObject == null) {
			return;
		}

		downloadTexts.adActionDescription = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{},188));
			// The check is needed because optString returns the text "null" for a JSON null.
			// Without it, that literal text would end up as the label.
			if (org.json.JSONObject.NULL.toString().equals(downloadTexts.adActionDescription)) {
				downloadTexts.adActionDescription = "";
			}
		downloadTexts.installAppLabel = jsonObject.optString(StringDecoder.decode(new byte[]{},237));
			if (org.json.JSONObject.NULL.toString().equals(downloadTexts.installAppLabel)) {
				downloadTexts.installAppLabel = "";
			}
		downloadTexts.openAppLabel = jsonObject.optString(StringDecoder.decode(new byte[]{},239));
			if (org.json.JSONObject.NULL.toString().equals(downloadTexts.openAppLabel)) {
				downloadTexts.openAppLabel = "";
			}
	}

	private static org.json.JSONObject b(com.kwad.sdk.core.response.model.AdMatrixInfo.DownloadTexts downloadTexts,
			org.json.JSONObject jsonObject){
		if (jsonObject == null) {
			jsonObject = new org.json.JSONObject();
		}

		// A null or empty label is skipped, so a model whose three labels are all empty adds no
		// keys and returns the object as it came in.
		if (downloadTexts.adActionDescription != null && !downloadTexts.adActionDescription.equals("")) {
			com.kwad.sdk.utils.t.putValue(jsonObject,NativeStringDecoder.decodeString(new byte[]{},211), downloadTexts.adActionDescription);
		}

		if (downloadTexts.installAppLabel != null && !downloadTexts.installAppLabel.equals("")) {
			com.kwad.sdk.utils.t.putValue(jsonObject,NativeStringDecoder.decodeString(new byte[]{},87), downloadTexts.installAppLabel);
		}

		if (downloadTexts.openAppLabel != null && !downloadTexts.openAppLabel.equals("")) {
			com.kwad.sdk.utils.t.putValue(jsonObject,StringDecoder.decode(new byte[]{},143), downloadTexts.openAppLabel);
		}

		return jsonObject;
	}
}
