/*
 * Converts a RewardMonitorInfo to and from a JSONObject for the JsonConverter interface. parseJson
 * and toJson cast the generic model and pass it to two private static helpers, one for each
 * direction. Reading copies keyed values into the model's fields through the opt getters, so a
 * missing or mistyped key leaves that field at its default. Writing adds only fields that differ
 * from their defaults. Each key is produced by a decoder call at the moment it is used, not kept
 * in a constant.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.reward.monitor.RewardMonitorInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringprotect.runtime.decoder.core.internal.StringDecoder;

import org.json.JSONObject;

/**
 * Holds no fields, so calls on one instance share no state and each call works only on the objects
 * passed in.
 */
public final class RewardMonitorJsonParser implements JsonConverter {
	@Override
	public final void parseJson(JsonModel model, JSONObject object) {
		// The cast throws ClassCastException when the model is not a RewardMonitorInfo. A null
		// model passes the cast but fails in parseInfo at the first field assignment, as long as
		// the JSON object is not null.
		parseInfo((RewardMonitorInfo) model,object);
	}

	@Override
	public final JSONObject toJson(JsonModel model,JSONObject out) {
		// Returns whatever buildJson returns: the caller's own object when one is given, otherwise
		// a new one.
		return buildJson((RewardMonitorInfo) model,out);
	}

