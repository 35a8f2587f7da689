// Stand-in for the Umeng analytics SDK's MobclickAgent (com.umeng.analytics): events are kept in the
// order they are sent, in place of the SDK's upload.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    public enum PageMode {
        AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL
    }

    /** The events sent, each as its id and its values. */
    public static final List<Map.Entry<String, Map<String, Object>>> sentEvents = new ArrayList<>();
    private static PageMode pageMode = PageMode.AUTO;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onEvent(Context context, String eventId) {
        onEventObject(context, eventId, new HashMap<String, Object>());
    }

    public static synchronized void onEventObject(Context context, String eventId, Map<String, Object> values) {
        sentEvents.add(new java.util.AbstractMap.SimpleEntry<String, Map<String, Object>>(eventId, new HashMap<String, Object>(values)));
    }
}
