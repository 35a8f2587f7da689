/*
 * Converts an ExtraInfo.ItemInfo tree to and from JSON behind the generic JsonConverter interface,
 * where the two public methods cast the model and hand it to a static reader or writer. The reader
 * fills every field from a JSONObject and builds children recursively through each child's own
 * parseJson. The writer puts fields into a given or new JSONObject, leaving out empty text. Each
 * call works only on the objects passed in, so no state is kept between calls.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.trace.model.ExtraInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;

import stringcodec.runtime.support.decode.impl.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

/** Reads and writes an {@link ExtraInfo.ItemInfo}, including its nested children, as JSON. */
public final class FieldReplaceInfoParser implements JsonConverter {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
    // The cast throws ClassCastException if any JsonModel other than an ExtraInfo.ItemInfo is
    // passed in, and the same holds for toJson.
    parseInfo((ExtraInfo.ItemInfo) jsonModel, jsonObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
    return buildInfo((ExtraInfo.ItemInfo) jsonModel, jsonObject);
  }

  /**
   * A null source returns at once and leaves every field of itemInfo unchanged, including both
   * lists.
   */
  private static void parseInfo(ExtraInfo.ItemInfo itemInfo, JSONObject jSONObject) {
    if (jSONObject == null) {
      return;
    }
    // optString gives an empty string for a missing key and the text "null" for an explicit JSON
    // null. Each check like the one below maps that text to an empty string, so a string field is
    // never null after parsing. A genuine string value "null" is mapped to empty as well.
    itemInfo.title = jSONObject.optString(StringDecoder.decode(new byte[]{}, 64));
    if (JSONObject.NULL.toString().equals(itemInfo.title)) {
      itemInfo.title = "";
    }
    itemInfo.subtitle = jSONObject.optString(StringDecoder.decode(new byte[]{}, 237));
    if (JSONObject.NULL.toString().equals(itemInfo.subtitle)) {
      itemInfo.subtitle = "";
    }
    itemInfo.hint = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 18));
    if (JSONObject.NULL.toString().equals(itemInfo.hint)) {
      itemInfo.hint = "";
    }
    // The list is replaced even when the array is absent, so a parsed item always has a non-null
    // nameList, which may be empty. Each element is cast to String, so a non-string element throws
    // ClassCastException.
    itemInfo.nameList = new ArrayList();
    JSONArray optJSONArray = jSONObject.optJSONArray(NativeStringDecoder.decodeString(new byte[]{}, 253));
    if (optJSONArray != null) {
      for (int i = 0; i < optJSONArray.length(); i++) {
        itemInfo.nameList.add((String) optJSONArray.opt(i));
      }
    }
    itemInfo.fieldName = jSONObject.optString(StringDecoder.decode(new byte[]{}, 217));
    if (JSONObject.NULL.toString().equals(itemInfo.fieldName)) {
      itemInfo.fieldName = "";
    }
    itemInfo.className = jSONObject.optString(StringDecoder.decode(new byte[]{}, 231));
    if (JSONObject.NULL.toString().equals(itemInfo.className)) {
      itemInfo.className = "";
    }
    // Each child is a fresh ItemInfo filled by its own parseJson, so nesting of any depth is
    // handled recursively. An absent array leaves children empty but non-null.
    itemInfo.children = new ArrayList();
    JSONArray optJSONArray2 = jSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, 177));
    if (optJSONArray2 != null) {
      for (int i2 = 0; i2 < optJSONArray2.length(); i2++) {
        ExtraInfo.ItemInfo itemInfo2 = new ExtraInfo.ItemInfo();
        itemInfo2.parseJson(optJSONArray2.optJSONObject(i2));
        itemInfo.children.add(itemInfo2);
      }
    }
  }

  /**
   * Writes into the caller's object when one is given, otherwise into a new one, and returns
   * whichever object was used.
   */
  private static JSONObject buildInfo(ExtraInfo.ItemInfo itemInfo, JSONObject jSONObject) {
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    // Null or empty strings are not written, and this applies to every text field below.
    if (itemInfo.title != null && !itemInfo.title.equals("")) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 231), itemInfo.title);
    }
    if (itemInfo.subtitle != null && !itemInfo.subtitle.equals("")) {
      JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 162), itemInfo.subtitle);
    }
    if (itemInfo.hint != null && !itemInfo.hint.equals("")) {
      JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 35), itemInfo.hint);
    }
    // nameList and children are always passed to putValue, without the emptiness check the text
    // fields get.
    JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 150), itemInfo.nameList);
    if (itemInfo.fieldName != null && !itemInfo.fieldName.equals("")) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 46), itemInfo.fieldName);
    }
    if (itemInfo.className != null && !itemInfo.className.equals("")) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 37), itemInfo.className);
    }
    JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 14), itemInfo.children);
    return jSONObject;
  }
}
