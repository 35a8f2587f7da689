/*
 * Converts a ScriptResultInfo model, a double value and an int status, to and from a JSONObject.
 * Parsing reads both with opt* getters. Serialising skips a value equal to 0.0 and a status of 0,
 * and writes into the given object or a new one.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.AppInfoHandler.ScriptResultInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.strings.runtime.codec.decoder.StringDecoder;

import org.json.JSONObject;

public final class ScriptResultJson implements JsonConverter {
   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      // Throws ClassCastException if model is not a ScriptResultInfo.
      fillScriptResult((ScriptResultInfo)model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return toScriptResultJson((ScriptResultInfo)model, json);
   }

   private static void fillScriptResult(ScriptResultInfo info, JSONObject json) {
      if (json == null) {
         return;
      }
      // Unlike optInt, optDouble returns NaN rather than 0 when the key is missing or not numeric;
      // a numeric string is parsed.
      info.value = json.optDouble(StringDecoder.decode(new byte[0], 214));
      info.status = json.optInt(NativeStringDecoder.decode(new byte[0], 106));
   }

   private static JSONObject toScriptResultJson(ScriptResultInfo info, JSONObject json) {
      JSONObject result = json;
      if (json == null) {
         result = new JSONObject();
      }

      double number = info.value;
      // -0.0 compares equal to 0.0, so a negative zero is skipped as well.
      if (number != 0.0D) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 228), number);
      }

      // A status of 0 is left out, which reads back as 0.
      if (info.status != 0) {
         JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[0], 81), info.status);
      }

      return result;
   }
}
