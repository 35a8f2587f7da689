/*
 * Models a page event that moves between three forms: database rows through writeToValues and
 * readFromCursor, a fixed JSON layout through writeToJson and readFromJson, and an upload JSON
 * built by toJson. toJson starts from the extraData text and lays the event fields over it, adding
 * several base fields only when they are set. Every column and JSON key comes from a StringDecoder
 * or NativeStringDecoder call.
 */
package app.log.upload;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.common.text.codec.StringDecoder;
import app.log.core.data.event.model.EventTypes;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PageEvent extends BaseEvent {
   public String pageName;
      public long durationMs;
   public long createdAt;
   /**
    * Expected to hold the text of a JSON object when not empty, because toJson parses it and
    * malformed text makes toJson throw JSONException.
    */
   public String extraData;
   public String eventName;

   /**
    * Writes all eight fields unconditionally, with no merge of extraData and none of the optional
    * base fields. org.json's put removes a key whose value is null, so null strings leave their
    * keys out.
    */
   @Override
   public void writeToJson(@NonNull JSONObject json) throws JSONException {
      json.put(NativeStringDecoder.decodeString(new byte[]{}, 139), this.startTime);
      json.put(StringDecoder.decodeString(new byte[]{}, 182), this.timestamp);
      json.put(NativeStringDecoder.decodeString(new byte[]{}, 126), this.pageName);
      json.put(StringDecoder.decodeString(new byte[]{}, 238), this.sessionId);
      json.put(StringDecoder.decodeString(new byte[]{}, 230), this.durationMs);
      json.put(StringDecoder.decodeString(new byte[]{}, 71), this.createdAt);
      json.put(StringDecoder.decodeString(new byte[]{}, 187), this.extraData);
      json.put(StringDecoder.decodeString(new byte[]{}, 208), this.eventName);
   }

   /**
    * Builds a new object on each call from extraData. Keys from extraData survive unless an event
    * field is put under the same decoded name, in which case the field wins because it is written
    * later.
    */
   @Override
   public JSONObject toJson() throws JSONException {
      JSONObject json = null;
      if (!TextUtils.isEmpty(this.extraData)) {
         json = new JSONObject(this.extraData);
      }

      // Null here only when extraData was null or empty.
      if (json == null) {
         json = new JSONObject();
      }

      json.put(NativeStringDecoder.decodeString(new byte[]{}, 128), this.startTime);
      json.put(StringDecoder.decodeString(new byte[]{}, 26), this.timestamp);
      json.put(StringDecoder.decodeString(new byte[]{}, 0), this.category);
      // parentId is written only when positive, and type only when it differs from
      // EventTypes.defaultType, so zero or default values leave those keys out.
      if (this.parentId > 0L) {
         json.put(StringDecoder.decodeString(new byte[]{}, 177), this.parentId);
      }

      if (this.type != EventTypes.defaultType) {
         json.put(NativeStringDecoder.decodeString(new byte[]{}, 210), this.type);
      }

      if (!TextUtils.isEmpty(this.abSdkVersion)) {
         json.put(NativeStringDecoder.decodeString(new byte[]{}, 4), this.abSdkVersion);
      }

      if (!TextUtils.isEmpty(this.appVersion)) {
         json.put(StringDecoder.decodeString(new byte[]{}, 7), this.appVersion);
      }

      json.put(StringDecoder.decodeString(new byte[]{}, 215), this.pageName);
      json.put(StringDecoder.decodeString(new byte[]{}, 220), this.sessionId);
      json.put(StringDecoder.decodeString(new byte[]{}, 226), this.durationMs);
      json.put(NativeStringDecoder.decodeString(new byte[]{}, 121), this.createdAt);
      json.put(StringDecoder.decodeString(new byte[]{}, 151), this.eventName);
      json.put(NativeStringDecoder.decodeString(new byte[]{}, 191), this.deviceId);
      if (!TextUtils.isEmpty(this.tagValue)) {
         json.put(NativeStringDecoder.decodeString(new byte[]{}, 30), this.tagValue);
      }

      return json;
   }

   public PageEvent() {
   }

   /**
    * Passes 0 to setTimestamp; of the base fields, only sessionId is set here.
    */
   public PageEvent(String pageName, String sessionId, String eventName, long durationMs, long createdAt, String extraData) {
      this.setTimestamp(0L);
      this.pageName = pageName;
      this.sessionId = sessionId;
      this.eventName = eventName;
      this.durationMs = durationMs;
      this.createdAt = createdAt;
      this.extraData = extraData;
   }

   @NonNull
   @Override
   public String getTableName() {
      return NativeStringDecoder.decodeString(new byte[]{}, 158);
   }

   @Override
   public String getKey() {
      // Joins sessionId and eventName around a decoded separator, so events with the same session
      // and event name share a key.
      return StringBuilders.of("").append(this.sessionId).append(NativeStringDecoder.decodeString(new byte[]{}, 105)).append(this.eventName).toString();
   }

   @Override
   public List<String> getTags() {
      List<String> columns = super.getTags();
      ArrayList<String> arrayList = new ArrayList<>(columns.size());
      arrayList.addAll(columns);
      arrayList.addAll(Arrays.asList(new String[]{}));
      return arrayList;
   }

   @Override
   public String getExtraData() {
      return this.extraData;
   }

   /**
    * Adds six columns after the base class's values; the table's column order must match the fixed
    * indexes that readFromCursor uses.
    */
   @Override
   public void writeToValues(@NonNull ContentValues values) {
      super.writeToValues(values);
      values.put(StringDecoder.decodeString(new byte[]{}, 111), this.pageName);
      values.put(NativeStringDecoder.decodeString(new byte[]{}, 37), this.sessionId);
      values.put(NativeStringDecoder.decodeString(new byte[]{}, 53), this.durationMs);
      values.put(StringDecoder.decodeString(new byte[]{}, 23), this.createdAt);
      values.put(StringDecoder.decodeString(new byte[]{}, 164), this.extraData);
      values.put(StringDecoder.decodeString(new byte[]{}, 210), this.eventName);
   }

   /**
    * Reads by fixed index and ignores the base reader's return value, so these six values must sit
    * at columns 9 to 14. It returns 15, which is one past the last index read (9 + 6).
    */
   @Override
   public int readFromCursor(@NonNull Cursor cursor) {
      super.readFromCursor(cursor);
      this.pageName = cursor.getString(9);
      this.sessionId = cursor.getString(10);
      this.durationMs = cursor.getLong(11);
      this.createdAt = cursor.getLong(12);
      this.extraData = cursor.getString(13);
      this.eventName = cursor.getString(14);
      return 15;
   }

   /**
    * Keeps what the base reader set but replaces timestamp. A missing key leaves a long at 0 and a
    * string at null, and the method returns this for chaining.
    */
   @Override
   public BaseEvent readFromJson(@NonNull JSONObject jsonObject) {
      super.readFromJson(jsonObject);
      this.timestamp = jsonObject.optLong(StringDecoder.decodeString(new byte[]{}, 192), 0L);
      this.pageName = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 161), (String)null);
      this.sessionId = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 244), (String)null);
      this.durationMs = jsonObject.optLong(StringDecoder.decodeString(new byte[]{}, 97), 0L);
      this.createdAt = jsonObject.optLong(StringDecoder.decodeString(new byte[]{}, 131), 0L);
      this.extraData = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 119), (String)null);
      this.eventName = jsonObject.optString(StringDecoder.decodeString(new byte[]{}, 57), (String)null);
      return this;
   }
}
