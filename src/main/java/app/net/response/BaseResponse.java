/*
 * Holds one parsed server reply: a status code, name, message, typed data and optional paging.
 * parseJson fills these fields from a JSON object. It sends the code through setCode, which may
 * start a report using the shared counters in FlagHolder before it stores the code. Subclasses fix
 * the data type and add their own fields.
 */
package app.net.response;

import androidx.annotation.NonNull;

import app.bitmap.util.JsonHelper;
import app.callbacks.FlagHolder;
import app.callbacks.FlagResetCallback;
import app.callbacks.ReportClient;
import app.codec.StringDecoder;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class BaseResponse<T> {
    /**
     * The code is -1 until one is set, and only 0 counts as success.
     */
    public int code = -1;
    public String name;
    public String message;
    public T data;
    public Paging paging;

    public boolean isSuccess() {
        return code == 0;
    }

    @NonNull
    public Paging getPaging() {
        // Never returns null. When no paging was parsed, a fresh Paging with default fields is
        // returned, but it is not stored in the field.
        return paging != null ? paging : new Paging();
    }

    public void setCode(int code) {
        // TokenResponse instances skip the report check and only store the code.
        if (!(this instanceof TokenResponse)) {
            AtomicInteger counter = FlagHolder.counter;
            // A code of 1 sends a report unless one is already pending
            if (code == 1 && !FlagHolder.pending.get() && FlagHolder.counter.get() <= 9) {
                // Counter and pending are updated before the send. The counter caps the total:
                // when it reaches 10 the <= 9 check fails, and no further reports are sent.
                FlagHolder.counter.incrementAndGet();
                FlagHolder.pending.set(true);
                ReportClient.getInstance().sendInitReport(new FlagResetCallback());
            }
        }
        this.code = code;
    }

    public void parseJson(JSONObject json) {
        // A null object leaves every field unchanged, so code keeps its earlier value, which is -1
        // on a fresh instance.
        if (json == null) {
            return;
        }
        // Going through setCode, rather than assigning code directly, lets a parsed code of 1
        // trigger the report.
        setCode(JsonHelper.getInt(json, StringDecoder.decodeString(new byte[0], 212)));
        name = JsonHelper.getString(json, NativeStringDecoder.decodeString(new byte[0], 69));
        message = JsonHelper.getString(json, StringDecoder.decodeString(new byte[0], 30));
        JSONObject pagingJson = JsonHelper.getJSONObject(json, NativeStringDecoder.decodeString(new byte[0], 89));
        // Paging is replaced only when the nested object is present; otherwise any earlier paging
        // value stays.
        if (pagingJson != null) {
            Paging parsed = new Paging();
            // A missing page or pageSize gives -1, which matches the Paging defaults. A missing
            // count gives 0.
            parsed.page = JsonHelper.getInt(pagingJson, NativeStringDecoder.decodeString(new byte[0], 17), -1);
            parsed.pageSize = JsonHelper.getInt(pagingJson, StringDecoder.decodeString(new byte[0], 40), -1);
            parsed.cursor = JsonHelper.getString(pagingJson, NativeStringDecoder.decodeString(new byte[0], 56), null);
            JsonHelper.getString(pagingJson, StringDecoder.decodeString(new byte[0], 204), null);
            JsonHelper.getString(pagingJson, StringDecoder.decodeString(new byte[0], 245), null);
            parsed.count = JsonHelper.getInt(pagingJson, StringDecoder.decodeString(new byte[0], 104), 0);
            paging = parsed;
        }
    }

    /**
     * page and pageSize start at -1, the same value parseJson uses when those keys are missing.
     */
    public static class Paging {
        public int page = -1;
        public int pageSize = -1;
        public String cursor;
        public int count;
        public int type;
    }
}
