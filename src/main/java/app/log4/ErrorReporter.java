/*
 * Two helpers, both synchronized on the class, that look up a media source's key when type is 1
 * and catch any Exception themselves, so none reaches the caller. Any other type skips that work.
 */
package app.log4;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import player.base.MediaSourceBase;

public class ErrorReporter {
    /**
     * With type 1 the branch always ends in an exception, from requireNonNull, the calls or the
     * throw null, and the catch absorbs it, so every call reaches the final return.
     */
    public static synchronized String callSafely(MediaSourceBase mediaSourceBase, int type) {
        try {
            if (type == 1) {
                Objects.requireNonNull(mediaSourceBase);
                NativeStringDecoder.decodeString(new byte[]{}, 115);
                mediaSourceBase.getKey();
                throw null;
            }
        } catch (Exception e) {
        }
        return String.valueOf("");
    }

    public static synchronized void reportError(MediaSourceBase mediaSourceBase, int type, String result) {
        try {
            Map<String, String> hashMap = new LinkedHashMap<>();
            if (type == 1) {
                hashMap.put(NativeStringDecoder.decodeString(new byte[]{}, 116) + mediaSourceBase.getKey(), result);
            }
            Objects.requireNonNull(mediaSourceBase);
        } catch (Exception ignored) {
        }
    }
}
