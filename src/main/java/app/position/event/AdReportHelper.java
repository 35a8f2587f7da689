/*
 * Turns an integer type code i, a second integer i2 and an optional FeedItem into text labels, and
 * sends one report event through EventBuilder. reportEvent is the entry point: it builds three
 * labels with getAdTypeLabel, getSubtypeLabel and getFormatName, then hands them to sendReport
 * together with the caller's strings and map. sendReport writes fixed fields, adds item fields
 * only when an item is given, and sends the event. getChannelName and getPositionLabel map the
 * same codes but are not called here. Every method is static and no state is shared.
 */
package app.position.event;

import androidx.annotation.Nullable;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.Map;

import app.feed.model.FeedItem;
import sdk.event.EventBuilder;
import app.util.text.codec.impl.StringDecoder;

/**
 * Maps feed item type codes to report labels and sends the report event.
 */
public class AdReportHelper {

    /**
     * Checks run in a fixed order: a hidden item wins over a pinned one, and both win over the
     * code i. i2 matters only for codes 3 and 12, split at i2 < 2. Example: a pinned, non-hidden
     * item with i = 4 gets the pinned label, not the code-4 label.
     */
    public static String getAdTypeLabel(FeedItem feedItem, int i, int i2) {
        // Fallback for any code not matched below, including 1 and 11, when the item is null or
        // neither hidden nor pinned.
        String str = NativeStringDecoder.decodeString(new byte[]{}, 192);
        if (feedItem != null && feedItem.hidden) {
            return NativeStringDecoder.decodeString(new byte[]{}, 178);
        }
        if (feedItem != null && feedItem.pinned) {
            return NativeStringDecoder.decodeString(new byte[]{}, 76);
        }
        if (i == 2) {
            return StringDecoder.decodeString(new byte[]{}, 220);
        }
        if (i == 3 || i == 12) {
            if (i2 < 2) {
                return StringDecoder.decodeString(new byte[]{}, 19);
            }
            return NativeStringDecoder.decodeString(new byte[]{}, 162);
        } else if (i == 4) {
            return NativeStringDecoder.decodeString(new byte[]{}, 125);
        } else {
            if (i == 5) {
                return StringDecoder.decodeString(new byte[]{}, 84);
            }
            // Code 13 shares this label with six other codes and, unlike 3 and 12, ignores i2.
            if (i == 13 || i == 8 || i == 7 || i == 6 || i == 9 || i == 10 || i == 14) {
                return NativeStringDecoder.decodeString(new byte[]{}, 71);
            }
            return str;
        }
    }

    public static void reportEvent(String str, @Nullable FeedItem feedItem, int i, String str2, int i2, Map<String, Object> map) {
        // Argument order must match sendReport: the type label becomes str3, the subtype str4 and
        // the format name str5.
        sendReport(str, feedItem, str2, getAdTypeLabel(feedItem, i, i2), getSubtypeLabel(i, i2), getFormatName(i), map);
    }

