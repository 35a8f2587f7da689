package app.feed.ad.loader;

import android.view.View;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.HashMap;
import java.util.Map;

import app.ad.loader.ComponentRegistry;
import ad.express.loader.TtNativeAdItem;
import app.common.strings.StringDecoder;

public class AdEventListener implements ComponentRegistry.AdData.AdClickListener {

    public final NewsDetailVideoFragment holder;
    public final Map map;

    public AdEventListener(NewsDetailVideoFragment holder, Map map) {
        this.holder = holder;
        this.map = map;
    }

    @Override
    public void onClickView(View view, ComponentRegistry.AdData adData) {
        ComponentRegistry.EventTracker.getInstance().logAction(holder.adData);
        if (holder.detailParams != null && holder.detailParams.widgetNewsParams != null && holder.detailParams.widgetNewsParams.mAdListener != null) {
            HashMap<String, Object> cMap = new HashMap<>();
            cMap.put(NativeStringDecoder.decodeString(new byte[]{}, 190),
                    holder.firstAdCodeId);
            cMap.put(StringDecoder.decode(new byte[]{}, 28),
                    ((TtNativeAdItem) adData).getSource());
            if (map != null) {
                cMap.putAll(map);
            }
            holder.detailParams.widgetNewsParams.mAdListener.onDPAdClicked(cMap);
        }
    }

    @Override
    public void onClickAd(ComponentRegistry.AdData adData) {
        ComponentRegistry.EventTracker.getInstance().logError(holder.adData);
        if (holder.detailParams != null && holder.detailParams.widgetNewsParams != null && holder.detailParams.widgetNewsParams.mAdListener != null) {
            HashMap<String, Object> cMap = new HashMap<>();
            cMap.put(StringDecoder.decode(new byte[]{}, 50),
                    holder.firstAdCodeId);
            cMap.put(NativeStringDecoder.decodeString(new byte[]{}, 238), ((TtNativeAdItem) adData).getSource());
            if (map != null) {
                cMap.putAll(map);
            }
            holder.detailParams.widgetNewsParams.mAdListener.onDPAdShow(cMap);
        }
    }

    @Override
    public void onShowView(View view, ComponentRegistry.AdData adData) {
        ComponentRegistry.EventTracker.getInstance().logAction(holder.adData);
        if (holder.detailParams != null && holder.detailParams.widgetNewsParams != null && holder.detailParams.widgetNewsParams.mAdListener != null) {
            HashMap<String, Object> cMap = new HashMap<>();
            cMap.put(StringDecoder.decode(new byte[]{}, 31),
                    holder.firstAdCodeId);
            cMap.put(StringDecoder.decode(new byte[]{}, 19),
                    ((TtNativeAdItem) adData).getSource());
            if (map != null) {
                cMap.putAll(map);
            }
            holder.detailParams.widgetNewsParams.mAdListener.onDPAdClicked(cMap);
        }
    }
}
