package app.ad.report;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.bitmap.util.LogUtils;
import app.event.bus.AdPlayerRegistry;

/**
 * Record of a successful ad load for a code id: how often each code id was filled; sending it tells
 * the content SDK's bus that ads of the code id are in the cache.
 */
public class AdRecord {
    private static final Map<String, Integer> FILL_COUNT = new ConcurrentHashMap<>();
    public String codeId;

    public void send() {
        if (codeId == null) {
            return;
        }
        FILL_COUNT.merge(codeId, 1, Integer::sum);
        LogUtils.logDebug("AdRecord", "filled " + codeId + " x" + FILL_COUNT.get(codeId), null);
        AdPlayerRegistry.getInstance().register(new app.content.sdk.core.internal.busevent.AdRecord(codeId));
    }

    public static int fillCount(String codeId) {
        Integer count = FILL_COUNT.get(codeId);
        return count == null ? 0 : count;
    }
}
