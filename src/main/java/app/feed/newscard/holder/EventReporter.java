/*
 * Holds a content id and extra fields, and sends one analytics event through EventBuilder whose
 * keys come from the string decoders. resolveUrl picks one of three decoded strings based on a
 * flag and a comparison. normalizeScheme is resolveUrl with the flag false, and its result fills
 * one event field.
 */
package app.feed.newscard.holder;

import com.vg.nativecodec.NativeStringDecoder;

import app.common.text.codec.StringDecoder;
import sdk.event.EventBuilder;

import java.util.Map;

public class EventReporter {
    public String contentId;
    public Map<String, Object> extras;

    public EventReporter(String contentId, Map<String, Object> extras) {
        this.contentId = contentId;
        this.extras = extras;
    }

    public static String normalizeScheme(String value) {
        return resolveUrl(value, false);
    }

    /**
     * The flag decides first: true gives the alternate string. Otherwise a value equal to the
     * decoded reference string keeps the default, and any other value gets the third string.
     */
    public static String resolveUrl(String value, boolean alternate) {
        String result = StringDecoder.decodeString(new byte[]{}, 20);
        if (alternate) {
            result = NativeStringDecoder.decodeString(new byte[]{}, 241);
        } else if (!NativeStringDecoder.decodeString(new byte[]{}, 154).equals(value)) {
            result = NativeStringDecoder.decodeString(new byte[]{}, 242);
        }

        return result;
    }

    public void reportEvent(long number, int first, int second, int third, String scene) {
        EventBuilder builder = new EventBuilder(this.contentId,
                NativeStringDecoder.decodeString(new byte[]{}, 234), scene, this.extras);
        builder.putString(StringDecoder.decodeString(new byte[]{}, 125), this.contentId);
        builder.putString(StringDecoder.decodeString(new byte[]{}, 212), normalizeScheme(this.contentId));
        builder.putLong(StringDecoder.decodeString(new byte[]{}, 246), number);
        // Here the int first is widened to a long, while second and third stay ints.
        builder.putLong(NativeStringDecoder.decodeString(new byte[]{}, 223), first);
        builder.putInt(NativeStringDecoder.decodeString(new byte[]{}, 124), second);
        builder.putInt(StringDecoder.decodeString(new byte[]{}, 233), third);
        builder.send();
    }
}
