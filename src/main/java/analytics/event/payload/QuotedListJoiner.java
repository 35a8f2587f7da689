package analytics.event.payload;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.shaded.text.builder.StringAppender;
import app.tracking.event.TrackEventRecord;
import sdk.referrer.CheckUtil;

public final class QuotedListJoiner {

    /**
     * Joins the data of all non-null events as comma-separated, single-quoted values.
     *
     * @return the joined values, or null when there are none
     */
    public static String joinQuoted(List<TrackEventRecord> eventList) {
        List<String> quotedList = new ArrayList<>();
        for (TrackEventRecord entity : eventList) {
            if (CheckUtil.isNotNull(entity)) {
                // Wraps each value in single quotes with no escaping; for example, events "a",
                // null, "b" give 'a','b'.
                quotedList.add(
                        StringAppender.prefix("'")
                                .append(entity.eventData)
                                .append("'")
                                .toString()
                );
            }
        }

        // An empty list, or one holding only null events, returns null rather than an empty
        // string. A null list throws NullPointerException in the loop.
        if (quotedList.size() <= 0) {
            return null;
        }
        return TextUtils.join(",", quotedList);
    }
}
