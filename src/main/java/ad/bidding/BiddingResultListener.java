/*
 * Reports the result of a bidding round back to the Baidu express ad held by an
 * ExpressInteractionHandler. On a win it tells the response its win price and then delivers the ad
 * info to the controller. On a loss it passes the holder's stored responses and the controller to
 * the holder's failure notification.
 */
package ad.bidding;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.vg.nativecodec.NativeStringDecoder;

import ads.adapter.base.AdRequest;
import ads.adapter.bidding.BiddingPrice;
import app.asset.loader.LogHelper;
import ad.text.codec.util.StringDecoder;

public class BiddingResultListener implements AdRequest.AdCallback {
    public final ExpressInteractionHandler interaction;

    public BiddingResultListener(ExpressInteractionHandler interaction) {
        this.interaction = interaction;
    }

    @Override
    public void onWin() {
        LogHelper.logTagged(interaction.handler.slot.tag, NativeStringDecoder.decode(new byte[]{}, 42));
        ExpressResponse response = interaction.response;
        // The win price comes from the response's eCPM level, which must parse as an integer; a
        // non-numeric level throws NumberFormatException before any result is reported.
        int win = BiddingPrice.winPrice(Integer.parseInt(response.getECPMLevel()));
        response.biddingSuccess(BiddingHelper.buildParams(StringDecoder.decode(new byte[]{}, 83), true, win), null);
        // Loading is signalled only after biddingSuccess, so a bidding ad becomes available only
        // once the win is known.
        interaction.handler.controller.onNativeLoaded(interaction.adInfo);
    }

    @Override
    public void onFail() {
        LogHelper.logTagged(interaction.handler.slot.tag, NativeStringDecoder.decode(new byte[]{}, 108));
        ExpressAdHolder holder = interaction.handler.slot;
        ExpressAdHandler handler = interaction.handler;
        holder.notifyBiddingFailure(holder.expressResponses, handler.controller);
    }
}
