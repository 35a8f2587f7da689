/*
 * Uploads a JSON payload with selected AppLog header fields, throttled separately for each mode.
 * Unless forced, report first requires the mode's last successful send to be over 60000 ms ago and
 * the payload's string hash to differ from the last one sent. It then needs AppLog's did and aid
 * plus the dispatcher's app key, builds a wrapper object, and runs an UploadTask2 either through
 * the given handler or on the calling thread. The shared static arrays are indexed by mode and are
 * updated only when an upload succeeds.
 */
package app.log.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.vg.nativecodec.NativeStringDecoder;

import app.tracking.callback.marker.Marker;
import app.util.codec.strings.decode.StringDecoder;
import app.util.text.format.StringAppender;

import org.json.JSONException;
import org.json.JSONObject;

public class HeaderUploader {
    public static final String[] EMPTY_NAMES = {};
    public static final String[] EMPTY_VALUES = {};
    /**
     * Indexed by mode, so mode must be 0 or 1; holds the hash of the payload string last uploaded
     * successfully.
     */
    public static final int[] lastPayloadHashes = {-1, -1};
    /**
     * Starting at -1 means the first interval check passes, since the current time minus -1
     * exceeds 60000.
     */
    public static final long[] lastSendTimes = {-1L, -1L};

    public static void report(EventDispatcher appLogInstance, int mode, final JSONObject payload, final Marker callback, Handler handler, boolean force) {
        final int index = mode;
        boolean json;
        if (!force) {
            // Sends are throttled to one per minute per mode unless forced.
            boolean intervalOk = System.currentTimeMillis() - lastSendTimes[index] > 60000L;
            // A payload equal to the last one sent gives the same hash, so json becomes false and
            // nothing is uploaded.
            json = payload != null && lastPayloadHashes[index] != payload.toString().hashCode();
            StringBuilder sb = new StringBuilder();
            byte[] keyBytes = new byte[]{};
            StringAppender.appendIndex(keyBytes, 52, sb, index);
            StringAppender.appendFlag(keyBytes, 36, sb, intervalOk);
            sb.append(StringDecoder.decode(keyBytes, 185));
            sb.append(json);
            final String literal = sb.toString();
            Logger2.log(literal, null);
            // Only the time check fails the call, with code 4; a duplicate payload within an open
            // interval falls through to the success branch at the end.
            if (!intervalOk) {
                if (callback != null) {
                    callback.onFailure(4);
                }
                return;
            }
        } else {
            // Forced sends skip both the interval and the duplicate check.
            json = true;
        }
        if (json) {
            Context ctx = AppLog.getContext();
            String did = AppLog.getDid();
            String aid = AppLog.getAid();
            String appKey = appLogInstance.config().appKey;
            // Any missing identifier fails with code 3 before anything is built.
            if (TextUtils.isEmpty(did) || TextUtils.isEmpty(aid) || TextUtils.isEmpty(appKey)) {
                if (callback != null) {
                    callback.onFailure(3);
                }
                return;
            }
            String plainString = StringAppender.join(appKey, String.format(NativeStringDecoder.decodeString(new byte[]{}, 222), aid, EMPTY_VALUES[index]));
            JSONObject wrapper = new JSONObject();
            String nativeLiteral = NativeStringDecoder.decodeString(new byte[]{}, 60);
            try {
                JSONObject header = AppLog.getHeader();
                JSONObject headerCopy;
                // If copying the header fails, an empty object is used so that the wrapper still
                // gets this entry.
                try {
                    headerCopy = new JSONObject(header, EMPTY_NAMES);
                    String nativeLiteral2 = NativeStringDecoder.decodeString(new byte[]{}, 73);
                    headerCopy.put(nativeLiteral2, header.opt(StringDecoder.decode(new byte[]{}, 181)).toString());
                    headerCopy.put(StringDecoder.decode(new byte[]{}, 168), header.opt(StringDecoder.decode(new byte[]{}, 245)).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    headerCopy = new JSONObject();
                }
                // Any JSONException in this outer block is only printed, and the upload goes ahead
                // with whatever keys were already put.
                wrapper.put(nativeLiteral, headerCopy);
                wrapper.put(StringDecoder.decode(new byte[]{}, 198), payload);
                String extraKey = StringDecoder.decode(new byte[]{}, 137);
                JSONObject extraHeader = AppLog.getHeader();
                JSONObject extra = new JSONObject();
                extra.put(StringDecoder.decode(new byte[]{}, 60), extraHeader.opt(StringDecoder.decode(new byte[]{}, 177)));
                extra.put(StringDecoder.decode(new byte[]{}, 239), extraHeader.opt(NativeStringDecoder.decodeString(new byte[]{}, 132)));
                extra.put(StringDecoder.decode(new byte[]{}, 218), extraHeader.opt(NativeStringDecoder.decodeString(new byte[]{}, 128)));
                wrapper.put(extraKey, extra);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final String json2 = wrapper.toString();
            final Marker outer = callback;
            final JSONObject payloadFinal = payload;
            // The wrapping callback records the hash and the time only on success, so a failed
            // upload starts no 60-second window and can be retried at once.
            Marker callback2 = new Marker() {
                @Override
                public void onSuccess() {
                    lastPayloadHashes[index] = payloadFinal.toString().hashCode();
                    lastSendTimes[index] = System.currentTimeMillis();
                    if (outer != null) {
                        outer.onSuccess();
                    }
                }

                @Override
                public void onFailure(int e) {
                    if (outer != null) {
                        outer.onFailure(e);
                    }
                }
            };
            final UploadTask2 task = new UploadTask2(plainString, aid, json2, callback2, ctx);
            // With a handler, the task runs on that handler's thread; otherwise it runs
            // synchronously on the caller's thread.
            if (handler != null) {
                handler.post(task);
            } else if (Looper.myLooper() == Looper.getMainLooper()) {
                // Running on the main looper still executes the task inline, after a log message.
                String err = NativeStringDecoder.decodeString(new byte[]{}, 218);
                Logger2.log(err, null);
                task.run();
            } else {
                task.run();
            }
        } else if (callback != null) {
            // An unchanged payload inside an open interval reports success without sending
            // anything.
            callback.onSuccess();
        }
    }
}
