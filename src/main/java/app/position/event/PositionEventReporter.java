/*
 * Reports show and click events for a content component placed at a named position. Each of the
 * two static methods turns the position name into an index and picks a tag string for that index.
 * It then builds an EventBuilder from an event code, an event name, the media and the custom
 * parameters. It adds the tag, two constant key-value pairs, the component's position and, when a
 * feed item is given, its creation time, and then sends the event. The methods share no state, so
 * they can be called in any order, and each call builds and sends one event of its own.
 */
package app.position.event;

import com.bytedance.sdk.dp.DPComponentPosition;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.Map;

import sdk.event.EventBuilder;
import app.feed.model.FeedItem;
import app.util.codec.text.decode.StringDecoder;

/**
 * 位置相关事件上报
 */
public class PositionEventReporter {

    /**
     * Sends one show event. position and componentPosition must be non-null because hashCode() and
     * getPosition() are called on them, but feedItem may be null.
     */
    public static void reportShowEvent(String position, DPComponentPosition componentPosition, String media,
                                       FeedItem feedItem, Map<String, Object> customParams) {
        // Map the position name to an index by hash first, then by exact match
        int index;
        // The hash only narrows the choice to one case. The equals check inside that case rejects
        // a different string that happens to share the hash, and any name that matches none of the
        // eight known strings leaves index at -1.
        switch (position.hashCode()) {
            case -942493981:
                // For example, a position with hash -942493981 whose text differs from this
                // decoded string skips index 6 and gets -1 on the next lines.
                if (position.equals(StringDecoder.decode(new byte[]{}, 142))) {
                    index = 6;
                    break;
                }
                index = -1;
                break;
            case -499681424:
                if (position.equals(StringDecoder.decode(new byte[]{}, 27))) {
                    index = 0;
                    break;
                }
                index = -1;
                break;
            case -481579824:
                if (position.equals(StringDecoder.decode(new byte[]{}, 43))) {
                    index = 2;
                    break;
                }
                index = -1;
                break;
            case -259402329:
                if (position.equals(StringDecoder.decode(new byte[]{}, 74))) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            case -166536575:
                if (position.equals(NativeStringDecoder.decodeString(new byte[]{}, 139))) {
                    index = 7;
                    break;
                }
                index = -1;
                break;
            case 482562871:
                if (position.equals(StringDecoder.decode(new byte[]{}, 54))) {
                    index = 4;
                    break;
                }
                index = -1;
                break;
            case 1096507251:
                if (position.equals(StringDecoder.decode(new byte[]{}, 123))) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case 1333280909:
                if (position.equals(StringDecoder.decode(new byte[]{}, 28))) {
                    index = 5;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }
        String tag;
        // The index selects the tag. Indices 1 and 3 both use StringDecoder.decode with argument
        // 41, so those two positions get the same tag. An unmatched position gets a null tag,
        // which is still passed to putString below.
        switch (index) {
            case 0:
                tag = StringDecoder.decode(new byte[]{}, 181);
                break;
            case 1:
                tag = StringDecoder.decode(new byte[]{}, 41);
                break;
            case 2:
                tag = NativeStringDecoder.decodeString(new byte[]{}, 128);
                break;
            case 3:
                tag = StringDecoder.decode(new byte[]{}, 41);
                break;
            case 4:
                tag = NativeStringDecoder.decodeString(new byte[]{}, 52);
                break;
            case 5:
                tag = NativeStringDecoder.decodeString(new byte[]{}, 170);
                break;
            case 6:
                tag = NativeStringDecoder.decodeString(new byte[]{}, 65);
                break;
            case 7:
                tag = StringDecoder.decode(new byte[]{}, 143);
                break;
            default:
                tag = null;
                break;
        }

        // The event code and name are the same on every call. Only the tag, the component position
        // and the creation time vary from one show event to the next.
        String eventCode = NativeStringDecoder.decodeString(new byte[]{}, 240);
        String eventName = NativeStringDecoder.decodeString(new byte[]{}, 110);
        // media and customParams go straight into the builder; this method neither reads nor
        // changes them.
        EventBuilder eventBuilder = new EventBuilder(eventCode, eventName, media, customParams);
        eventBuilder.putString(NativeStringDecoder.decodeString(new byte[]{}, 160), tag);
        // Both the key and the value are constant strings, so every show event carries this pair,
        // and the pair on the next line as well.
        eventBuilder.putString(NativeStringDecoder.decodeString(new byte[]{}, 255), NativeStringDecoder.decodeString(new byte[]{}, 37));
        eventBuilder.putString(NativeStringDecoder.decodeString(new byte[]{}, 129), StringDecoder.decode(new byte[]{}, 251));
        // This is the component's own position from the SDK object, which is separate from the
        // position name used to choose the tag.
        eventBuilder.putString(StringDecoder.decode(new byte[]{}, 180), componentPosition.getPosition());
        // With no feed item, the creation-time field is left out rather than sent as zero.
        if (feedItem != null) {
            eventBuilder.putLong(NativeStringDecoder.decodeString(new byte[]{}, 161), feedItem.createdAt);
        }
        // Nothing goes out until send() is called, and the builder is a local that is dropped once
        // this method returns.
        eventBuilder.send();
    }

    /**
     * Works like reportShowEvent, with the same hash cases and index numbers but its own event
     * code, name, keys and tag strings. Adding or changing a position therefore needs matching
     * edits in both methods.
     */
    public static void reportClickEvent(String position, DPComponentPosition componentPosition, String media,
                                        FeedItem feedItem, Map<String, Object> customParams) {
        // Map the position name to an index by hash first, then by exact match
        int index;
        // The hash constants here are the same as in reportShowEvent, but each case compares
        // against a string from a different decode call than the matching show case.
        switch (position.hashCode()) {
            case -942493981:
                if (position.equals(StringDecoder.decode(new byte[]{}, 124))) {
                    index = 6;
                    break;
                }
                index = -1;
                break;
            case -499681424:
                if (position.equals(StringDecoder.decode(new byte[]{}, 162))) {
                    index = 0;
                    break;
                }
                index = -1;
                break;
            case -481579824:
                if (position.equals(StringDecoder.decode(new byte[]{}, 84))) {
                    index = 2;
                    break;
                }
                index = -1;
                break;
            case -259402329:
                if (position.equals(StringDecoder.decode(new byte[]{}, 41))) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            case -166536575:
                if (position.equals(NativeStringDecoder.decodeString(new byte[]{}, 250))) {
                    index = 7;
                    break;
                }
                index = -1;
                break;
            case 482562871:
                if (position.equals(NativeStringDecoder.decodeString(new byte[]{}, 33))) {
                    index = 4;
                    break;
                }
                index = -1;
                break;
            case 1096507251:
                if (position.equals(NativeStringDecoder.decodeString(new byte[]{}, 111))) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case 1333280909:
                if (position.equals(StringDecoder.decode(new byte[]{}, 144))) {
                    index = 5;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }
        String tag;
        // Follows the same index-to-tag scheme as the show path, so index -1 leaves the tag null.
        switch (index) {
            case 0:
                tag = NativeStringDecoder.decodeString(new byte[]{}, 250);
                break;
            case 1:
                tag = NativeStringDecoder.decodeString(new byte[]{}, 185);
                break;
            case 2:
                tag = NativeStringDecoder.decodeString(new byte[]{}, 110);
                break;
            case 3:
                tag = StringDecoder.decode(new byte[]{}, 71);
                break;
            case 4:
                tag = StringDecoder.decode(new byte[]{}, 229);
                break;
            case 5:
                tag = NativeStringDecoder.decodeString(new byte[]{}, 142);
                break;
            case 6:
                tag = NativeStringDecoder.decodeString(new byte[]{}, 55);
                break;
            case 7:
                tag = NativeStringDecoder.decodeString(new byte[]{}, 6);
                break;
            default:
                tag = null;
                break;
        }

        // Here the event code comes from StringDecoder, while the show method takes its code from
        // NativeStringDecoder.
        String eventCode = StringDecoder.decode(new byte[]{}, 104);
        String eventName = NativeStringDecoder.decodeString(new byte[]{}, 169);
        EventBuilder eventBuilder = new EventBuilder(eventCode, eventName, media, customParams);
        eventBuilder.putString(NativeStringDecoder.decodeString(new byte[]{}, 5), tag);
        eventBuilder.putString(StringDecoder.decode(new byte[]{}, 77), NativeStringDecoder.decodeString(new byte[]{}, 6));
        eventBuilder.putString(StringDecoder.decode(new byte[]{}, 199), StringDecoder.decode(new byte[]{}, 166));
        eventBuilder.putString(StringDecoder.decode(new byte[]{}, 115), componentPosition.getPosition());
        // As with show events, the creation time is added only when a feed item is present.
        if (feedItem != null) {
            eventBuilder.putLong(NativeStringDecoder.decodeString(new byte[]{}, 28), feedItem.createdAt);
        }
        // Sends the click event that was built above.
        eventBuilder.send();
    }
}
