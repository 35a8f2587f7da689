/*
 * Receives load results for a Baidu express ad request and connects them to the request's
 * controller. Errors from onNoAd and onNativeFail reach the controller as a string code and a
 * message. On a successful load the first response is stored in the holder under the controller's
 * id and an AdInfo3 is built around its express view. Rendering then starts with an
 * ExpressInteractionHandler attached, which finishes the flow once rendering succeeds or fails.
 */
package ad.bidding;

import android.text.TextUtils;
import android.view.View;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.internal.Inspent;
import com.dorvinor.jobs.BaiduAdapter;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.List;

import sdk.core.ads.engine.AdEngine;
import ads.adapter.base.AdRequest;
import app.ad.view2.AdInfo3;
import app.asset.loader.LogHelper;
import ad.text.format.util.MessageFormatter;

public class ExpressAdHandler implements BaiduNativeManager.ExpressAdListener {

    /**
     * Shared holder: its tag labels the log lines and its response map is read again by the
     * bidding failure path.
     */
    public final ExpressAdHolder slot;
    public final AdRequest controller;

    public ExpressAdHandler(ExpressAdHolder slot, AdRequest controller) {
        this.slot = slot;
        this.controller = controller;
    }

    @Override
    public void onLpClosed() {
        LogHelper.logDebug(slot.tag, NativeStringDecoder.decode(new byte[]{}, 81));
    }

    @Override
    public void onNoAd(int code, String msg, ExpressResponse response) {
        StringBuilder builder = new StringBuilder();
        MessageFormatter.appendWithTag(new byte[]{}, 180, builder, msg, slot.tag);
        // The numeric code is turned into a string by joining it with an empty string, for example
        // 40200 becomes "40200".
        controller.onError(code + "", msg);
    }

    @Override
    public void onNativeFail(int code, String msg, ExpressResponse response) {
        StringBuilder builder = new StringBuilder();
        MessageFormatter.appendDecoded(new byte[]{}, 10, builder, msg);
        LogHelper.logWarn(slot.tag, builder.append(NativeStringDecoder.decode(new byte[]{}, 226)).append(code).toString());
        controller.onError(code + "", msg);
    }

    @Override
    public void onVideoDownloadSuccess() {
    }

    @Override
    public void onVideoDownloadFailed() {
    }

    @Override
    public void onNativeLoad(List<ExpressResponse> expressResponses) {
        LogHelper.logDebug(slot.tag, NativeStringDecoder.decode(new byte[]{}, 216) + expressResponses.size());
        // An empty list does nothing, so the controller receives neither onReceived nor an error
        // in that case.
        if (expressResponses.size() > 0) {
            // Only the first returned ad is used.
            ExpressResponse adResponse = expressResponses.get(0);
            // Storing the response by id lets the failure path find it later; a second load for
            // the same id replaces the earlier entry.
            slot.expressResponses.put(controller.getId(), adResponse);
            controller.onReceived();

            // Bidding requests report the price level the network returned, and other requests
            // report the eCPM set on the controller. A bidding response with an empty level is
            // only logged and sends no event.
            if (controller.isBidding()) {
                if (TextUtils.isEmpty(adResponse.getECPMLevel())) {
                    LogHelper.logDebugMessage(BaiduAdapter.TAG, NativeStringDecoder.decode(new byte[]{}, 237));
                } else {
                    Inspent.tjEvent(controller, adResponse.getECPMLevel());
                }
            } else {
                Inspent.tjEvent(controller, controller.getEcpm() + "");
            }

            AdInfo3 adItem = new AdInfo3(AdEngine.instance().getApplication(), controller);
            adItem.setRenderType(NativeStringDecoder.decode(new byte[]{}, 19));

            View expressAdView = adResponse.getExpressAdView();
            // This view is replaced by the rendered view in onAdRenderSuccess.
            adItem.setMediaView(expressAdView);

            // The listener is attached before render() so that the render callbacks reach it.
            adResponse.setInteractionListener(new ExpressInteractionHandler(this, adItem, adResponse));
            adResponse.render();
        }
    }
}