    public static void sendReport(String str, @Nullable FeedItem feedItem, String str2, String str3, String str4, String str5, Map<String, Object> map) {
        // A new builder per call, so no field carries over from one report to the next.
        EventBuilder eventBuilder = new EventBuilder(str, NativeStringDecoder.decodeString(new byte[]{}, 251), str2, map);
        eventBuilder.putString(NativeStringDecoder.decodeString(new byte[]{}, 103), str3);
        eventBuilder.putString(NativeStringDecoder.decodeString(new byte[]{}, 24), str4);
        // These two fields get the same values on every event, whatever the input.
        eventBuilder.putString(NativeStringDecoder.decodeString(new byte[]{}, 40), StringDecoder.decodeString(new byte[]{}, 154));
        eventBuilder.putString(StringDecoder.decodeString(new byte[]{}, 17), NativeStringDecoder.decodeString(new byte[]{}, 6));
        eventBuilder.putString(NativeStringDecoder.decodeString(new byte[]{}, 112), str5);
        // With a null item the event is still sent, only without these four item fields.
        if (feedItem != null) {
            eventBuilder.putLong(StringDecoder.decodeString(new byte[]{}, 167), feedItem.createdAt);
            eventBuilder.putLong(NativeStringDecoder.decodeString(new byte[]{}, 68), feedItem.timestamp);
            eventBuilder.putInt(StringDecoder.decodeString(new byte[]{}, 243), feedItem.rating);
            eventBuilder.putString(NativeStringDecoder.decodeString(new byte[]{}, 228), feedItem.description);
        }
        eventBuilder.send();
    }
    /**
     * Any code other than 3, 12 or 13 yields an empty string, so the subtype field is then sent
     * empty.
     */
    public static String getSubtypeLabel(int i, int i2) {
        if (i != 3 && i != 12 && i != 13) {
            return "";
        }
        if (i2 < 2) {
            return StringDecoder.decodeString(new byte[]{}, 196);
        }
        return NativeStringDecoder.decodeString(new byte[]{}, 111);
    }
    /**
     * Codes 5, 1, 2 and 11 fall through to the default. Example: i = 5 returns the default here,
     * though getAdTypeLabel gives code 5 its own label.
     */
    public static String getFormatName(int i) {
        String str = StringDecoder.decodeString(new byte[]{}, 18);
        if (i == 3 || i == 12 || i == 13) {
            return StringDecoder.decodeString(new byte[]{}, 135);
        }
        if (i == 4) {
            return StringDecoder.decodeString(new byte[]{}, 102);
        }
        if (i == 6) {
            return StringDecoder.decodeString(new byte[]{}, 68);
        }
        if (i == 7) {
            return StringDecoder.decodeString(new byte[]{}, 165);
        }
        if (i == 8) {
            return NativeStringDecoder.decodeString(new byte[]{}, 155);
        }
        if (i == 9) {
            return NativeStringDecoder.decodeString(new byte[]{}, 243);
        }
        if (i == 10) {
            return NativeStringDecoder.decodeString(new byte[]{}, 230);
        }
        if (i == 14) {
            return StringDecoder.decodeString(new byte[]{}, 8);
        }
        return str;
    }
    /**
     * Only codes 1 and 11 give a non-empty result. Code 1 makes the same decoder call as
     * getFormatName does for codes 3, 12 and 13.
     */
    public static String getChannelName(int i) {
        if (i == 1) {
            return StringDecoder.decodeString(new byte[]{}, 135);
        }
        if (i == 11) {
            return NativeStringDecoder.decodeString(new byte[]{}, 176);
        }
        return "";
    }
    public static String getPositionLabel(int i, int i2) {
        String str = StringDecoder.decodeString(new byte[]{}, 178);
        if (i == 1 || i == 11) {
            return StringDecoder.decodeString(new byte[]{}, 84);
        }
        if (i == 2) {
            return NativeStringDecoder.decodeString(new byte[]{}, 191);
        }
        // Codes 3 and 12 split three ways on i2: below 2, 2 through 15, and 16 or more. Example: i
        // = 12, i2 = 16 takes the last branch.
        if (i == 3 || i == 12) {
            if (i2 < 2) {
                return NativeStringDecoder.decodeString(new byte[]{}, 216);
            }
            return i2 < 16 ? NativeStringDecoder.decodeString(new byte[]{}, 158) : NativeStringDecoder.decodeString(new byte[]{}, 90);
        } else if (i == 4) {
            return StringDecoder.decodeString(new byte[]{}, 124);
        } else {
            if (i == 5) {
                return NativeStringDecoder.decodeString(new byte[]{}, 29);
            }
            if (i == 13 || i == 8 || i == 7 || i == 6 || i == 9 || i == 10 || i == 14) {
                return StringDecoder.decodeString(new byte[]{}, 14);
            }
            return str;
        }
    }
}
