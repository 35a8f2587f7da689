/*
 * Runs one text chain list request at a time, guarded by the loading flag. The reply goes through
 * a ListLoadCallback, which fills state and notifies the caller. chainParams must be set before
 * load, because the request reads its scene and article level.
 */
package app.widget.textchain;

import com.bytedance.sdk.dp.DPWidgetTextChainParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.vg.nativecodec.NativeStringDecoder;

import app.ads.parse.json.AdRequestBuilder;
import app.bitmap.util.LogUtils;
import app.callbacks.ReportClient;

/**
 * 文章链布局加载器
 * 负责加载和管理文章链相关数据
 */
public class TextChainLoader {
    /** 是否正在加载中 */
    public boolean loading;
    /** 文章链组件 */
    public TextChainComponent state;

    /** 文章链参数 */
    public DPWidgetTextChainParams chainParams;

    public TextChainLoader() {
        NativeStringDecoder.decodeString(new byte[]{}, 254);
        // Starts idle so the first load call proceeds.
        this.loading = false;
    }

    /**
     * 加载文章链数据
     * @param callback 加载完成的回调接口
     */
    public void load(IDPWidgetFactory.Callback callback) {
        // A call made while a request is outstanding returns without notifying its callback; only
        // ListLoadCallback clears the flag.
        if (loading) {
            return;
        }
        loading = true;
        if (chainParams != null) {
            if (chainParams.mListener != null) {
                // The listener hears of the start before the request is sent.
                chainParams.mListener.onDPRequestStart(null);
                LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 151),
                        NativeStringDecoder.decodeString(new byte[]{}, 184), null);
            }
        }
        // Request the list through the report client
        ReportClient client = ReportClient.getInstance();
        // Pairs this loader with the caller's callback so the reply can reset loading and fill
        // state.
        ListLoadCallback reportCallback = new ListLoadCallback(this, callback);
        AdRequestBuilder builder = AdRequestBuilder.create();
        builder.source = NativeStringDecoder.decodeString(new byte[]{}, 213);
        builder.type = NativeStringDecoder.decodeString(new byte[]{}, 43);
        // The scene and article level from chainParams become the request's event name and level.
        builder.eventName = chainParams.mScene;
        builder.level = chainParams.mArticleLevel.getLevel();
        client.sendEvent(reportCallback, builder, null);
    }
}
