/*
 * Queues analytics events on a dedicated handler thread, filters repeats, stores the survivors
 * through an EventDispatcher and uploads the stored batch. Messages 100 and 102 run two filters
 * that compare the payload keys with earlier events and the current AppLog ssid. Messages 103 to
 * 105 skip filtering. enqueueEvent saves each kept event and posts message 106 half a second
 * later. Message 106 loads every stored record, sends them as one compressed and encrypted body,
 * and saves them again when the response code is not 200. The cache, key set and last ssid are
 * touched only inside handleMessage, so they stay on the handler thread as long as messages go
 * through sendMessage.
 */
package app.log.upload;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import app.common.format.codec.core.StringAppender;
import app.common.text.codec.core.StringDecoder;

import com.bytedance.applog.AppLog;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventUploader implements Handler.Callback {
    /**
     * Bound to the looper of the HandlerThread started in the constructor, so messages are handled
     * one at a time, in order.
     */
    public Handler handler;
    /**
     * Maps each payload key to the latest Event that carried it; only message 100 reads and writes
     * it.
     */
    public Map<String, Event> eventCache;
    /**
     * Every payload key seen by message 102; this class only ever adds to it.
     */
    public Set<String> seenKeys;
    public EventDispatcher uploadManager;
    public String lastSsid = "";
    /**
     * The timestamp is what the one-minute check in message 100 measures against, the category
     * becomes part of the record name, and the payload keys drive both filters.
     */
    public static class Event {
        public long timestamp;
        public String category;
        public JSONObject payload;
        public Event(long timestamp, String category, JSONObject payload) {
            this.timestamp = timestamp;
            this.category = category;
            this.payload = payload;
        }
        @Override
        public String toString() {
            // Builds a description that ends in a brace: the timestamp, the category closed by a
            // quote, and then the payload, with decoded separators between them.
            StringBuilder builder = TextBuilder.create(StringDecoder.decode(new byte[]{}, 50))
                    .append(this.timestamp);
            String separator = NativeStringDecoder.decodeString(new byte[]{}, 202);
            builder.append(separator).append(this.category).append('\'');
            separator = StringDecoder.decode(new byte[]{}, 205);
            builder.append(separator).append(this.payload);
            builder.append('}');
            return builder.toString();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 100: {
                EventUploader.Event event = (EventUploader.Event) msg.obj;
                // Read before lastSsid is overwritten, so the comparison is against the ssid seen
                // by the previous filtered message; a null previous value always counts as a
                // change.
                String previousSsid = this.lastSsid;
                boolean sameSsid;
                if (previousSsid != null) {
                    sameSsid = previousSsid.equals(AppLog.getSsid());
                } else {
                    sameSsid = false;
                }
                this.lastSsid = AppLog.getSsid();
                Iterator<String> keys = event.payload.keys();
                // A key with no cached event sets both flags. So a payload {a, b}, where only a is
                // cached, is sent even if a matches.
                boolean unchanged = true;
                boolean expired = false;
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (this.eventCache.containsKey(key) && this.eventCache.get(key) != null) {
                        Event cached = this.eventCache.get(key);
                        // The age counts as expired from exactly 60000 ms, which is one minute.
                        if (System.currentTimeMillis() - cached.timestamp >= 60000L) {
                            expired = true;
                        }
                        try {
                            // Compares the whole new payload with the cached one; if the
                            // comparison throws, the exception is printed and the unchanged flag
                            // keeps its value.
                            if (!DeviceInfoUtil.jsonObjectEquals(event.payload, cached.payload, null)) {
                                unchanged = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        expired = true;
                        unchanged = false;
                    }
                    // Each key now points at this event even when it is suppressed. So identical
                    // events at 0 s, 40 s and 80 s are all dropped, because each age is measured
                    // from the previous event, 40 s.
                    this.eventCache.put(key, event);
                }

                // same ssid, cached less than a minute ago and unchanged: only log it
                if (sameSsid && !expired && unchanged) {
                    StringBuilder builder = new StringBuilder();
                    // Each flag is appended to the same builder, and the last call returns the
                    // finished text that gets logged.
                    StringAppender.appendSsidFlag(new byte[]{}, 158, builder, sameSsid);
                    StringAppender.appendExpiredFlag(new byte[]{}, 56, builder, expired);
                    String text = StringAppender.appendUnchangedFlag(new byte[]{}, 128, builder, unchanged);
                    Log.i(StringDecoder.decode(new byte[]{}, 243), text);
                    break;
                }
                this.enqueueEvent(event);
                break;
            }
            case 102: {
                EventUploader.Event event = (EventUploader.Event) msg.obj;
                String previousSsid = this.lastSsid;
                boolean sameSsid;
                if (previousSsid != null) {
                    sameSsid = previousSsid.equals(AppLog.getSsid());
                } else {
                    sameSsid = false;
                }
                this.lastSsid = AppLog.getSsid();
                Iterator<String> keys = event.payload.keys();
                // There is no time limit here, unlike message 100. For example, a payload {a, b}
                // with seenKeys {a} is sent, both keys are recorded, and every later payload built
                // only from a and b is dropped while the ssid stays the same.
                boolean allSeen = true;
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (!seenKeys.contains(key)) {
                        allSeen = false;
                    }
                    seenKeys.add(key);
                }

                // same ssid and every key already seen: only log it
                if (sameSsid && allSeen) {
                    StringBuilder builder = new StringBuilder();
                    StringAppender.appendSsidFlag(new byte[]{}, 43, builder, sameSsid);
                    String text = StringAppender.appendAllSeenFlag(new byte[]{}, 166, builder, allSeen);
                    Log.i(NativeStringDecoder.decodeString(new byte[]{}, 205), text);
                    break;
                }
                this.enqueueEvent(event);
                break;
            }
            // Messages 103 to 105 are queued without any filtering.
            case 103: {
                this.enqueueEvent((EventUploader.Event) msg.obj);
                break;
            }
            case 104: {
                this.enqueueEvent((EventUploader.Event) msg.obj);
                break;
            }
            case 105: {
                this.enqueueEvent((EventUploader.Event) msg.obj);
                break;
            }
            case 106: {
                EventDispatcher manager = this.uploadManager;
                // Nothing is uploaded when there is no dispatcher or its config reports zero
                // events.
                if (manager == null || manager.configSync.getEventCount() == 0) {
                    break;
                }

                // All stored records go out as one batch, so a later 106 that finds the store
                // empty stops here.
                ArrayList<BaseEvent> events = this.uploadManager.obtainEventStore().loadAllRecords();
                if (events.isEmpty()) {
                    break;
                }

                try {
                    // The body holds a decoded constant pair, the AppLog header,
                    // NetworkUtils.pendingReport, the current time in seconds and the event array.
                    JSONObject body = new JSONObject();
                    body.put(StringDecoder.decode(new byte[]{}, 19), StringDecoder.decode(new byte[]{}, 20));
                    body.put(StringDecoder.decode(new byte[]{}, 30), AppLog.getHeader());
                    body.put(NativeStringDecoder.decodeString(new byte[]{}, 179), NetworkUtils.pendingReport);
                    body.put(StringDecoder.decode(new byte[]{}, 205), System.currentTimeMillis() / 1000L);
                    JSONArray array = new JSONArray();
                    for (BaseEvent baseEvent : events) {
                        array.put(baseEvent.toJson());
                    }
                    body.put(NativeStringDecoder.decodeString(new byte[]{}, 3), array);
                    byte[] data = DeviceInfoUtil.compressAndEncrypt(body.toString());
                    // The rows are removed before the request is sent. Any response other than 200
                    // writes the same records back, so the next 106 retries them.
                    this.uploadManager.obtainEventStore().deleteRows(events);
                    // store the events again when the upload fails
                    if (NetworkUtils.fetchSettings(new String[]{UploadUrls.onServer(this.uploadManager.config(), this.uploadManager.config().userAgent)}, data,
                            this.uploadManager.settingsStore) != 200) {
                        this.uploadManager.obtainEventStore().saveEvents(events);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                break;
        }
        return true;
    }

    /**
     * Does nothing without a dispatcher. Otherwise it names the record from a decoded prefix plus
     * the category, passes it to EventDispatcher2 and reportEvent, and stores it. It then
     * schedules an upload, so every queued event posts its own delayed 106.
     */
    public final void enqueueEvent(EventUploader.Event event) {
        EventDispatcher manager = this.uploadManager;
        if (manager == null) {
            return;
        }

        EventRecord record = new EventRecord(
                TextBuilder.create(StringDecoder.decode(new byte[]{}, 246)).append(event.category).toString(),
                event.payload.toString());
        ArrayList<BaseEvent> records = new ArrayList<>();
        EventDispatcher2.getInstance().onEventV3(record.name, ConfigUtils.parseObject(record.params));
        manager.reportEvent(record);
        records.add(record);
        manager.obtainEventStore().saveEvents(records);
        Message message = this.handler.obtainMessage(106);
        this.handler.sendMessageDelayed(message, 500L);
    }
    public EventUploader(EventDispatcher uploadManager) {
        this.uploadManager = uploadManager;
        // start() must come before getLooper(), so that the Handler is bound to the running
        // thread's looper.
        HandlerThread thread = new HandlerThread(NativeStringDecoder.decodeString(new byte[]{}, 129));
        thread.start();
        this.handler = new Handler(thread.getLooper(), this);
        this.eventCache = new HashMap<>();
        this.seenKeys = new HashSet<>();
    }

    /**
     * The code selects the handleMessage branch; unknown codes are ignored but still reported as
     * handled.
     */
    public final void sendMessage(int what, EventUploader.Event event) {
        Handler handler = this.handler;
        handler.sendMessage(handler.obtainMessage(what, event));
    }
}
