package app.feed.drawplay;

import com.bytedance.sdk.dp.DPWidgetUniversalParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.vg.nativecodec.NativeStringDecoder;

import app.content.core.widget.impl.api.ApiService;
import app.content.core.widget.impl.log.Logger;
import app.feed.drawplay.RequestParams;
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
        if (callback == null) {
            Logger.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 121), StringDecoder.decodeString(new byte[]{}, 8), null);
            return;
        }
        // ignore repeated requests while one is in flight
        if (loading) {
            return;
        }
        loading = true;
        if (params != null && params.mListener != null) {
            params.mListener.onDPRequestStart(null);
            Logger.logDebug(StringDecoder.decodeString(new byte[]{}, 90), NativeStringDecoder.decodeString(new byte[]{}, 83), null);
        }

        ApiService api = ApiService.getInstance();
        DrawDataCallback dataCallback = new DrawDataCallback(this, callback);
        RequestParams requestParams = RequestParams.getInstance();
        requestParams.slot = NativeStringDecoder.decodeString(new byte[]{}, 234);
        requestParams.source = StringDecoder.decodeString(new byte[]{}, 141);
        requestParams.scene = params.mScene;
        requestParams.level = params.mArticleLevel.getLevel();
        api.sendEvent(dataCallback, requestParams, null);
    }
}
