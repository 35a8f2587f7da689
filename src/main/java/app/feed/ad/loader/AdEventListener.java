/*
 * Forwards ad callbacks from an AdData item to the ad listener reached through a
 * NewsDetailVideoFragment. Each callback first logs the fragment's firstAdInfo with EventTracker.
 * Then, only if detailParams, newsParams and mAdListener are all non-null, it builds a map holding
 * the fragment's firstAdCodeId and the ad's source under decoded keys, merges in the extra map
 * given at construction, and passes the result to the listener. The fragment's fields are read at
 * callback time, so they must be set before any ad event fires.
 */
package app.feed.ad.loader;

import android.view.View;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.HashMap;
import java.util.Map;

import app.ad.loader.AdData;
import app.ad.loader.EventTracker;
import app.common.strings.StringDecoder;

public class AdEventListener implements AdData.AdClickListener {

    public final NewsDetailVideoFragment holder;
    /**
     * Extra entries merged into every reported map. It may be null, in which case only the two
     * built-in entries are sent.
     */
    public final Map map;

    public AdEventListener(NewsDetailVideoFragment holder, Map map) {
        this.holder = holder;
        this.map = map;
    }

    @Override
    public void onClickView(View view, AdData adData) {
        EventTracker.getInstance().logAction(holder.firstAdInfo);
        // The chained null checks skip the report silently when no listener is registered, but the
        // tracker call above still runs.
        if (holder.detailParams != null && holder.detailParams.newsParams != null && holder.detailParams.newsParams.mAdListener != null) {
            // A new map is built for each event, so the listener never sees entries left over from
            // an earlier callback.
            HashMap<String, Object> cMap = new HashMap<>();
            cMap.put(NativeStringDecoder.decodeString(new byte[]{}, 190),
                    holder.firstAdCodeId);
            cMap.put(StringDecoder.decode(new byte[]{}, 28),
                    adData.getSource());
            // putAll runs after the built-in entries, so an extra entry with the same key replaces
            // the code id or source.
            if (map != null) {
                cMap.putAll(map);
            }
            holder.detailParams.newsParams.mAdListener.onDPAdClicked(cMap);
        }
    }

    @Override
    public void onClickAd(AdData adData) {
        EventTracker.getInstance().logError(holder.firstAdInfo);
        if (holder.detailParams != null && holder.detailParams.newsParams != null && holder.detailParams.newsParams.mAdListener != null) {
            HashMap<String, Object> cMap = new HashMap<>();
            cMap.put(StringDecoder.decode(new byte[]{}, 50),
                    holder.firstAdCodeId);
            cMap.put(NativeStringDecoder.decodeString(new byte[]{}, 238), adData.getSource());
            if (map != null) {
                cMap.putAll(map);
            }
            holder.detailParams.newsParams.mAdListener.onDPAdShow(cMap);
        }
    }

    @Override
    public void onShowView(View view, AdData adData) {
        EventTracker.getInstance().logAction(holder.firstAdInfo);
        if (holder.detailParams != null && holder.detailParams.newsParams != null && holder.detailParams.newsParams.mAdListener != null) {
            HashMap<String, Object> cMap = new HashMap<>();
            cMap.put(StringDecoder.decode(new byte[]{}, 31),
                    holder.firstAdCodeId);
            cMap.put(StringDecoder.decode(new byte[]{}, 19),
                    adData.getSource());
            if (map != null) {
                cMap.putAll(map);
            }
            holder.detailParams.newsParams.mAdListener.onDPAdClicked(cMap);
        }
    }
}
