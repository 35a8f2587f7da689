/*
 * Follows a rendered express ad through its lifecycle callbacks for one request. It keeps the load
 * handler, the ad info and the response together so the listeners it creates can reach all three.
 * Clicks and render failures are forwarded to the controller, while union clicks and exposures are
 * only logged. After a successful render it records the size, wires the exposure and dislike
 * listeners, and then either waits for a bidding result or delivers the ad at once.
 */
package ad.bidding;

import android.view.View;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.HashMap;

import app.ad.view2.AdInfo3;
import app.asset.loader.LogHelper;
import ad.text.codec.util.StringDecoder;

public class ExpressInteractionHandler implements ExpressResponse.ExpressInteractionListener {

    public final ExpressAdHandler handler;
    public final AdInfo3 adInfo;
    public final ExpressResponse response;

    public ExpressInteractionHandler(ExpressAdHandler handler, AdInfo3 adInfo, ExpressResponse response) {
        this.handler = handler;
        this.adInfo = adInfo;
        this.response = response;
    }

    @Override
    public void onAdClick() {
        handler.controller.onClick();
        LogHelper.logDebug(handler.slot.tag, StringDecoder.decode(new byte[]{}, 10));
    }

    @Override
    public void onAdUnionClick() {
        LogHelper.logDebug(handler.slot.tag, NativeStringDecoder.decode(new byte[]{}, 34));
    }

    @Override
    public void onAdExposed() {
        LogHelper.logDebug(handler.slot.tag, NativeStringDecoder.decode(new byte[]{}, 12));
    }

    @Override
    public void onAdRenderFail(View view, String reason, int code) {
        LogHelper.logDebug(handler.slot.tag,
                StringDecoder.decode(new byte[]{}, 99) + reason + code);
        handler.controller.onError(code + "", reason);
    }

    @Override
    public void onAdRenderSuccess(View view, float w, float h) {
        LogHelper.logDebug(handler.slot.tag,
                StringDecoder.decode(new byte[]{}, 198) + w + NativeStringDecoder.decode(new byte[]{}, 95) + h);

        HashMap<String, String> paramMap = adInfo.getExtInfo();
        // Width and height are stored as decimal text of the floats, for example 320.0 and 50.0.
        paramMap.put(StringDecoder.decode(new byte[]{}, 1), w + "");
        paramMap.put(StringDecoder.decode(new byte[]{}, 61), h + "");

        adInfo.setMediaView(view);
        adInfo.setRegisterViewListener(new ExposureListener(this));

        response.setAdDislikeListener(new DislikeHandler(this));

        // For bidding requests the ad is held back: the eCPM level is reported as the bid, and
        // onNativeLoaded is then called only from BiddingResultListener.onWin. A level that is not
        // an integer string throws NumberFormatException here.
        if (handler.controller.isBidding()) {
            handler.controller.setBidCallback(new BiddingResultListener(this));
            handler.controller.setEcpm(Integer.valueOf(response.getECPMLevel()));
        } else {
            handler.controller.onNativeLoaded(adInfo);
        }
    }
}
