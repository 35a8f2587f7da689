/*
 * Receives render and interaction events for one loaded express ad and forwards them to the
 * AdRequest held by its LoadListener. Clicks and shows go straight to the request, and shows are
 * also reported through Inspent.tjShowEvent. On render success it fills the AdInfo3 with the
 * rendered size and view. It then installs an AdViewRegistrar and a CloseCallback, both of which
 * read this object's fields. Last, it either hands the info to the request or, for bidding, sets
 * the eCPM and a BiddingCallback instead.
 */
package ad.callback;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.velraria.probe.HeadlineAdapter;
import com.vg.nativecodec.NativeStringDecoder;

import app.ad.view2.AdInfo3;
import app.asset.loader.LogHelper;
import app.codec.text.cipher.impl.StringDecoder;

import java.util.HashMap;

public class ExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final AdInfo3 adInfo;
    public final TTNativeExpressAd ad;
    public final LoadListener listener;

    public ExpressInteractionListener(LoadListener listener, AdInfo3 adInfo, TTNativeExpressAd ad) {
        this.listener = listener;
        this.adInfo = adInfo;
        this.ad = ad;
    }

    @Override
    public void onAdClicked(View view, int type) {
        listener.request.onClick();
        LogHelper.logDebug(HeadlineAdapter.TAG, StringDecoder.decodeString(new byte[]{}, 161));
    }

    @Override
    public void onAdShow(View view, int type) {
        listener.request.onExposed();
        Inspent.tjShowEvent(listener.request);
        LogHelper.logDebug(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 104));
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        // The numeric SDK error code is turned into a string to become the request's error code.
        listener.request.onError(String.valueOf(code), msg);
        LogHelper.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decodeString(new byte[]{}, 238));
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        LogHelper.logDebug(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 208) + width + StringDecoder.decodeString(new byte[]{}, 58) + height);

        // Width and height go into the params map of the AdInfo3 as float strings, for example
        // 320.0.
        HashMap<String, String> extraMap = adInfo.getAdParam().getParams();
        extraMap.put(StringDecoder.decodeString(new byte[]{}, 239), String.valueOf(width));
        extraMap.put(NativeStringDecoder.decodeString(new byte[]{}, 239), String.valueOf(height));
        adInfo.setMediaView(view);
        adInfo.setRegisterViewListener(new AdViewRegistrar(this));
        listener.request.setCloseListener(new CloseCallback(this));

        // A non-empty value under one media extra key gates this step. The price copied into the
        // request extras is read under another key, so it may be null.
        if (ad != null && ad.getMediaExtraInfo() != null && (!TextUtils.isEmpty((String) ad.getMediaExtraInfo().get(StringDecoder.decodeString(new byte[]{}, 178))))) {
            String prePrice = (String) ad.getMediaExtraInfo().get(StringDecoder.decodeString(new byte[]{}, 53));
            listener.request.putExtra(NativeStringDecoder.decodeString(new byte[]{}, 53), prePrice);
        }
        String errorReason;
        if (listener.request.isBidding()) {
            // Bidding ads report their price and wait for the win or loss result
            if (ad != null) {
                listener.request.setBidCallback(new BiddingCallback(this));
                // The eCPM is set only when a given media extra entry exists. Otherwise, or when
                // there is no ad, errorReason gets a decoded message and the request receives
                // onError with an empty code.
                if (ad.getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 106)) != null) {
                    listener.request.setEcpm((Integer) ad.getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 32)));
                    errorReason = null;
                } else {
                    errorReason = NativeStringDecoder.decodeString(new byte[]{}, 113);
                }
            } else {
                errorReason = StringDecoder.decodeString(new byte[]{}, 90);
            }
            if (errorReason != null) {
                listener.request.onError("", errorReason);
            }
        } else {
            // A non-bidding request gets its AdInfo3 here, while a bidding one waits on the bid
            // callback.
            listener.request.onNativeLoaded(adInfo);
        }
    }
}
