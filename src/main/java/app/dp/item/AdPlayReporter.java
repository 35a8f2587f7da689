/*
 * Forwards playback callbacks for an ad item to EventTracker and to the listener registered with
 * AdCacheManager. Start, pause, resume and end each first record the item's ad with the tracker.
 * When a listener map exists and the item has an ad, each then builds a fresh map holding the ad's
 * action, the reporter's source and any extraParams, and passes it to the listener stored under
 * the ad's count. Replay, progress and error callbacks do nothing.
 */
package app.dp.item;

import com.bytedance.sdk.dp.IDPAdListener;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.HashMap;
import java.util.Map;

import app.ad.loader.AdCacheManager;
import app.ad.loader.AdData;
import app.ad.loader.EventTracker;
import app.text.StringDecoder;

public class AdPlayReporter implements AdData.AdInteractionListener {

    public final AdData reporter;
    public final AdItem item;
    /**
     * Optional entries copied into every event map, and may be null. putAll runs after the two
     * fixed entries, so a key equal to either of them replaces that entry.
     */
    public final Map extraParams;

    public AdPlayReporter(AdItem item, AdData reporter, Map extraParams) {
        this.item = item;
        this.reporter = reporter;
        this.extraParams = extraParams;
    }

    @Override
    public void onReplay() {

    }

    @Override
    public void onPlayStart() {
        EventTracker.getInstance().logOpen(item.ad);

        // Both checks guard the code below: the listener map is read from the manager, and item.ad
        // supplies both the action and the lookup key.
        if (AdCacheManager.getInstance().listeners != null && item.ad != null) {
            Map<String, Object> data = new HashMap<>();
            data.put(NativeStringDecoder.decodeString(new byte[]{}, 96), item.ad.action);
            data.put(StringDecoder.decode(new byte[]{}, 161), reporter.getSource());
            if (extraParams != null) {
                data.putAll(extraParams);
            }
            // The listener is looked up by the ad's count. If none is registered under that value,
            // the map that was just built is dropped unused.
            IDPAdListener listener = AdCacheManager.getInstance().listeners.get(item.ad.count);
            if (listener != null) {
                listener.onDPAdPlayStart(data);
            }
        }
    }

    @Override
    public void onPlayPause() {
        EventTracker.getInstance().logClick(item.ad);
        if (AdCacheManager.getInstance().listeners != null && item.ad != null) {
            Map<String, Object> data = new HashMap<>();
            data.put(NativeStringDecoder.decodeString(new byte[]{}, 188), item.ad.action);
            data.put(NativeStringDecoder.decodeString(new byte[]{}, 140), reporter.getSource());
            if (extraParams != null) {
                data.putAll(extraParams);
            }
            IDPAdListener listener = AdCacheManager.getInstance().listeners.get(item.ad.count);
            if (listener != null) {
                listener.onDPAdPlayPause(data);
            }
        }
    }

    @Override
    public void onPlayResume() {
        EventTracker.getInstance().logInstall(item.ad);
        if (AdCacheManager.getInstance().listeners != null && item.ad != null) {
            Map<String, Object> data = new HashMap<>();
            data.put(StringDecoder.decode(new byte[]{}, 14), item.ad.action);
            data.put(StringDecoder.decode(new byte[]{}, 233), reporter.getSource());
            if (extraParams != null) {
                data.putAll(extraParams);
            }
            IDPAdListener listener = AdCacheManager.getInstance().listeners.get(item.ad.count);
            if (listener != null) {
                // A resume is reported through onDPAdPlayContinue, built the same way as the other
                // three events.
                listener.onDPAdPlayContinue(data);
            }
        }
    }

    @Override
    public void onPlayEnd() {
        EventTracker.getInstance().logClose(item.ad);
        if (AdCacheManager.getInstance().listeners != null && item.ad != null) {
            Map<String, Object> data = new HashMap<>();
            data.put(NativeStringDecoder.decodeString(new byte[]{}, 174), item.ad.action);
            data.put(StringDecoder.decode(new byte[]{}, 51), reporter.getSource());
            if (extraParams != null) {
                data.putAll(extraParams);
            }
            IDPAdListener listener = AdCacheManager.getInstance().listeners.get(item.ad.count);
            if (listener != null) {
                // The end of playback reaches the listener as onDPAdPlayComplete.
                listener.onDPAdPlayComplete(data);
            }
        }
    }

    @Override
    public void onProgress(int percent, int currentTime) {

    }

    @Override
    public void onProgressMs(long percent, long currentTime) {

    }

    @Override
    public void onPlayError() {

    }
}
