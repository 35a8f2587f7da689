/*
 * Sends analytics events through EventBuilder, with one method per kind of event. Each method
 * builds an event from the info's tag, a decoded string, the info's screen and its extras. It then
 * adds the action under a decoded key, puts any values specific to that method, sends the event,
 * and writes a debug line. Every method except logDetail first returns early when
 * AdFactoryProvider reports no SDK. getTag, getScreen and getAction turn a null info into an empty
 * string. One lazily created shared instance holds isFirstRun, which is the only state that
 * changes between calls.
 */
package app.ad.loader;

import com.vg.nativecodec.NativeStringDecoder;

import sdk.event.EventBuilder;
import app.feed.model.FeedItem;
import app.bitmap.util.LogUtils;
import app.common.text.StringDecoder;

public class EventTracker {
    /**
     * volatile makes sure a thread that reads a non-null instance sees it fully constructed, which
     * the double-checked locking in getInstance relies on.
     */
    public static volatile EventTracker instance;
    /**
     * Starts true and is cleared by the first logFirstRun call that gets past the SDK check.
     * Nothing in this class sets it back to true.
     */
    public boolean isFirstRun = true;

    public static EventTracker getInstance() {
        // The unsynchronized check skips locking once the instance exists. The check inside the
        // lock stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (EventTracker.class) {
                if (instance == null) {
                    instance = new EventTracker();
                }
            }
        }
        return instance;
    }

    public void logInstall(EventInfo info) {
        // With no SDK available, nothing is built, sent or logged.
        if (!AdFactoryProvider.hasAnySdk()) return;

        // For a null info the tag and screen become empty strings and the extras are passed as
        // null.
        EventBuilder builder = new EventBuilder(getTag(info), NativeStringDecoder.decodeString(new byte[]{}, 26), getScreen(info), info == null ? null : info.extras);
        builder.putString(StringDecoder.decodeString(new byte[]{}, 27), getAction(info));
        builder.send();
        LogUtils.logDebugDefault(StringDecoder.decodeString(new byte[]{}, 175) + getAction(info));
    }

    public void logCount(EventInfo info, int count) {
        if (!AdFactoryProvider.hasAnySdk()) return;

        EventBuilder builder = new EventBuilder(getTag(info), StringDecoder.decodeString(new byte[]{}, 163), getScreen(info), info == null ? null : info.extras);
        builder.putString(NativeStringDecoder.decodeString(new byte[]{}, 240), getAction(info));
        // The count argument is sent here; the info's own count field is not read.
        builder.putInt(StringDecoder.decodeString(new byte[]{}, 146), count);
        builder.send();
        LogUtils.logDebugDefault(StringDecoder.decodeString(new byte[]{}, 241) + getTag(info) + NativeStringDecoder.decodeString(new byte[]{}, 51) + getAction(info));
    }

    public final String getTag(EventInfo info) {
        // Returns an empty string only when info is null. A non-null info whose tag was never set
        // returns null.
        return info == null ? "" : info.tag;
    }

    public void logMetrics(EventInfo info, int timeToMetadata, int firstFrameRendered, int audioReady, int videoReady) {
        if (!AdFactoryProvider.hasAnySdk()) return;

        EventBuilder builder = new EventBuilder(getTag(info), NativeStringDecoder.decodeString(new byte[]{}, 46), getScreen(info), info == null ? null : info.extras);
        builder.putString(NativeStringDecoder.decodeString(new byte[]{}, 187), getAction(info));
        // The four timing values are put as ints in the order of the parameters, each under its
        // own decoded key.
        builder.putInt(NativeStringDecoder.decodeString(new byte[]{}, 34), timeToMetadata);
        builder.putInt(NativeStringDecoder.decodeString(new byte[]{}, 150), firstFrameRendered);
        builder.putInt(StringDecoder.decodeString(new byte[]{}, 57), audioReady);
        builder.putInt(NativeStringDecoder.decodeString(new byte[]{}, 32), videoReady);
        builder.send();
        LogUtils.logDebugDefault(NativeStringDecoder.decodeString(new byte[]{}, 253) + getTag(info) + StringDecoder.decodeString(new byte[]{}, 187) + getAction(info));
    }

    public void logAction(EventInfo info) {
        if (!AdFactoryProvider.hasAnySdk()) return;

        EventBuilder builder = new EventBuilder(getTag(info), NativeStringDecoder.decodeString(new byte[]{}, 245), getScreen(info), info == null ? null : info.extras);
        builder.putString(NativeStringDecoder.decodeString(new byte[]{}, 0), getAction(info));
        builder.send();
        // The debug line reads info.action directly instead of going through getAction, so info
        // must not be null when an SDK is present.
        LogUtils.logDebugDefault(NativeStringDecoder.decodeString(new byte[]{}, 141) + info.action);
    }

    public void logWithLabel(EventInfo info, int value, String label) {
        if (!AdFactoryProvider.hasAnySdk()) return;

        EventBuilder builder = new EventBuilder(getTag(info), StringDecoder.decodeString(new byte[]{}, 199), getScreen(info), info == null ? null : info.extras);
        builder.putString(StringDecoder.decodeString(new byte[]{}, 66), getAction(info));
        // The int value is widened to long by putLong; its numeric value does not change.
        builder.putLong(NativeStringDecoder.decodeString(new byte[]{}, 84), value);
        // The label is passed through as given, including null.
        builder.putString(NativeStringDecoder.decodeString(new byte[]{}, 28), label);
        builder.send();
        LogUtils.logDebugDefault(NativeStringDecoder.decodeString(new byte[]{}, 175) + getTag(info) + StringDecoder.decodeString(new byte[]{}, 249) + getAction(info));
    }

    public final String getScreen(EventInfo info) {
        // Same null handling as getTag: empty only for a null info, otherwise the field as it
        // stands.
        return info == null ? "" : info.screen;
    }

    public void logOpen(EventInfo info) {
        if (!AdFactoryProvider.hasAnySdk()) return;

        EventBuilder builder = new EventBuilder(getTag(info), NativeStringDecoder.decodeString(new byte[]{}, 13), getScreen(info), info == null ? null : info.extras);
        builder.putString(NativeStringDecoder.decodeString(new byte[]{}, 99), getAction(info));
        builder.send();
        LogUtils.logDebugDefault(NativeStringDecoder.decodeString(new byte[]{}, 74) + getAction(info));
    }

    public void logClose(EventInfo info) {
        if (!AdFactoryProvider.hasAnySdk()) return;

        EventBuilder builder = new EventBuilder(getTag(info), StringDecoder.decodeString(new byte[]{}, 81), getScreen(info), info == null ? null : info.extras);
        builder.putString(StringDecoder.decodeString(new byte[]{}, 72), getAction(info));
        builder.send();
        LogUtils.logDebugDefault(NativeStringDecoder.decodeString(new byte[]{}, 167) + getAction(info));
    }

    public void logError(EventInfo info) {
        if (!AdFactoryProvider.hasAnySdk()) return;

        EventBuilder builder = new EventBuilder(getTag(info), StringDecoder.decodeString(new byte[]{}, 114), getScreen(info), info == null ? null : info.extras);
        builder.putString(StringDecoder.decodeString(new byte[]{}, 218), getAction(info));
        builder.send();
        LogUtils.logDebugDefault(StringDecoder.decodeString(new byte[]{}, 49) + getAction(info));
    }

    public void logClick(EventInfo info) {
        if (!AdFactoryProvider.hasAnySdk()) return;

        EventBuilder builder = new EventBuilder(getTag(info), NativeStringDecoder.decodeString(new byte[]{}, 224), getScreen(info), info == null ? null : info.extras);
        builder.putString(NativeStringDecoder.decodeString(new byte[]{}, 117), getAction(info));
        builder.send();
        LogUtils.logDebugDefault(StringDecoder.decodeString(new byte[]{}, 137) + getAction(info));
    }

    public final String getAction(EventInfo info) {
        // Same null handling as getTag and getScreen.
        return info == null ? "" : info.action;
    }

    // Sent regardless of whether any SDK is available
    public void logDetail(EventInfo info, FeedItem item) {
        // No SDK check here, so this event is built and sent even when hasAnySdk would return
        // false.
        EventBuilder builder = new EventBuilder(getTag(info), StringDecoder.decodeString(new byte[]{}, 253), getScreen(info), info == null ? null : info.extras);
        builder.putString(StringDecoder.decodeString(new byte[]{}, 182), getAction(info));
        // Each FeedItem field becomes an empty string only when item is null. A null field on a
        // non-null item is passed through unchanged.
        builder.putString(NativeStringDecoder.decodeString(new byte[]{}, 234), item == null ? "" : item.category);
        builder.putString(StringDecoder.decodeString(new byte[]{}, 195), item == null ? "" : item.source);
        builder.putString(StringDecoder.decodeString(new byte[]{}, 55), item == null ? "" : item.language);
        builder.send();
        // Like logAction, the debug line reads info.action directly, so info must not be null.
        LogUtils.logDebugDefault(StringDecoder.decodeString(new byte[]{}, 228) + info.action);
    }

    public void logFirstRun(EventInfo info) {
        if (!AdFactoryProvider.hasAnySdk()) return;

        EventBuilder builder = new EventBuilder(getTag(info), NativeStringDecoder.decodeString(new byte[]{}, 209), getScreen(info), info == null ? null : info.extras);
        builder.putString(NativeStringDecoder.decodeString(new byte[]{}, 218), getAction(info));
        // 1 only for the first report after startup, 0 afterwards
        builder.putInt(NativeStringDecoder.decodeString(new byte[]{}, 104), isFirstRun ? 1 : 0);
        builder.send();
        // The flag is cleared only after the event is sent. The first call after startup sends 1,
        // and every later call on this instance sends 0.
        if (isFirstRun) {
            isFirstRun = false;
        }
        LogUtils.logDebugDefault(StringDecoder.decodeString(new byte[]{}, 111) + getTag(info) + StringDecoder.decodeString(new byte[]{}, 213) + getAction(info));
    }
}
