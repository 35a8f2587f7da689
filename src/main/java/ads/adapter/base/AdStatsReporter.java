/*
 * Counts ad events in memory per event name and placement, and logs each new total at debug level.
 * Each on* method names one event and passes the request's placement, except onLoadEnd, which
 * passes a type. getCount reads a total back, 0 when none.
 */
package ads.adapter.base;

import java.util.concurrent.ConcurrentHashMap;

/** Counts the mediation's ad events per event and placement, and logs them. */
public final class AdStatsReporter {
    private static final AdStatsReporter INSTANCE = new AdStatsReporter();
    private final ConcurrentHashMap<String, Integer> counts = new ConcurrentHashMap<>();

    public static AdStatsReporter getInstance() {
        return INSTANCE;
    }

    private void count(String event, String placement, String detail) {
        String key = event + ":" + placement;
        // merge adds atomically, so concurrent events on one key lose no count; for example, two
        // loaded events for placement home log loaded:home #1 and then #2.
        int count = counts.merge(key, 1, Integer::sum);
        AdLog.d("AdStatsReporter", key + " #" + count + (detail == null ? "" : " " + detail));
    }

    public int getCount(String event, String placement) {
        Integer count = counts.get(event + ":" + placement);
        return count == null ? 0 : count;
    }

    public void onLoaded(AdRequest item) {
        count("loaded", item.getPlacement(), null);
    }

    public void onLoadEnd(String type) {
        count("load_end", type, null);
    }

    /**
     * A given error adds its JSON to the log line; a null one logs just the key and count.
     */
    public void onLoadFail(AdRequest item, UserProfile error) {
        count("load_fail", item.getPlacement(), error == null ? null : error.toJson());
    }

    public void onShow(AdRequest item) {
        count("show", item.getPlacement(), null);
    }

    public void onClick(AdRequest item) {
        count("click", item.getPlacement(), null);
    }

    public void onClose(AdRequest item) {
        count("close", item.getPlacement(), null);
    }

    public void onOpenSuccess(AdRequest item) {
        count("open", item.getPlacement(), null);
    }

    public void onOpenFail(AdRequest item, UserProfile error) {
        count("open_fail", item.getPlacement(), error == null ? null : error.toJson());
    }
}
