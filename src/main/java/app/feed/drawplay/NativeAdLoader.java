/*
 * Starts one ad-data request at a time for the draw feed. load rejects a null callback and marks
 * the loader busy. It then tells the widget listener that a request has begun. Finally it builds a
 * request from the widget params' scene and article level and sends it through the shared
 * ReportClient. The result comes back through a DrawDataCallback that wraps this loader and the
 * caller's callback.
 */
package app.feed.drawplay;

import com.bytedance.sdk.dp.DPWidgetUniversalParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.vg.nativecodec.NativeStringDecoder;

import app.ads.parse.json.AdRequestBuilder;
import app.bitmap.util.LogUtils;
import app.callbacks.ReportClient;
import app.common.text.codec.internal.StringDecoder;

public class NativeAdLoader {

    public DPWidgetUniversalParams params;
    public NativeFeed feed;
    public boolean loading;

    public NativeAdLoader() {
        // the decoded value is not used
        NativeStringDecoder.decodeString(new byte[]{}, 15);
        this.loading = false;
    }

    public void load(IDPWidgetFactory.Callback callback) {
        // A null callback is logged and dropped before any state changes, so loading stays false.
        if (callback == null) {
            LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 121), StringDecoder.decodeString(new byte[]{}, 8), null);
            return;
        }
        // ignore repeated requests while one is in flight
        if (loading) {
            return;
        }
        // Set before the request goes out, so a second call made while this one is pending returns
        // at the check above.
        loading = true;
        if (params != null && params.mListener != null) {
            params.mListener.onDPRequestStart(null);
            LogUtils.logDebug(StringDecoder.decodeString(new byte[]{}, 90), NativeStringDecoder.decodeString(new byte[]{}, 83), null);
        }

        ReportClient api = ReportClient.getInstance();
        // Holds both this loader and the caller's callback, so the response can reach the caller
        // and refer back to this loader.
        DrawDataCallback dataCallback = new DrawDataCallback(this, callback);
        AdRequestBuilder requestParams = AdRequestBuilder.create();
        requestParams.type = NativeStringDecoder.decodeString(new byte[]{}, 234);
        requestParams.source = StringDecoder.decodeString(new byte[]{}, 141);
        // params must be assigned before load is called, because scene and level are read from it
        // here without a null check.
        requestParams.scene = params.mScene;
        requestParams.level = params.mArticleLevel.getLevel();
        api.sendEvent(dataCallback, requestParams, null);
    }
}
