/*
 * Converts a StatusResult from a web view status handler to and from JSON. The interface methods
 * cast the model and delegate to a static reader or writer for its integer status and its error
 * message.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.StatusHandler.StatusResult;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.support.decode.impl.StringDecoder;

import org.json.JSONObject;

/** Reads and writes the status and error message of a {@link StatusResult} as JSON. */
public final class StatusResultParser implements JsonConverter {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
    parseResult((StatusResult) jsonModel, jsonObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
    return buildResult((StatusResult) jsonModel, jsonObject);
  }

  /**
   * A null source leaves the result untouched.
   */
  private static void parseResult(StatusResult statusResult, JSONObject jSONObject) {
    if (jSONObject == null) {
      return;
    }
    // A missing or non-numeric status reads as 0, and a missing error message reads as an empty
    // string. An explicit JSON null, which optString returns as the text "null", is also turned
    // into an empty string.
    statusResult.status = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 186));
    statusResult.errorMsg = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 99));
    if (JSONObject.NULL.toString().equals(statusResult.errorMsg)) {
      statusResult.errorMsg = "";
    }
  }

  /**
   * Writes into the caller's object, or a new one when null, and returns it.
   */
  private static JSONObject buildResult(StatusResult statusResult, JSONObject jSONObject) {
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    // Status 0 and a null or empty message are left out. A result with status 0 and no message
    // therefore yields an empty new object, or leaves the caller's object unchanged.
    if (statusResult.status != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 179), statusResult.status);
    }
    if (statusResult.errorMsg != null && !statusResult.errorMsg.equals("")) {
      JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 26), statusResult.errorMsg);
    }
    return jSONObject;
  }
}
