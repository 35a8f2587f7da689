/*
 * Relays playback events of one draw-feed ad to the EventTracker, to a per-slot IDPAdListener and
 * to the host's listener. Each event follows the same path: a tracker log call for the holder's ad
 * item, then a parameter map sent to the IDPAdListener registered under the item's slot id, then a
 * notification on the host's listener. The map is only built when AdCacheManager holds listeners
 * and the holder has an ad item. Most tracker and slot reports are limited to the item whose
 * position matches the host's current position. onVideoStart sets the holder's started flag, which
 * onVideoContinue requires before it reports to the slot listener.
 */
package app.draw.comment;

import com.bytedance.sdk.dp.IDPAdListener;
import com.vg.nativecodec.NativeStringDecoder;

import app.ad.loader.AdCacheManager;
import app.ad.loader.AdData;
import app.ad.loader.EventTracker;
import app.feed.model.FeedItem;
import app.util.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class DrawAdPlayListener implements AdData.AdInteractionListener {
    public final DrawPlaybackHolder holder;
    /**
     * Adapter position of this item. It is compared with the host's current position so that only
     * the item at that position reports start, continue and complete.
     */
    public final int position;
    public final AdData ad;
    /**
     * Extra parameters merged into every map sent to the slot listener. When null, only the ad id
     * and source are sent.
     */
    public final Map extras;

    public DrawAdPlayListener(DrawPlaybackHolder holder, int position, AdData ad, Map extras) {
        this.holder = holder;
        this.position = position;
        this.ad = ad;
        this.extras = extras;
    }

    @Override
    public void onVideoProgress(int currentMs, int durationMs) {
        // Progress ticks go to the host listener with no position check.
        DrawItemHolder.Callback listener = this.holder.clickListener;
        if (listener != null && ((DrawClickListener) listener).outer.listener != null) {
            ((DrawClickListener) listener).outer.listener.onPlayProgress();
        }
    }

    @Override
    public void onVideoStart() {
        // Set before any report, and never cleared here, so a later onVideoContinue sees that this
        // video did start.
        this.holder.started = true;
        DrawItemHolder.Callback listener = this.holder.clickListener;
        // Only the item at the current position is reported
        if (listener != null && ((DrawClickListener) listener).outer.currentPosition == this.position) {
            EventTracker.getInstance().logOpen(this.holder.adItem);
        }
        DrawItemHolder.Callback listener2 = this.holder.clickListener;
        if (listener2 != null) {
            FeedItem fallback = this.holder.feedItem;
            ((DrawClickListener) listener2).updateMatchingItem(fallback);
        }

        // The map is built fresh for each event, so extras added here do not leak into later
        // reports.
        if (AdCacheManager.getInstance().listeners != null && this.holder.adItem != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put(NativeStringDecoder.decodeString(new byte[]{}, 31), this.holder.adItem.adId);
            params.put(NativeStringDecoder.decodeString(new byte[]{}, 15), ad.getSource());
            // Extras are added after the id and source, so an extras key equal to either of them
            // replaces that entry.
            if (this.extras != null) {
                params.putAll(this.extras);
            }
            // When no listener is found for the slot, nothing is sent.
            IDPAdListener adListener = AdCacheManager.getInstance().listeners.get(this.holder.adItem.slotId);
            if (adListener != null && ((DrawClickListener) this.holder.clickListener).outer.currentPosition == this.position) {
                adListener.onDPAdPlayStart(params);
            }
        }

        DrawItemHolder.Callback listener3 = this.holder.clickListener;
        if (listener3 != null && ((DrawClickListener) listener3).outer.listener != null) {
            ((DrawClickListener) listener3).outer.listener.onPlayStart();
        }
    }

    @Override
    public void onVideoPause() {
        // Unlike the other events, a pause is logged and sent to the slot listener without
        // checking that this item is at the current position.
        EventTracker.getInstance().logClick(this.holder.adItem);
        if (AdCacheManager.getInstance().listeners != null && this.holder.adItem != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put(StringDecoder.decodeString(new byte[]{}, 173), this.holder.adItem.adId);
            params.put(NativeStringDecoder.decodeString(new byte[]{}, 216), ad.getSource());
            if (this.extras != null) {
                params.putAll(this.extras);
            }
            IDPAdListener adListener = AdCacheManager.getInstance().listeners.get(this.holder.adItem.slotId);
            if (adListener != null) {
                // Pause is the only slot report not gated by position.
                adListener.onDPAdPlayPause(params);
            }
        }
        DrawItemHolder.Callback clickListener = this.holder.clickListener;
        if (clickListener != null && ((DrawClickListener) clickListener).outer.listener != null) {
            ((DrawClickListener) clickListener).outer.listener.notifyPause();
        }
    }

    @Override
    public void onVideoContinue() {
        DrawItemHolder.Callback clickListener = this.holder.clickListener;
        if (clickListener != null && ((DrawClickListener) clickListener).outer.currentPosition == this.position) {
            EventTracker.getInstance().logInstall(this.holder.adItem);
        }
        // Continue is only sent to the slot listener after onVideoStart has set started on the
        // holder. A continue arriving first is still logged but not sent.
        if (AdCacheManager.getInstance().listeners != null && this.holder.started && this.holder.adItem != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put(StringDecoder.decodeString(new byte[]{}, 125), this.holder.adItem.adId);
            params.put(StringDecoder.decodeString(new byte[]{}, 37), ad.getSource());
            if (this.extras != null) {
                params.putAll(this.extras);
            }
            IDPAdListener adListener = AdCacheManager.getInstance().listeners.get(this.holder.adItem.slotId);
            if (adListener != null && ((DrawClickListener) this.holder.clickListener).outer.currentPosition == this.position) {
                adListener.onDPAdPlayContinue(params);
            }
        }
        DrawItemHolder.Callback clickListener2 = this.holder.clickListener;
        if (clickListener2 != null && ((DrawClickListener) clickListener2).outer.listener != null) {
            ((DrawClickListener) clickListener2).outer.listener.notifyResume();
        }
    }

    @Override
    public void onVideoComplete() {
        DrawItemHolder.Callback clickListener = this.holder.clickListener;
        if (clickListener != null && ((DrawClickListener) clickListener).outer.currentPosition == this.position) {
            // Completion is logged only for the item at the current position.
            EventTracker.getInstance().logClose(this.holder.adItem);
        }
        if (AdCacheManager.getInstance().listeners != null && this.holder.adItem != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put(StringDecoder.decodeString(new byte[]{}, 254), this.holder.adItem.adId);
            params.put(StringDecoder.decodeString(new byte[]{}, 112), ad.getSource());
            if (this.extras != null) {
                params.putAll(this.extras);
            }
            IDPAdListener adListener = AdCacheManager.getInstance().listeners.get(this.holder.adItem.slotId);
            if (adListener != null && ((DrawClickListener) this.holder.clickListener).outer.currentPosition == this.position) {
                adListener.onDPAdPlayComplete(params);
            }
        }
        DrawItemHolder.Callback clickListener2 = this.holder.clickListener;
        // Completion asks the host listener to replay, whatever the position.
        if (clickListener2 != null && ((DrawClickListener) clickListener2).outer.listener != null) {
            ((DrawClickListener) clickListener2).outer.listener.onReplay();
        }
    }

    @Override
    public void onVideoPrepared() {
    }

    @Override
    public void onProgressUpdate(long durationMs, long totalTimeMs) {
    }

    @Override
    public void onVideoRelease() {
    }
}
