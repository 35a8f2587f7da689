/*
 * Converts a NativeState model, which holds a visibility flag and a count, to and from a
 * JSONObject. Parsing defaults missing values to false and 0. Serialising writes only a true flag
 * and a non-zero count, into the given object or into a new one when none is passed.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.bridge.NativeStateHandler.NativeState;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import obfuscation.strings.runtime.codec.decoder.StringDecoder;

import org.json.JSONObject;

public final class NativeStateJson implements JsonConverter {
   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      // Throws ClassCastException if model is not a NativeState.
      fillNativeState((NativeState)model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return toNativeStateJson((NativeState)model, json);
   }

   private static void fillNativeState(NativeState state, JSONObject json) {
      if (json == null) {
         return;
      }
      // optBoolean also accepts the strings "true" or "false" in any letter case; any other value
      // or a missing key gives false.
      state.visible = json.optBoolean(StringDecoder.decode(new byte[0], 52));
      state.count = json.optInt(StringDecoder.decode(new byte[0], 200));
   }

   private static JSONObject toNativeStateJson(NativeState state, JSONObject json) {
      JSONObject result = json;
      if (json == null) {
         result = new JSONObject();
      }

      // Only true is written, so false and absent mean the same once parsed again.
      if (state.visible) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 29), state.visible);
      }

      if (state.count != 0) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 179), state.count);
      }

      return result;
   }
}
