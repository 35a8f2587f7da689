/*
 * Maps the weak-style and strong-style display settings of a patch ad between an
 * AdStyleInfo.PlayDetailInfo.PatchAdInfo and JSON, behind the generic JsonConverter interface.
 * parseJson and toJson cast the model and hand it to a static reader or writer, and both of these
 * visit the same set of fields one by one. The reader turns absent or JSON-null text into empty
 * strings and absent numbers into 0. The writer skips empty text and zero numbers but always
 * writes both enable-close flags. No state is shared between calls.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.support.decode.impl.StringDecoder;

import org.json.JSONObject;

/** Reads and writes the weak and strong style settings of a patch ad as JSON. */
public final class PatchAdInfoParser implements JsonConverter {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
    parseInfo((AdStyleInfo.PlayDetailInfo.PatchAdInfo) jsonModel, jsonObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
    return buildInfo((AdStyleInfo.PlayDetailInfo.PatchAdInfo) jsonModel, jsonObject);
  }

  /**
   * Returning on a null source leaves every field of patchAdInfo as it was.
   */
  private static void parseInfo(AdStyleInfo.PlayDetailInfo.PatchAdInfo patchAdInfo, JSONObject jSONObject) {
    if (jSONObject == null) {
      return;
    }
    // optString returns an empty string for a missing key and "null" for an explicit JSON null.
    // Each following check maps "null" to an empty string, so string fields are never null after
    // parsing.
    patchAdInfo.weakStyleIcon = jSONObject.optString(StringDecoder.decode(new byte[]{}, 255));
    if (JSONObject.NULL.toString().equals(patchAdInfo.weakStyleIcon)) {
      patchAdInfo.weakStyleIcon = "";
    }
    patchAdInfo.weakStyleTitle = jSONObject.optString(StringDecoder.decode(new byte[]{}, 31));
    if (JSONObject.NULL.toString().equals(patchAdInfo.weakStyleTitle)) {
      patchAdInfo.weakStyleTitle = "";
    }
    patchAdInfo.weakStyleDownloadingTitle = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 202));
    if (JSONObject.NULL.toString().equals(patchAdInfo.weakStyleDownloadingTitle)) {
      patchAdInfo.weakStyleDownloadingTitle = "";
    }
    patchAdInfo.weakStyleAdMark = jSONObject.optString(StringDecoder.decode(new byte[]{}, 178));
    if (JSONObject.NULL.toString().equals(patchAdInfo.weakStyleAdMark)) {
      patchAdInfo.weakStyleAdMark = "";
    }
    // optLong yields 0 when the key is missing or its value cannot be read as a number, and optInt
    // behaves the same way. For that reason the numeric fields here and below need no JSON-null
    // check.
    patchAdInfo.weakStyleAppearTime = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 32));
    // The fallback used when the key is missing or not a boolean comes from new Boolean on a
    // decoded string. That constructor yields true only when the string equals "true", ignoring
    // case, and false otherwise.
    patchAdInfo.weakStyleEnableClose = jSONObject.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 172), new Boolean(NativeStringDecoder.decodeString(new byte[]{}, 228)).booleanValue());
    patchAdInfo.typePortrait = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 203));
    patchAdInfo.strongStyleCardUrl = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 76));
    if (JSONObject.NULL.toString().equals(patchAdInfo.strongStyleCardUrl)) {
      patchAdInfo.strongStyleCardUrl = "";
    }
    patchAdInfo.strongStyleAppearTime = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 233));
    patchAdInfo.strongStyleTitle = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 240));
    if (JSONObject.NULL.toString().equals(patchAdInfo.strongStyleTitle)) {
      patchAdInfo.strongStyleTitle = "";
    }
    patchAdInfo.strongStyleSubTitle = jSONObject.optString(StringDecoder.decode(new byte[]{}, 169));
    if (JSONObject.NULL.toString().equals(patchAdInfo.strongStyleSubTitle)) {
      patchAdInfo.strongStyleSubTitle = "";
    }
    patchAdInfo.strongStyleAdMark = jSONObject.optString(StringDecoder.decode(new byte[]{}, 107));
    if (JSONObject.NULL.toString().equals(patchAdInfo.strongStyleAdMark)) {
      patchAdInfo.strongStyleAdMark = "";
    }
    // This flag follows the same fallback rule as weakStyleEnableClose: the default is whatever
    // new Boolean gives for its decoded string.
    patchAdInfo.strongStyleEnableClose = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 160), new Boolean(StringDecoder.decode(new byte[]{}, 81)).booleanValue());
    patchAdInfo.weakStyleShowTime = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 186));
    patchAdInfo.strongStyleShowTime = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 80));
  }

  /**
   * Fills the given object, or a new one when null, and returns it. String and number fields
   * holding the empty or zero value that parsing gives for a missing key are left out.
   */
  private static JSONObject buildInfo(AdStyleInfo.PlayDetailInfo.PatchAdInfo patchAdInfo, JSONObject jSONObject) {
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    // Null and empty strings are skipped for every text field in this method.
    if (patchAdInfo.weakStyleIcon != null && !patchAdInfo.weakStyleIcon.equals("")) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 45), patchAdInfo.weakStyleIcon);
    }
    if (patchAdInfo.weakStyleTitle != null && !patchAdInfo.weakStyleTitle.equals("")) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 193), patchAdInfo.weakStyleTitle);
    }
    if (patchAdInfo.weakStyleDownloadingTitle != null && !patchAdInfo.weakStyleDownloadingTitle.equals("")) {
      JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 179), patchAdInfo.weakStyleDownloadingTitle);
    }
    if (patchAdInfo.weakStyleAdMark != null && !patchAdInfo.weakStyleAdMark.equals("")) {
      JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 137), patchAdInfo.weakStyleAdMark);
    }
    // A zero value counts as unset and adds no key. For example, a weakStyleAppearTime of 0 writes
    // nothing, while 1500 writes a key holding 1500. The same rule applies to typePortrait and to
    // the other appear and show times.
    if (patchAdInfo.weakStyleAppearTime != 0) {
      JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 198), patchAdInfo.weakStyleAppearTime);
    }
    // The flag is written unconditionally, so false appears in the output instead of being dropped
    // the way zero numbers are.
    JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 100), patchAdInfo.weakStyleEnableClose);
    if (patchAdInfo.typePortrait != 0) {
      JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 36), patchAdInfo.typePortrait);
    }
    if (patchAdInfo.strongStyleCardUrl != null && !patchAdInfo.strongStyleCardUrl.equals("")) {
      JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 253), patchAdInfo.strongStyleCardUrl);
    }
    if (patchAdInfo.strongStyleAppearTime != 0) {
      JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 64), patchAdInfo.strongStyleAppearTime);
    }
    if (patchAdInfo.strongStyleTitle != null && !patchAdInfo.strongStyleTitle.equals("")) {
      JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 50), patchAdInfo.strongStyleTitle);
    }
    if (patchAdInfo.strongStyleSubTitle != null && !patchAdInfo.strongStyleSubTitle.equals("")) {
      JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 179), patchAdInfo.strongStyleSubTitle);
    }
    if (patchAdInfo.strongStyleAdMark != null && !patchAdInfo.strongStyleAdMark.equals("")) {
      JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 185), patchAdInfo.strongStyleAdMark);
    }
    // This flag is written unconditionally, like weakStyleEnableClose, so both flags are always
    // present in the output.
    JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 40), patchAdInfo.strongStyleEnableClose);
    if (patchAdInfo.weakStyleShowTime != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 57), patchAdInfo.weakStyleShowTime);
    }
    if (patchAdInfo.strongStyleShowTime != 0) {
      JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 66), patchAdInfo.strongStyleShowTime);
    }
    return jSONObject;
  }
}
