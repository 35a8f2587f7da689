/*
 * Maps the single forcedWatch flag of a draw ad info model to and from JSON. The generic model is
 * cast and the work is delegated to private static overloads.
 */
package com.kwad.sdk.core.b.a;

import com.vg.nativecodec.NativeStringDecoder;

import protect.runtime.support.strings.decoder.StringDecoder;

public final class dg implements com.kwad.sdk.core.d_2 {
	@Override
	public final void a(com.kwad.sdk.core.b_2 jsonModel, org.json.JSONObject jsonObject) {
		a((com.kwad.sdk.core.response.model.AdStyleInfo.PlayDetailInfo.DrawAdInfo) jsonModel,jsonObject);
	}

	@Override
	public final org.json.JSONObject b(com.kwad.sdk.core.b_2 jsonModel, org.json.JSONObject jsonObject) {
		return b((com.kwad.sdk.core.response.model.AdStyleInfo.PlayDetailInfo.DrawAdInfo) jsonModel,jsonObject);
	}

	private static void a(com.kwad.sdk.core.response.model.AdStyleInfo.PlayDetailInfo.DrawAdInfo drawAdInfo,
			org.json.JSONObject jsonObject){
		if (jsonObject == null) {
			return;
		}

		// A missing or non-boolean value reads as false, and a null object leaves the flag as it
		// was.
		drawAdInfo.forcedWatch = jsonObject.optBoolean(StringDecoder.decode(new byte[]{},117));
	}

	private static org.json.JSONObject b(com.kwad.sdk.core.response.model.AdStyleInfo.PlayDetailInfo.DrawAdInfo drawAdInfo,
			org.json.JSONObject jsonObject){
		if (jsonObject == null) {
			jsonObject = new org.json.JSONObject();
		}

		// Only true is written. false leaves the key absent, and an absent key reads as false
		// through optBoolean.
		if (drawAdInfo.forcedWatch) {
			com.kwad.sdk.utils.t.putValue(jsonObject,NativeStringDecoder.decodeString(new byte[]{},117), drawAdInfo.forcedWatch);
		}

		return jsonObject;
	}
}
