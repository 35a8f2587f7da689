/*
 * Handles a click on a video ad holder. It sends a tracking event built from the holder's event
 * info and feed item, then logs the event action. After that it resets the holder's click state,
 * mask, layouts and flags, and re-binds the ad passed in at construction.
 */
package app.draw.comment;

import android.view.View;

import java.util.Map;

import app.ad.loader.AdData;
import app.ad.loader.EventInfo;
import app.ad.loader.EventTracker;
import app.bitmap.util.LogUtils;
import app.common.text.codec.impl.StringDecoder;
import app.feed.model.FeedItem;
import com.vg.nativecodec.NativeStringDecoder;
import sdk.event.EventBuilder;

/**
 * Click listener that sends a tracking event, hides the mask and
 * re-binds the video ad.
 */
public class EventClickListener implements View.OnClickListener {

    public final DrawVideoAdHolder2 adapter;
    public final AdData item;
    public final int position;

    public EventClickListener(DrawVideoAdHolder2 adapter, AdData item,
            int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Build and send the tracking event
        EventInfo eventInfo = adapter.eventInfo;
        EventTracker tracker = EventTracker.getInstance();
        FeedItem gInfo = adapter.feedItem;

        // Tag, screen and action come from the tracker, given the raw event info. Only the extras
        // lookup guards against that info being null.
        String tag = tracker.getTag(eventInfo);
        String eventType = StringDecoder.decodeString(new byte[]{}, 178);
        String screenName = tracker.getScreen(eventInfo);
        Map<String, Object> extraMap = eventInfo != null
                ? eventInfo.extras : null;

        EventBuilder eb = new EventBuilder(tag, eventType,
                screenName, extraMap);
        String actionKey = NativeStringDecoder.decodeString(new byte[]{}, 143);
        String actionStr = tracker.getAction(eventInfo);
        eb.putString(actionKey, actionStr);

        String channelKey = StringDecoder.decodeString(new byte[]{}, 123);
        // A missing feed item yields empty strings for channel, owner and language rather than
        // leaving those keys out.
        String channelVal = (gInfo != null) ? gInfo.channel : "";
        eb.putString(channelKey, channelVal);

        String ownerKey = NativeStringDecoder.decodeString(new byte[]{}, 187);
        String ownerVal = (gInfo != null) ? gInfo.owner : "";
        eb.putString(ownerKey, ownerVal);

        String languageKey = NativeStringDecoder.decodeString(new byte[]{}, 217);
        String languageVal = (gInfo != null) ? gInfo.language : "";
        eb.putString(languageKey, languageVal);

        eb.send();

        // Log the event action
        String logPrefix = NativeStringDecoder.decodeString(new byte[]{}, 8);
        LogUtils.logDebugDefault(logPrefix + eventInfo.action);

        // Set clicked=false, hide maskView
        adapter.clicked = false;
        adapter.maskView.setVisibility(View.GONE);

        // Hide layouts and reset flags
        adapter.hideLayouts();
        // The reset runs before setFeedItem and bindVideoAd, so the rebind starts without the
        // previous layouts or flags.
        adapter.resetFlags();

        // Re-set the item and re-bind the video ad with the saved position
        adapter.setFeedItem(item);
        // The rebind uses the ad and position saved in the constructor, not values read from the
        // holder at click time.
        adapter.bindVideoAd(true, item, position);
    }
}
