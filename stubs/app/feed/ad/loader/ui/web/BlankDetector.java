// Stand-in for the content SDK's blank-page check (relocated as app.feed.ad.loader.ui.web.BlankDetector):
// a captured page counts as blank when every sampled pixel is the page's background color; a blank page
// is logged with its item. The SDK also uploads the report; the stand-in sends nothing.
package app.feed.ad.loader.ui.web;

import android.graphics.Bitmap;

import java.util.Map;

import app.bitmap.util.LogUtils;
import app.feed.model.FeedItem;

public final class BlankDetector {

    public static class Report {
        public int type;
        public String category;
        public Map<String, Object> extras;
        public Bitmap bitmap;
        public int backgroundColor;
        public FeedItem feedItem;
        public String groupId;
        public long duration;
    }

    private static final BlankDetector INSTANCE = new BlankDetector();

    public static BlankDetector getInstance() {
        return INSTANCE;
    }

    /** Whether the captured page is blank; a page that could not be captured is not judged. */
    public boolean check(Report report) {
        if (report == null || report.bitmap == null) {
            return false;
        }
        Bitmap bitmap = report.bitmap;
        int stepX = Math.max(1, bitmap.getWidth() / 10);
        int stepY = Math.max(1, bitmap.getHeight() / 10);
        for (int x = 0; x < bitmap.getWidth(); x += stepX) {
            for (int y = 0; y < bitmap.getHeight(); y += stepY) {
                if (bitmap.getPixel(x, y) != report.backgroundColor) {
                    return false;
                }
            }
        }
        LogUtils.logDebug("BlankDetector", "blank page " + report.groupId + " after " + report.duration + " ms", null);
        return true;
    }
}
