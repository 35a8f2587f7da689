/*
 * Receives the load result for one AdRequest issued by NativeExpressLoader. On an error it logs
 * and passes the numeric code as a string to the request. On success only the first ad is used:
 * the request is marked received and a report event is sent with the price. The ad is then stored
 * in the loader's loadedAds under the request id, and an ExpressInteractionListener is attached
 * before render is called.
 */
package ad.callback;

import sdk.core.ads.engine.AdEngine;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.velraria.probe.HeadlineAdapter;
import com.vg.nativecodec.NativeStringDecoder;

import ad.sdk.core.AdManager;
import ads.adapter.base.AdRequest;
import app.ad.view2.AdInfo3;
import app.asset.loader.LogHelper;
import app.codec.builder.impl.StringAppender;
import app.codec.text.cipher.impl.StringDecoder;

import java.util.List;

public class LoadListener implements TTAdNative.NativeExpressAdListener {
    public final AdRequest request;
    public final NativeExpressLoader loader;

    @Override
    public void onError(int code, String message) {
        StringBuilder builder = new StringBuilder();
        // The log text is a decoded prefix with the code, then a separator and the SDK message.
        StringAppender.appendDecoded(new byte[]{}, 59, builder, code);
        LogHelper.logDebugMessage(HeadlineAdapter.TAG,
                builder.append(StringDecoder.decodeString(new byte[]{}, 89)).append(message).toString());
        request.onError(String.valueOf(code), message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // An empty list or a null first element counts as a failure and is reported with an empty
        // code.
        if (ads.size() > 0 && ads.get(0) != null) {
            TTNativeExpressAd toShowAd;
            toShowAd = ads.get(0);
            request.onReceived();
            if (toShowAd != null && toShowAd.getMediaExtraInfo() != null &&
                    !TextUtils.isEmpty((String) toShowAd.getMediaExtraInfo().get(StringDecoder.decodeString(new byte[]{}, 52)))) {
                String prePrice = (String) toShowAd.getMediaExtraInfo().get(StringDecoder.decodeString(new byte[]{}, 152));
                request.putExtra(StringDecoder.decodeString(new byte[]{}, 44), prePrice);
            }

            // Bidding requests report the ad's media extra value and others report the request's
            // price. Appending "" turns either into a string, so a missing value becomes "null".
            Inspent.tjEvent(request, (request.isBidding() ?
                    toShowAd.getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 61))
                    : request.getPrice()) + "");
            loader.loadedAds.put(request.getId(), toShowAd);

            AdInfo3 adInfo = new AdInfo3(AdEngine.instance().getApplication(), request);
            adInfo.setRenderType(StringDecoder.decodeString(new byte[]{}, 29));
            LogHelper.logDebug(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 189));
            // The listener is set before render so that render callbacks reach it.
            toShowAd.setExpressInteractionListener(new ExpressInteractionListener(this, adInfo, toShowAd));
            toShowAd.render();
        } else {
            request.onError("", StringDecoder.decodeString(new byte[]{}, 193));
        }
    }

    public LoadListener(NativeExpressLoader loader, AdRequest request) {
        this.loader = loader;
        this.request = request;
    }
}
