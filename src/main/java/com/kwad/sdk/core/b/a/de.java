/*
 * Maps a download status model's two integer fields, status and progress, between JSON and the
 * model. The public methods cast the generic model and delegate to private static overloads.
 */
package com.kwad.sdk.core.b.a;

import com.vg.nativecodec.NativeStringDecoder;

import protect.runtime.support.strings.decoder.StringDecoder;

public final class de implements com.kwad.sdk.core.d_2 {
	@Override
	public final void a(com.kwad.sdk.core.b_2 jsonModel, org.json.JSONObject jsonObject) {
		a((com.kwad.components.core.webview.a.a_2.b) jsonModel,jsonObject);
	}

	@Override
	public final org.json.JSONObject b(com.kwad.sdk.core.b_2 jsonModel, org.json.JSONObject jsonObject) {
		return b((com.kwad.components.core.webview.a.a_2.b) jsonModel,jsonObject);
	}

	private static void a(com.kwad.components.core.webview.a.a_2.b downloadStatus,
			org.json.JSONObject jsonObject){
		if (jsonObject == null) {
			return;
		}

		// optInt gives 0 for a missing or non-numeric value, and a null object leaves both fields
		// unchanged.
		downloadStatus.status = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{},30));
		downloadStatus.progress = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{},82));
	}

	private static org.json.JSONObject b(com.kwad.components.core.webview.a.a_2.b downloadStatus,
			org.json.JSONObject jsonObject){
		if (jsonObject == null) {
			jsonObject = new org.json.JSONObject();
		}

		// Zero counts as unset and is skipped. For example, a progress of 0 produces no key, while
		// 1 is written.
		if (downloadStatus.status != 0) {
			com.kwad.sdk.utils.t.putValue(jsonObject,NativeStringDecoder.decodeString(new byte[]{},234), downloadStatus.status);
		}

		if (downloadStatus.progress != 0) {
			com.kwad.sdk.utils.t.putValue(jsonObject,StringDecoder.decode(new byte[]{},8), downloadStatus.progress);
		}

		return jsonObject;
	}
}
