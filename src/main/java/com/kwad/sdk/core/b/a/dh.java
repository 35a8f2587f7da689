/*
 * Moves an end card info model's two integers, cardShowPlayCount and cardType, between JSON and
 * the model. The public methods cast the generic model and delegate to private static overloads.
 */
package com.kwad.sdk.core.b.a;

import com.vg.nativecodec.NativeStringDecoder;

import protect.runtime.support.strings.decoder.StringDecoder;

public final class dh implements com.kwad.sdk.core.d_2 {
	@Override
	public final void a(com.kwad.sdk.core.b_2 jsonModel, org.json.JSONObject jsonObject) {
		a((com.kwad.sdk.core.response.model.AdMatrixInfo.EndCardInfo) jsonModel,jsonObject);
	}

	@Override
	public final org.json.JSONObject b(com.kwad.sdk.core.b_2 jsonModel, org.json.JSONObject jsonObject) {
		return b((com.kwad.sdk.core.response.model.AdMatrixInfo.EndCardInfo) jsonModel,jsonObject);
	}

	private static void a(com.kwad.sdk.core.response.model.AdMatrixInfo.EndCardInfo endCardInfo,
			org.json.JSONObject jsonObject){
		// A null object returns early and keeps the model's current values. Otherwise optInt gives
		// 0 for missing or non-numeric keys.
		if (jsonObject == null) {
			return;
		}

		endCardInfo.cardShowPlayCount = jsonObject.optInt(StringDecoder.decode(new byte[]{},108));
		endCardInfo.cardType = jsonObject.optInt(StringDecoder.decode(new byte[]{},201));
	}

	private static org.json.JSONObject b(com.kwad.sdk.core.response.model.AdMatrixInfo.EndCardInfo endCardInfo,
			org.json.JSONObject jsonObject){
		if (jsonObject == null) {
			jsonObject = new org.json.JSONObject();
		}

		// Zero counts as unset and is dropped from the output. Any other value, negative ones
		// included, is written, so a cardType of 0 adds no key.
		if (endCardInfo.cardShowPlayCount != 0) {
			com.kwad.sdk.utils.t.putValue(jsonObject,StringDecoder.decode(new byte[]{},64), endCardInfo.cardShowPlayCount);
		}

		if (endCardInfo.cardType != 0) {
			com.kwad.sdk.utils.t.putValue(jsonObject,NativeStringDecoder.decodeString(new byte[]{},234), endCardInfo.cardType);
		}

		return jsonObject;
	}
}
