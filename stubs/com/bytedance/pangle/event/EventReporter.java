// Stand-in for the Pangle plugin framework event reporter (com.bytedance.pangle.event.EventReporter): keeps the events it is given.
package com.bytedance.pangle.event;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * report only appends each call's four arguments to events; nothing is sent.
 */
public final class EventReporter {
    public static final String ZIP_ALIGN_EVENT = "zip_align";

    private static final EventReporter INSTANCE = new EventReporter();

    public final List<Object[]> events = new ArrayList<>();

    public static final class ResultCode {
        public static final int STAGE_ONE_SUCCESS = 11000;
        public static final int STAGE_ONE_FAILURE = 12000;
        public static final int STAGE_TWO_SUCCESS = 21000;
        public static final int STAGE_TWO_FAILURE = 22000;
    }

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void report(String event, JSONObject category, JSONObject metric, JSONObject extra) {
        events.add(new Object[]{event, category, metric, extra});
    }
}
