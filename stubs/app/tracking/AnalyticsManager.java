// Stand-in for the tracker SDK's (SolarEngine) public manager, which the project does not hold:
// track() queues an event on the tracker thread (TrackDirector builds it and stores it, or hands it
// to the reporter in debug mode); trackRegister() and trackPurchase() track the event's values as
// its preset properties; flush() and updateState() send what is stored.
package app.tracking;

import java.util.concurrent.atomic.AtomicBoolean;

import app.attribution.EventUploader;
import app.event.model.AdItem;
import app.event.model.AdItem2;
import app.event.track.TrackEvent;
import app.event.track.TrackEventType;
import org.json.JSONException;
import org.json.JSONObject;
import analytics.event.payload.NetworkUtils;

public class AnalyticsManager {

    public static final class Holder {
        public static final AnalyticsManager INSTANCE = new AnalyticsManager();
    }

    public volatile boolean enabled;
    public volatile boolean autoTrackEnabled = true;
    public volatile boolean userAllowed = true;
    public final AtomicBoolean initialized = new AtomicBoolean();

    public void track(TrackEvent trackEvent) {
        if (!enabled || trackEvent == null) {
            return;
        }
        TrackDirector director = SolarEngineInitializer.InstanceHolder.INSTANCE.eventTracker;
        if (director != null) {
            director.handler.obtainMessage(0, trackEvent).sendToTarget();
        }
    }

    public void trackRegister(AdItem2 event) {
        if (event == null) {
            return;
        }
        JSONObject preset = new JSONObject();
        try {
            preset.put("_register_type", event.registerType);
            preset.put("_register_status", event.registerStatus);
        } catch (JSONException e) {
            return;
        }
        TrackEventType type = TrackEventType.TRACK_EVENT_TYPE_APPLICATION_REGISTER;
        track(new TrackEvent(type, type.code, null, preset, event.customProperties));
    }

    public void trackPurchase(AdItem event) {
        if (event == null) {
            return;
        }
        JSONObject preset = new JSONObject();
        try {
            preset.put("_order_id", event.orderId);
            preset.put("_pay_amount", event.payAmount);
            preset.put("_currency_type", event.currencyType);
            preset.put("_pay_type", event.payType);
            preset.put("_product_id", event.productId);
            preset.put("_product_name", event.productName);
            preset.put("_product_num", event.productNum);
            preset.put("_pay_status", event.payStatus);
            preset.put("_fail_reason", event.failReason);
        } catch (JSONException e) {
            return;
        }
        TrackEventType type = TrackEventType.TRACK_EVENT_TYPE_APPLICATION_PURCHASE;
        track(new TrackEvent(type, type.code, null, preset, event.customProperties));
    }

    public void flush() {
        if (enabled) {
            EventUploader.InstanceHolder.INSTANCE.reportPending(false);
        }
    }

    /** Sends the stored events when the network is up. */
    public void updateState() {
        android.content.Context context = SolarEngineInitializer.InstanceHolder.INSTANCE.getContext();
        if (enabled && (context == null || NetworkUtils.isNetworkAvailable(context))) {
            EventUploader.InstanceHolder.INSTANCE.reportPending(false);
        }
    }
}
