/*
 * Holds the result of one HTTP call: status code, message, raw body bytes, duration and url,
 * exposed both as public fields and through getters and setters. Code starts at 500 and message
 * and url start as empty strings, so a response that is never filled in, such as the one
 * requestSafely returns on an exception, reads as a failure.
 */
package app.http;

import com.vg.nativecodec.NativeStringDecoder;

import util.format.StringBuilderHelper;
import util.strings.StringDecoder;

public class HttpResponse {

    public int code = 500;
    public String message = "";
    /**
     * Stays null until setBody is called.
     */
    public byte[] body;
    public long duration = 0;
    public String url = "";

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCode() {
        return code;
    }

    public long getDuration() {
        return duration;
    }

    public String getUrl() {
        return url;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public String getMessage() {
        return message;
    }

    public byte[] getBody() {
        return body;
    }

    @Override
    public String toString() {
        // Appends message, code and duration after decoded labels, then hands url, a quote and a
        // closing brace to the helper to finish the string.
        return StringBuilderHelper.finishWithString(new StringBuilder()
                .append(NativeStringDecoder.decodeString(new byte[]{}, 3)).append(message).append('\'')
                .append(NativeStringDecoder.decodeString(new byte[]{}, 131)).append(code)
                .append(StringDecoder.decode(new byte[]{}, 70)).append(duration)
                .append(StringDecoder.decode(new byte[]{}, 208)), url, '\'', '}');
    }
}
