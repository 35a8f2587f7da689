/*
 * Converts a download-safety info model to and from a JSON object. The public a fills the model
 * from JSON and the public b builds JSON from the model. Each one casts the generic model to
 * DownloadSafeInfo and hands it to a private static overload of the same name, so passing any
 * other model type throws ClassCastException. Reading replaces every field it maps. Writing adds
 * only fields that hold a non-default value, except two booleans and the compliance info, which
 * are always passed on.
 */
package com.kwad.sdk.core.b.a;

import com.vg.nativecodec.NativeStringDecoder;

import protect.runtime.support.strings.decoder.StringDecoder;

public final class dd implements com.kwad.sdk.core.d_2 {
	@Override
	public final void a(com.kwad.sdk.core.b_2 jsonModel, org.json.JSONObject jsonObject) {
		a((com.kwad.sdk.core.response.model.AdInfo.DownloadSafeInfo) jsonModel,jsonObject);
	}

	@Override
	public final org.json.JSONObject b(com.kwad.sdk.core.b_2 jsonModel, org.json.JSONObject jsonObject) {
		return b((com.kwad.sdk.core.response.model.AdInfo.DownloadSafeInfo) jsonModel,jsonObject);
	}

	/**
	 * A null object returns at once and the model keeps its earlier values. Otherwise each field
	 * is overwritten, and a missing key gives optString's empty string, optLong's 0 or
	 * optBoolean's false.
	 */
	private static void a(com.kwad.sdk.core.response.model.AdInfo.DownloadSafeInfo downloadSafeInfo,
			org.json.JSONObject jsonObject){
		if (jsonObject == null) {
			return;
		}

		downloadSafeInfo.permissionInfo = jsonObject.optString(StringDecoder.decode(new byte[]{},220));
			// For a JSON null, optString returns the text "null" rather than an empty string, so
			// this check maps it back to "". Every string field below repeats the same two-step
			// pattern.
			if (org.json.JSONObject.NULL.toString().equals(downloadSafeInfo.permissionInfo)) {
				downloadSafeInfo.permissionInfo = "";
			}
		downloadSafeInfo.appName = jsonObject.optString(StringDecoder.decode(new byte[]{},80));
			if (org.json.JSONObject.NULL.toString().equals(downloadSafeInfo.appName)) {
				downloadSafeInfo.appName = "";
			}
		downloadSafeInfo.corporationName = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{},102));
			if (org.json.JSONObject.NULL.toString().equals(downloadSafeInfo.corporationName)) {
				downloadSafeInfo.corporationName = "";
			}
		// No null check is needed here, since optLong yields 0 for a missing or non-numeric value.
		downloadSafeInfo.packageSize = jsonObject.optLong(NativeStringDecoder.decodeString(new byte[]{},191));
		downloadSafeInfo.appVersion = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{},252));
			if (org.json.JSONObject.NULL.toString().equals(downloadSafeInfo.appVersion)) {
				downloadSafeInfo.appVersion = "";
			}
		downloadSafeInfo.appPrivacyUrl = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{},25));
			if (org.json.JSONObject.NULL.toString().equals(downloadSafeInfo.appPrivacyUrl)) {
				downloadSafeInfo.appPrivacyUrl = "";
			}
		downloadSafeInfo.appPermissionInfoUrl = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{},130));
			if (org.json.JSONObject.NULL.toString().equals(downloadSafeInfo.appPermissionInfoUrl)) {
				downloadSafeInfo.appPermissionInfoUrl = "";
			}
		downloadSafeInfo.introductionInfo = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{},119));
			if (org.json.JSONObject.NULL.toString().equals(downloadSafeInfo.introductionInfo)) {
				downloadSafeInfo.introductionInfo = "";
			}
		downloadSafeInfo.introductionInfoUrl = jsonObject.optString(StringDecoder.decode(new byte[]{},126));
			if (org.json.JSONObject.NULL.toString().equals(downloadSafeInfo.introductionInfoUrl)) {
				downloadSafeInfo.introductionInfoUrl = "";
			}
		downloadSafeInfo.secWindowPopNoWifiSwitch = jsonObject.optBoolean(NativeStringDecoder.decodeString(new byte[]{},145));
		downloadSafeInfo.secWindowPopSwitch = jsonObject.optBoolean(StringDecoder.decode(new byte[]{},7));
		// This optBoolean call takes a fallback for a missing key. The fallback is parsed by the
		// Boolean(String) constructor, which gives true only for the text true in any letter case
		// and false for anything else, null included.
		downloadSafeInfo.downloadPauseEnable = jsonObject.optBoolean(NativeStringDecoder.decodeString(new byte[]{},76),new java.lang.Boolean(NativeStringDecoder.decodeString(new byte[]{},208)).booleanValue());
		downloadSafeInfo.windowPopUrl = jsonObject.optString(StringDecoder.decode(new byte[]{},246));
			if (org.json.JSONObject.NULL.toString().equals(downloadSafeInfo.windowPopUrl)) {
				downloadSafeInfo.windowPopUrl = "";
			}
		// Same fallback pattern as downloadPauseEnable, with the fallback text parsed the same
		// way.
		downloadSafeInfo.webPageTipbarSwitch = jsonObject.optBoolean(StringDecoder.decode(new byte[]{},79),new java.lang.Boolean(StringDecoder.decode(new byte[]{},34)).booleanValue());
		downloadSafeInfo.webPageTipbarText = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{},125));
			if (org.json.JSONObject.NULL.toString().equals(downloadSafeInfo.webPageTipbarText)) {
				downloadSafeInfo.webPageTipbarText = "";
			}
		downloadSafeInfo.autoDownloadUrl = jsonObject.optString(StringDecoder.decode(new byte[]{},30));
			if (org.json.JSONObject.NULL.toString().equals(downloadSafeInfo.autoDownloadUrl)) {
				downloadSafeInfo.autoDownloadUrl = "";
			}
			// complianceInfo is always replaced by a fresh object, even when the nested object is
			// absent and optJSONObject returns null. What happens then is up to
			// ComplianceInfo.parseJson.
			downloadSafeInfo.complianceInfo = new com.kwad.sdk.core.response.model.AdInfo.ComplianceInfo();
			downloadSafeInfo.complianceInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{},179)));
		downloadSafeInfo.recordNumber = jsonObject.optString(StringDecoder.decode(new byte[]{},126));
			if (org.json.JSONObject.NULL.toString().equals(downloadSafeInfo.recordNumber)) {
				downloadSafeInfo.recordNumber = "";
			}
	}

	/**
	 * Writes into the caller's object, or into a new one when it is null, and returns that object.
	 * Strings are written only when non-null and non-empty, numbers only when non-zero, and most
	 * booleans only when true. For example, an appName of "" adds no key at all.
	 */
	private static org.json.JSONObject b(com.kwad.sdk.core.response.model.AdInfo.DownloadSafeInfo downloadSafeInfo,
			org.json.JSONObject jsonObject){
		if (jsonObject == null) {
			jsonObject = new org.json.JSONObject();
		}

		if (downloadSafeInfo.permissionInfo != null && !downloadSafeInfo.permissionInfo.equals("")) {
			com.kwad.sdk.utils.t.putValue(jsonObject,NativeStringDecoder.decodeString(new byte[]{},3), downloadSafeInfo.permissionInfo);
		}

		if (downloadSafeInfo.appName != null && !downloadSafeInfo.appName.equals("")) {
			com.kwad.sdk.utils.t.putValue(jsonObject,StringDecoder.decode(new byte[]{},214), downloadSafeInfo.appName);
		}

		if (downloadSafeInfo.corporationName != null && !downloadSafeInfo.corporationName.equals("")) {
			com.kwad.sdk.utils.t.putValue(jsonObject,NativeStringDecoder.decodeString(new byte[]{},18), downloadSafeInfo.corporationName);
		}

		// A packageSize of 0 counts as unset and is left out, so a real size of zero cannot be
		// told apart from a missing one.
		if (downloadSafeInfo.packageSize != 0) {
			com.kwad.sdk.utils.t.putValue(jsonObject,StringDecoder.decode(new byte[]{},126), downloadSafeInfo.packageSize);
		}

		if (downloadSafeInfo.appVersion != null && !downloadSafeInfo.appVersion.equals("")) {
			com.kwad.sdk.utils.t.putValue(jsonObject,NativeStringDecoder.decodeString(new byte[]{},25), downloadSafeInfo.appVersion);
		}

		if (downloadSafeInfo.appPrivacyUrl != null && !downloadSafeInfo.appPrivacyUrl.equals("")) {
			com.kwad.sdk.utils.t.putValue(jsonObject,StringDecoder.decode(new byte[]{},227), downloadSafeInfo.appPrivacyUrl);
		}

		if (downloadSafeInfo.appPermissionInfoUrl != null && !downloadSafeInfo.appPermissionInfoUrl.equals("")) {
			com.kwad.sdk.utils.t.putValue(jsonObject,NativeStringDecoder.decodeString(new byte[]{},138), downloadSafeInfo.appPermissionInfoUrl);
		}

		if (downloadSafeInfo.introductionInfo != null && !downloadSafeInfo.introductionInfo.equals("")) {
			com.kwad.sdk.utils.t.putValue(jsonObject,StringDecoder.decode(new byte[]{},239), downloadSafeInfo.introductionInfo);
		}

		if (downloadSafeInfo.introductionInfoUrl != null && !downloadSafeInfo.introductionInfoUrl.equals("")) {
			com.kwad.sdk.utils.t.putValue(jsonObject,StringDecoder.decode(new byte[]{},157), downloadSafeInfo.introductionInfoUrl);
		}

		// false is the default for both switches here, so only true is written and false leaves
		// the key absent.
		if (downloadSafeInfo.secWindowPopNoWifiSwitch) {
			com.kwad.sdk.utils.t.putValue(jsonObject,NativeStringDecoder.decodeString(new byte[]{},196), downloadSafeInfo.secWindowPopNoWifiSwitch);
		}

		if (downloadSafeInfo.secWindowPopSwitch) {
			com.kwad.sdk.utils.t.putValue(jsonObject,NativeStringDecoder.decodeString(new byte[]{},253), downloadSafeInfo.secWindowPopSwitch);
		}

		// Written with no condition, so a false value shows up explicitly in the output instead of
		// being dropped like the switches above.
		com.kwad.sdk.utils.t.putValue(jsonObject,NativeStringDecoder.decodeString(new byte[]{},210), downloadSafeInfo.downloadPauseEnable);

		if (downloadSafeInfo.windowPopUrl != null && !downloadSafeInfo.windowPopUrl.equals("")) {
			com.kwad.sdk.utils.t.putValue(jsonObject,StringDecoder.decode(new byte[]{},242), downloadSafeInfo.windowPopUrl);
		}

		// Also written with no condition, so both true and false reach the output.
		com.kwad.sdk.utils.t.putValue(jsonObject,StringDecoder.decode(new byte[]{},30), downloadSafeInfo.webPageTipbarSwitch);

		if (downloadSafeInfo.webPageTipbarText != null && !downloadSafeInfo.webPageTipbarText.equals("")) {
			com.kwad.sdk.utils.t.putValue(jsonObject,NativeStringDecoder.decodeString(new byte[]{},66), downloadSafeInfo.webPageTipbarText);
		}

		if (downloadSafeInfo.autoDownloadUrl != null && !downloadSafeInfo.autoDownloadUrl.equals("")) {
			com.kwad.sdk.utils.t.putValue(jsonObject,StringDecoder.decode(new byte[]{},83), downloadSafeInfo.autoDownloadUrl);
		}

			// Unlike every other field, complianceInfo is passed to t.a with no null or empty
			// guard in this method.
			com.kwad.sdk.utils.t.a(jsonObject,StringDecoder.decode(new byte[]{},156), downloadSafeInfo.complianceInfo);

		if (downloadSafeInfo.recordNumber != null && !downloadSafeInfo.recordNumber.equals("")) {
			com.kwad.sdk.utils.t.putValue(jsonObject,StringDecoder.decode(new byte[]{},11), downloadSafeInfo.recordNumber);
		}

		return jsonObject;
	}
}
