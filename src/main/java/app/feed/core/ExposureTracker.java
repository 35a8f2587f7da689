/*
 * Reports an exposure event for a view once enough of it is visible on screen. startTracking saves
 * the event name and posts a poll message to a main-looper handler. onMessage picks a visibility
 * percentage from remote settings by scene, then measures the view's visible area. It either polls
 * again a second later or stops polling and calls reportExposure. reportExposure limits how often
 * the event goes out per local day, using showCount and lastShowTime.
 */
package app.feed.core;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.Map;
import java.util.TimeZone;

import app.bitmap.util.WeakHandler;
import app.common.text.StringDecoder;
import app.config.remote2.SettingsManager;
import sdk.event.EventBuilder;

public class ExposureTracker implements WeakHandler.MessageCallback {
    public View view;
    public String pageId;
    public String scene;
    public final Map<String, Object> params;
    public int showCount;
    public long lastShowTime;
    public String pendingEvent;
    public final Handler handler = new WeakHandler(Looper.getMainLooper(), this);

    public ExposureTracker(View view, String pageId, String scene, Map<String, Object> params) {
        this.view = view;
        this.pageId = pageId;
        this.scene = scene;
        this.params = params;
    }

    @Override
    public void onMessage(Message msg) {
        if (msg.what == WHAT_POLL) {
            // Two scenes share the primary percentage, a third uses the secondary one, and every
            // other scene falls back to the default.
            int threshold = StringDecoder.decode(new byte[]{}, 194).equals(scene) || StringDecoder.decode(new byte[]{}, 100).equals(scene) ? SettingsManager.getInstance().data.primaryShowPercent :
                    StringDecoder.decode(new byte[]{}, 7).equals(scene) ? SettingsManager.getInstance().data.secondaryShowPercent : SettingsManager.getInstance().data.defaultShowPercent;
            boolean shown = false;
            try {
                // the view counts as shown once at least threshold percent of its area is on screen
                if (view != null && view.isShown() && view.getVisibility() == View.VISIBLE && view.getParent() != null) {
                    Rect rect = new Rect();
                    if (view.getGlobalVisibleRect(rect)) {
                        long visibleArea = (long) rect.height() * rect.width();
                        long totalArea = (long) view.getHeight() * view.getWidth();
                        // Integers are compared instead of dividing, and a zero-size view never
                        // counts. Example: a 100x200 view showing 100x120 at threshold 50 gives
                        // 1,200,000 >= 1,000,000, so it is shown.
                        shown = totalArea > 0L && visibleArea * 100L >= threshold * totalArea;
                    }
                }
            } catch (Throwable ignored) {
            }
            if (!shown) {
                // Uses 1, which is WHAT_POLL, so the next poll reaches the same branch.
                handler.sendEmptyMessageDelayed(1, 1000);
            } else {
                // Removes every pending poll before reporting, so one tracking run reports at most
                // once.
                stopTracking();
                reportExposure(pendingEvent);
            }
        }
    }

    public void startTracking(String event) {
        this.pendingEvent = event;
        // Sends the first poll at once, so a view that is already visible reports without waiting
        // a second.
        handler.sendEmptyMessage(1);
    }


    public void stopTracking() {
        this.handler.removeCallbacksAndMessages(null);
    }


    private static final int WHAT_POLL = 1;
    public void reportExposure(String eventName) {
        // Without a page id and scene nothing is counted or sent.
        if (TextUtils.isEmpty(pageId) || TextUtils.isEmpty(scene)) {
            return;
        }
        showCount++;
        long now = System.currentTimeMillis();
        long last = lastShowTime;
        long diff = last - now;
        // Both times are shifted by the local zone offset and divided into day numbers. The
        // 24-hour window stops two times a whole number of days apart from matching.
        boolean sameDay = diff < 86400000L && diff > -86400000L
                && (now + TimeZone.getDefault().getOffset(now)) / 86400000L
                == (last + TimeZone.getDefault().getOffset(last)) / 86400000L;
        if (!sameDay) {
            if (lastShowTime != 0) {//这里是首次上传时避免清空了间隔时间
                // On a new day the count restarts, except on the first report ever, when
                // lastShowTime is still 0.
                showCount = 0;
            }
        } else if (showCount > 3) {
            // Within one day, a report is dropped once showCount passes 3. lastShowTime keeps the
            // time of the last report that was sent.
            return;
        }
        lastShowTime = System.currentTimeMillis();

        EventBuilder eventBuilder = new EventBuilder(pageId, NativeStringDecoder.decodeString(new byte[]{}, 190), eventName, params);
        eventBuilder.putString(StringDecoder.decode(new byte[]{}, 74), scene);
        eventBuilder.putString(NativeStringDecoder.decodeString(new byte[]{}, 154), pageId);
        eventBuilder.send();
    }

}
