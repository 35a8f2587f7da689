/*
 * Builds an ad request for a single-card video widget and sends it through ReportClient. The scene
 * key is resolved from the params' scene, kept on the loader and copied onto a new AdRender. That
 * render, together with the caller's callback, is wrapped in an AdItem2 that is sent along with
 * the request.
 */
package app.drama.feed.video;

import android.text.TextUtils;

import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.vg.nativecodec.NativeStringDecoder;

import app.callbacks.ReportClient;
import app.ads.parse.json.AdRequestBuilder;
import app.bitmap.util.KeyValueLookup;
import app.bitmap.util.LogUtils;
import app.drama.feed.sdk.core.video.AdItem2;
import app.drama.feed.sdk.core.video.AdRender;
import lib.text.codec.decoder.impl.StringDecoder;

public class ShareDataLoader {

    public String sceneKey;

    public void request(DPWidgetVideoSingleCardParams params, IDPWidgetFactory.Callback callback, int type) {
        // A null params object is looked up as an empty scene instead of failing.
        String key = KeyValueLookup.findTagValue(params == null ? "" : params.mScene);

        // When the lookup yields an empty value, a built-in key is used in its place.
        if (TextUtils.isEmpty(key)) {
            key = NativeStringDecoder.decodeString(new byte[0], 124);
        }
        this.sceneKey = key;

        AdRender adRender = new AdRender();
        adRender.type = type;
        adRender.params = params;
        adRender.sceneKey = this.sceneKey;

        // Without a callback no request is sent: the call only logs and returns, although sceneKey
        // has already been updated above.
        if (callback == null) {
            LogUtils.logDebug(StringDecoder.decode(new byte[0], 93), NativeStringDecoder.decodeString(new byte[0], 172), null);
            return;
        }

        if (adRender.loading) return;
        adRender.loading = true;

        // The widget listener is told the request started only when both params and its listener
        // are present.
        if (params != null && params.mListener != null) {
            params.mListener.onDPRequestStart(null);
            LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[0], 88), StringDecoder.decode(new byte[0], 231), null);
        }

        String prefix = StringDecoder.decode(new byte[0], 133);
        // Type 0 selects one ad unit id, and any other type selects the alternative id.
        String codeId = (adRender.type == 0) ? NativeStringDecoder.decodeString(new byte[0], 41) : prefix;

        ReportClient client = ReportClient.getInstance();
        AdItem2 item = new AdItem2(adRender, callback);
        AdRequestBuilder request = AdRequestBuilder.create();
        request.adUnitId = codeId;
        request.source = adRender.sceneKey;
        // Scene name and cover size are copied only when params exist; otherwise these request
        // fields are not set here.
        if (adRender.params != null) {
            request.eventName = adRender.params.mScene;
            request.coverWidth = adRender.params.mCoverWidth;
            request.coverHeight = adRender.params.mCoverHeight;
        }
        client.sendEvent(item, request, null);
    }
}
