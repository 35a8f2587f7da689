/*
 * Relays ad video playback callbacks for a NewsDetailVideoFragment. Each handled callback first
 * logs the fragment's firstAdInfo through the shared EventTracker. If the fragment's detailParams
 * chain leads to an mAdListener, it then builds a map of firstAdCodeId and the ad's source, merges
 * in the constructor's extra params and passes the map on. Start, pause, resume and error go to
 * onDPAdPlayContinue, onDPAdPlayPause, onDPAdPlayStart and onDPAdPlayComplete respectively, while
 * completion and progress callbacks do nothing. Fragment fields are read when each callback runs,
 * not captured at construction.
 */
package app.feed.ad.loader;

import com.vg.nativecodec.StringCodec;

import java.util.HashMap;
import java.util.Map;

import app.ad.loader.AdData;
import app.ad.loader.EventTracker;
import app.core.text.StringDecoder;

public class AdPlayEventReporter implements AdData.AdVideoListener {
    public final NewsDetailVideoFragment fragment;
    /**
     * Extra entries merged into every listener map; when null, only the two base entries are sent.
     */
    public final Map params;

    public AdPlayEventReporter(NewsDetailVideoFragment newsDetailVideoFragment, Map map) {
        this.fragment = newsDetailVideoFragment;
        this.params = map;
    }

    @Override
    public void onVideoStart(AdData ad) {
        // Tracker logging comes before the null checks, so it still runs when no ad listener is
        // attached.
        EventTracker.getInstance().logInstall(this.fragment.firstAdInfo);
        if (this.fragment.detailParams == null || this.fragment.detailParams.newsParams == null || this.fragment.detailParams.newsParams.mAdListener == null) {
            return;
        }
        Map map = new HashMap();
        map.put(StringCodec.decode(new byte[0], 150), this.fragment.firstAdCodeId);
        map.put(StringDecoder.decode(new byte[0], 139), ad.getSource());
        Map map2 = this.params;
        if (map2 != null) {
            // putAll runs after the base entries are added, so a params entry with the same key
            // replaces the code id or the source.
            map.putAll(map2);
        }
        this.fragment.detailParams.newsParams.mAdListener.onDPAdPlayContinue(map);
    }

    @Override
    public void onVideoPause(AdData ad) {
        EventTracker.getInstance().logClick(this.fragment.firstAdInfo);
        if (this.fragment.detailParams == null || this.fragment.detailParams.newsParams == null || this.fragment.detailParams.newsParams.mAdListener == null) {
            return;
        }
        Map map = new HashMap();
        map.put(StringCodec.decode(new byte[0], 181), this.fragment.firstAdCodeId);
        map.put(StringCodec.decode(new byte[0], 202), ad.getSource());
        Map map2 = this.params;
        if (map2 != null) {
            map.putAll(map2);
        }
        this.fragment.detailParams.newsParams.mAdListener.onDPAdPlayPause(map);
    }

    @Override
    public void onVideoResume(AdData ad) {
        EventTracker.getInstance().logOpen(this.fragment.firstAdInfo);
        if (this.fragment.detailParams == null || this.fragment.detailParams.newsParams == null || this.fragment.detailParams.newsParams.mAdListener == null) {
            return;
        }
        Map map = new HashMap();
        map.put(StringDecoder.decode(new byte[0], 179), this.fragment.firstAdCodeId);
        map.put(StringDecoder.decode(new byte[0], 11), ad.getSource());
        Map map2 = this.params;
        if (map2 != null) {
            map.putAll(map2);
        }
        this.fragment.detailParams.newsParams.mAdListener.onDPAdPlayStart(map);
    }

    @Override
    public void onVideoError(AdData ad) {
        EventTracker.getInstance().logClose(this.fragment.firstAdInfo);
        if (this.fragment.detailParams == null || this.fragment.detailParams.newsParams == null || this.fragment.detailParams.newsParams.mAdListener == null) {
            return;
        }
        Map map = new HashMap();
        map.put(StringDecoder.decode(new byte[0], 196), this.fragment.firstAdCodeId);
        map.put(StringCodec.decode(new byte[0], 175), ad.getSource());
        Map map2 = this.params;
        if (map2 != null) {
            map.putAll(map2);
        }
        this.fragment.detailParams.newsParams.mAdListener.onDPAdPlayComplete(map);
    }

    /**
     * Left empty, so completion reaches neither the tracker nor the ad listener.
     */
    @Override
    public void onVideoComplete(AdData ad) {
    }

    @Override
    public void onVideoProgress(int curProgress, int totalProgress) {
    }

    @Override
    public void onVideoProgressMs(long positionMs, long durationMs) {
    }
}