	/**
	 * Overwrites every listed field on the model, so values set earlier are lost even when their
	 * keys are missing from the input.
	 */
	private static void parseInfo(RewardMonitorInfo rewardmonitorinfo, JSONObject jsonobject)
    {
        // With no JSON object the model keeps all of its current field values and nothing is
        // reset.
        if(jsonobject == null)
            return;
        // optInt returns 0 when the key is missing or its value cannot be turned into a number. A
        // numeric string such as "3" is coerced to 3.
        rewardmonitorinfo.loadType = jsonobject.optInt(StringDecoder.decode(new byte[]{}, 118));
        rewardmonitorinfo.loadStatus = jsonobject.optInt(StringDecoder.decode(new byte[]{}, 64));
        rewardmonitorinfo.adCount = jsonobject.optInt(StringDecoder.decode(new byte[]{}, 15));
        // optLong works the same way but keeps the full 64-bit range, with 0L as the default.
        rewardmonitorinfo.loadDataDuration = jsonobject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 104));
        rewardmonitorinfo.downloadDuration = jsonobject.optLong(StringDecoder.decode(new byte[]{}, 28));
        rewardmonitorinfo.totalDuration = jsonobject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 96));
        rewardmonitorinfo.downloadType = jsonobject.optInt(StringDecoder.decode(new byte[]{}, 31));
        rewardmonitorinfo.downloadSize = jsonobject.optLong(StringDecoder.decode(new byte[]{}, 128));
        rewardmonitorinfo.creativeId = jsonobject.optLong(StringDecoder.decode(new byte[]{}, 127));
        // optString returns "" for a missing key. A JSON null comes back as the text "null", which
        // the check below turns into "".
        rewardmonitorinfo.videoUrl = jsonobject.optString(NativeStringDecoder.decodeString(new byte[]{}, 160));
        // Because the comparison is against the text "null", a real string value "null" is also
        // emptied. For example, {"k": null} and {"k": "null"} both give "".
        if(JSONObject.NULL.toString().equals(rewardmonitorinfo.videoUrl))
            rewardmonitorinfo.videoUrl = "";
        rewardmonitorinfo.videoDuration = jsonobject.optLong(StringDecoder.decode(new byte[]{}, 62));
        rewardmonitorinfo.dataLoadInterval = jsonobject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 51));
        rewardmonitorinfo.dataDownloadInterval = jsonobject.optLong(StringDecoder.decode(new byte[]{}, 34));
        rewardmonitorinfo.adSceneType = jsonobject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 146));
        rewardmonitorinfo.renderDuration = jsonobject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 22));
        rewardmonitorinfo.currentDuration = jsonobject.optLong(StringDecoder.decode(new byte[]{}, 175));
        rewardmonitorinfo.pageStatus = jsonobject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 106));
        // Same normalisation as for the video URL: a missing key, a JSON null or the literal text
        // "null" all end up as "".
        rewardmonitorinfo.subStage = jsonobject.optString(NativeStringDecoder.decodeString(new byte[]{}, 68));
        if(JSONObject.NULL.toString().equals(rewardmonitorinfo.subStage))
            rewardmonitorinfo.subStage = "";
        rewardmonitorinfo.launchFrom = jsonobject.optString(NativeStringDecoder.decodeString(new byte[]{}, 172));
        if(JSONObject.NULL.toString().equals(rewardmonitorinfo.launchFrom))
            rewardmonitorinfo.launchFrom = "";
        rewardmonitorinfo.rewardType = jsonobject.optInt(StringDecoder.decode(new byte[]{}, 136));
        rewardmonitorinfo.taskType = jsonobject.optInt(StringDecoder.decode(new byte[]{}, 69));
        rewardmonitorinfo.taskStep = jsonobject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 130));
        rewardmonitorinfo.posId = jsonobject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 227));
        rewardmonitorinfo.materialType = jsonobject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 26));
        // Same empty-string normalisation; the int and long fields around it need none, since
        // their opt getters already fall back to zero.
        rewardmonitorinfo.materialRenderType = jsonobject.optString(NativeStringDecoder.decodeString(new byte[]{}, 50));
        if(JSONObject.NULL.toString().equals(rewardmonitorinfo.materialRenderType))
            rewardmonitorinfo.materialRenderType = "";
        rewardmonitorinfo.operationType = jsonobject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 54));
        rewardmonitorinfo.tkRenderType = jsonobject.optInt(StringDecoder.decode(new byte[]{}, 25));
        rewardmonitorinfo.callbackType = jsonobject.optString(NativeStringDecoder.decodeString(new byte[]{}, 86));
        if(JSONObject.NULL.toString().equals(rewardmonitorinfo.callbackType))
            rewardmonitorinfo.callbackType = "";
        // optBoolean defaults to false and also accepts the strings "true" or "false", ignoring
        // case.
        rewardmonitorinfo.enableRewardLayoutOptimise = jsonobject.optBoolean(StringDecoder.decode(new byte[]{}, 67));
        rewardmonitorinfo.enableFullscreenLayoutOptimise = jsonobject.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 245));
        rewardmonitorinfo.rewardTaskType = jsonobject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 171));
        // Last field read; its null handling below matches the other string fields, so no string
        // field is left holding the text "null".
        rewardmonitorinfo.interceptReason = jsonobject.optString(NativeStringDecoder.decodeString(new byte[]{}, 200));
        if(JSONObject.NULL.toString().equals(rewardmonitorinfo.interceptReason))
            rewardmonitorinfo.interceptReason = "";
    }

	private static JSONObject buildJson(RewardMonitorInfo rewardmonitorinfo, JSONObject jsonobject)
    {
        // When the caller supplies an object, entries are added to it in place. Existing keys with
        // the same name are overwritten and unrelated keys are left alone.
        if(jsonobject == null)
            jsonobject = new JSONObject();
        // A zero value is skipped, so after a round trip zero and absent look the same. For
        // example, loadType 0 writes no key, and parseInfo then reads the missing key back as 0.
        if(rewardmonitorinfo.loadType != 0)
            JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[]{}, 241), rewardmonitorinfo.loadType);
        if(rewardmonitorinfo.loadStatus != 0)
            JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[]{}, 11), rewardmonitorinfo.loadStatus);
        if(rewardmonitorinfo.adCount != 0)
            JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[]{}, 108), rewardmonitorinfo.adCount);
        // Long fields use the same rule against 0L. A real duration of 0 ms is therefore never
        // written.
        if(rewardmonitorinfo.loadDataDuration != 0L)
            JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[]{}, 5), rewardmonitorinfo.loadDataDuration);
        if(rewardmonitorinfo.downloadDuration != 0L)
            JsonUtils.putValue(jsonobject, NativeStringDecoder.decodeString(new byte[]{}, 13), rewardmonitorinfo.downloadDuration);
        if(rewardmonitorinfo.totalDuration != 0L)
            JsonUtils.putValue(jsonobject, NativeStringDecoder.decodeString(new byte[]{}, 170), rewardmonitorinfo.totalDuration);
        if(rewardmonitorinfo.downloadType != 0)
            JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[]{}, 239), rewardmonitorinfo.downloadType);
        if(rewardmonitorinfo.downloadSize != 0L)
            JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[]{}, 62), rewardmonitorinfo.downloadSize);
        if(rewardmonitorinfo.creativeId != 0L)
            JsonUtils.putValue(jsonobject, NativeStringDecoder.decodeString(new byte[]{}, 197), rewardmonitorinfo.creativeId);
        // A null or empty string is omitted. Since parseInfo turns JSON null into "", a parsed
        // null is not written back as null.
        if(rewardmonitorinfo.videoUrl != null && !rewardmonitorinfo.videoUrl.equals(""))
            JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[]{}, 42), rewardmonitorinfo.videoUrl);
        if(rewardmonitorinfo.videoDuration != 0L)
            JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[]{}, 245), rewardmonitorinfo.videoDuration);
        if(rewardmonitorinfo.dataLoadInterval != 0L)
            JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[]{}, 128), rewardmonitorinfo.dataLoadInterval);
        if(rewardmonitorinfo.dataDownloadInterval != 0L)
            JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[]{}, 182), rewardmonitorinfo.dataDownloadInterval);
        if(rewardmonitorinfo.adSceneType != 0)
            JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[]{}, 30), rewardmonitorinfo.adSceneType);
        if(rewardmonitorinfo.renderDuration != 0L)
            JsonUtils.putValue(jsonobject, NativeStringDecoder.decodeString(new byte[]{}, 220), rewardmonitorinfo.renderDuration);
        if(rewardmonitorinfo.currentDuration != 0L)
            JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[]{}, 50), rewardmonitorinfo.currentDuration);
        if(rewardmonitorinfo.pageStatus != 0)
            JsonUtils.putValue(jsonobject, NativeStringDecoder.decodeString(new byte[]{}, 220), rewardmonitorinfo.pageStatus);
        // The same null-or-empty rule applies to every string field written below.
        if(rewardmonitorinfo.subStage != null && !rewardmonitorinfo.subStage.equals(""))
            JsonUtils.putValue(jsonobject, NativeStringDecoder.decodeString(new byte[]{}, 127), rewardmonitorinfo.subStage);
        if(rewardmonitorinfo.launchFrom != null && !rewardmonitorinfo.launchFrom.equals(""))
            JsonUtils.putValue(jsonobject, NativeStringDecoder.decodeString(new byte[]{}, 226), rewardmonitorinfo.launchFrom);
        if(rewardmonitorinfo.rewardType != 0)
            JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[]{}, 97), rewardmonitorinfo.rewardType);
        if(rewardmonitorinfo.taskType != 0)
            JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[]{}, 59), rewardmonitorinfo.taskType);
        if(rewardmonitorinfo.taskStep != 0)
            JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[]{}, 41), rewardmonitorinfo.taskStep);
        if(rewardmonitorinfo.posId != 0L)
            JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[]{}, 96), rewardmonitorinfo.posId);
        if(rewardmonitorinfo.materialType != 0)
            JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[]{}, 133), rewardmonitorinfo.materialType);
        if(rewardmonitorinfo.materialRenderType != null && !rewardmonitorinfo.materialRenderType.equals(""))
            JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[]{}, 86), rewardmonitorinfo.materialRenderType);
        if(rewardmonitorinfo.operationType != 0)
            JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[]{}, 229), rewardmonitorinfo.operationType);
        if(rewardmonitorinfo.tkRenderType != 0)
            JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[]{}, 251), rewardmonitorinfo.tkRenderType);
        if(rewardmonitorinfo.callbackType != null && !rewardmonitorinfo.callbackType.equals(""))
            JsonUtils.putValue(jsonobject, NativeStringDecoder.decodeString(new byte[]{}, 230), rewardmonitorinfo.callbackType);
        // Booleans are written only when true. A false flag produces no key, and optBoolean reads
        // the missing key back as false, so the round trip still holds.
        if(rewardmonitorinfo.enableRewardLayoutOptimise)
            JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[]{}, 174), rewardmonitorinfo.enableRewardLayoutOptimise);
        if(rewardmonitorinfo.enableFullscreenLayoutOptimise)
            JsonUtils.putValue(jsonobject, NativeStringDecoder.decodeString(new byte[]{}, 51), rewardmonitorinfo.enableFullscreenLayoutOptimise);
        // Uses the same zero-skip rule as the other int fields, so a reward task type of 0 leaves
        // no entry.
        if(rewardmonitorinfo.rewardTaskType != 0)
            JsonUtils.putValue(jsonobject, NativeStringDecoder.decodeString(new byte[]{}, 98), rewardmonitorinfo.rewardTaskType);
        if(rewardmonitorinfo.interceptReason != null && !rewardmonitorinfo.interceptReason.equals(""))
            JsonUtils.putValue(jsonobject, NativeStringDecoder.decodeString(new byte[]{}, 91), rewardmonitorinfo.interceptReason);
        // The returned object is the same instance passed in when it was not null. Callers that
        // keep both references see the same entries.
        return jsonobject;
    }
}
