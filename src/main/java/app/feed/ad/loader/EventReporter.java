/*
 * Builds and sends tracking events for one feed item. The constructor stores the event id, item,
 * session, timing flags and extra params. Each report method then checks for an item and a
 * non-empty event id, creates an EventBuilder with its chosen event name, adds item fields and
 * calls send. reportDuration and reportEnd share resolveEventType to label the event, and apply
 * the same rules for the optional duration, interval and enricher fields.
 */
package app.feed.ad.loader;

import android.text.TextUtils;

import sdk.event.EventBuilder;
import app.feed.model.FeedItem;
import app.payload.ReportEnricher;
import jsonconvert.JsonConverter;
import app.util.text.codec.decode.StringDecoder;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.Map;

public class EventReporter {
  // 事件ID
  public String eventId = "";
  public boolean autoReport = false;
  public boolean isEnabled = false;
  public FeedItem item;
  public String sessionId;
  public Map<String, Object> params;
  public boolean hasDuration;
  public long duration;
  public boolean isFailed;
  public long interval;
  // A video page's play and over events go out once per page.
  public boolean playReported = false;
  public boolean overReported = false;

  /**
   * Takes the first case that matches, in this order: failed, has a duration, pinned item, then
   * eventId equal to a decoded constant; otherwise it keeps the default. For example, isFailed and
   * hasDuration both true yields the failure type. It reads item.pinned, so item must be non-null
   * unless an earlier case matches; the report methods call it only after their null check.
   */
  public String resolveEventType() {
    String type = StringDecoder.decodeString(new byte[]{}, 173);
    if (isFailed) {
      type = StringDecoder.decodeString(new byte[]{}, 76);
    } else if (hasDuration) {
      type = StringDecoder.decodeString(new byte[]{}, 19);
    } else if (item.pinned) {
      type = StringDecoder.decodeString(new byte[]{}, 6);
    } else if (NativeStringDecoder.decodeString(new byte[]{}, 28).equals(eventId)) {
      type = NativeStringDecoder.decodeString(new byte[]{}, 149);
    }
    return type;
  }

  /**
   * Keeps the given references as they are; the same params map is handed to every EventBuilder
   * this instance creates.
   */
  public EventReporter(
      String eventId,
      FeedItem item,
      boolean hasDuration,
      long duration,
      boolean isFailed,
      String sessionId,
      long interval,
      Map<String, Object> params) {
    this.eventId = eventId;
    this.item = item;
    this.hasDuration = hasDuration;
    this.duration = duration;
    this.isFailed = isFailed;
    this.sessionId = sessionId;
    this.interval = interval;
    this.params = params;
  }

  public boolean reportClick() {
    // Returns false without sending anything when there is no item or the event id is null or
    // empty; true means send was called.
    if (item == null || TextUtils.isEmpty(eventId)) {
      return false;
    }
    // The click event name depends only on item.enabled.
    String eventName = item.enabled ? NativeStringDecoder.decodeString(new byte[]{}, 78) : NativeStringDecoder.decodeString(new byte[]{}, 182);
    EventBuilder builder = new EventBuilder(eventId, eventName, sessionId, params);
    builder.putString(StringDecoder.decodeString(new byte[]{}, 20), eventId);
    builder.putLong(StringDecoder.decodeString(new byte[]{}, 185), item.createdAt);
    builder.putInt(StringDecoder.decodeString(new byte[]{}, 171), item.rating);
    // Visibility goes out as a fixed decoded marker when visible and as an empty string otherwise.
    builder.putString(StringDecoder.decodeString(new byte[]{}, 64), item.visible ? NativeStringDecoder.decodeString(new byte[]{}, 75) : "");

    builder.send();
    return true;
  }

  public boolean reportShow() {
    if (item == null || TextUtils.isEmpty(eventId)) {
      return false;
    }
    // The show event name depends only on item.archived; the fields that follow match
    // reportClick's, under different keys.
    String eventName = item.archived ? StringDecoder.decodeString(new byte[]{}, 116) : StringDecoder.decodeString(new byte[]{}, 53);

    EventBuilder builder = new EventBuilder(eventId, eventName, sessionId, params);
    builder.putString(StringDecoder.decodeString(new byte[]{}, 22), eventId);
    builder.putLong(NativeStringDecoder.decodeString(new byte[]{}, 48), item.createdAt);
    builder.putInt(StringDecoder.decodeString(new byte[]{}, 210), item.rating);
    builder.putString(StringDecoder.decodeString(new byte[]{}, 90), item.visible ? StringDecoder.decodeString(new byte[]{}, 115) : "");
    builder.send();
    return true;
  }

  /**
   * durationTime is the caller's measured value and is always sent; the duration field from the
   * constructor is added as well, but only when hasDuration is set.
   */
  public boolean reportDuration(long durationTime) {
    if (item == null || TextUtils.isEmpty(eventId)) {
      return false;
    }
    EventBuilder builder = new EventBuilder(eventId, NativeStringDecoder.decodeString(new byte[]{}, 9), sessionId, params);
    builder.putLong(StringDecoder.decodeString(new byte[]{}, 56), item.createdAt);
    builder.putString(NativeStringDecoder.decodeString(new byte[]{}, 246), eventId);
    builder.putString(NativeStringDecoder.decodeString(new byte[]{}, 107), resolveEventType());
    builder.putLong(StringDecoder.decodeString(new byte[]{}, 199), durationTime);
    if (hasDuration) {
      builder.putLong(StringDecoder.decodeString(new byte[]{}, 69), duration);
    }

    // An interval of zero or less is left out, and pinned items never get it; they get the
    // ReportEnricher below instead.
    if (interval > 0 && !item.pinned) {
      builder.putLong(NativeStringDecoder.decodeString(new byte[]{}, 109), interval);
    }

    if (item.pinned) {
      builder.addProcessors(new JsonConverter[]{new ReportEnricher(item.tag, item.tagType)});
    }

    builder.send();
    return true;
  }

  /**
   * Same fields as reportDuration, under a different event name and keys, but with no
   * caller-supplied duration.
   */
  public boolean reportEnd() {
    if (item == null || TextUtils.isEmpty(eventId)) {
      return false;
    }
    EventBuilder builder = new EventBuilder(eventId, StringDecoder.decodeString(new byte[]{}, 45), sessionId, params);
    builder.putLong(StringDecoder.decodeString(new byte[]{}, 81), item.createdAt);
    builder.putString(NativeStringDecoder.decodeString(new byte[]{}, 147), eventId);
    builder.putString(NativeStringDecoder.decodeString(new byte[]{}, 101), resolveEventType());
    if (hasDuration) {
      builder.putLong(StringDecoder.decodeString(new byte[]{}, 87), duration);
    }
    if (interval > 0 && !item.pinned) {
      builder.putLong(NativeStringDecoder.decodeString(new byte[]{}, 18), interval);
    }
    if (item.pinned) {
      builder.addProcessors(new JsonConverter[]{new ReportEnricher(item.tag, item.tagType)});
    }
    builder.send();
    return true;
  }
}
