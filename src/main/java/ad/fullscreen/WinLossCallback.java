/*
 * Acts on the bid result for a rendered bidding express ad. On a loss it sends a loss notification
 * for the view at a price derived from its own eCPM. On a win it hands the AdInfo3 to the request,
 * which is what finally delivers a bidding ad. The win notice to the SDK is sent later, from
 * AdRegisterListener.registerAd.
 */
package ad.fullscreen;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.vg.nativecodec.NativeStringDecoder;

import ads.adapter.base.AdRequest;
import ads.adapter.bidding.BiddingPrice;
import app.asset.loader.LogHelper;
import app.text.codec.StringDecoder;

public class WinLossCallback implements AdRequest.AdCallback {

    @Override
    public void onFail() {
        LogHelper.logTagged(NativeStringDecoder.decode(new byte[]{}, 1),
                NativeStringDecoder.decode(new byte[]{}, 130));
        // The loss price comes from BiddingPrice.lossPrice applied to the view's eCPM, and the
        // reason code is 1.
        view.sendLossNotification(BiddingPrice.lossPrice(view.getECPM()), 1,
                StringDecoder.decode(new byte[]{}, 0));
    }

    @Override
    public void onWin() {
        LogHelper.logTagged(NativeStringDecoder.decode(new byte[]{}, 42),
                NativeStringDecoder.decode(new byte[]{}, 252));
        // For bidding, this is the only point where onNativeLoaded is called; onRenderSuccess
        // skips it.
        listener.request.onNativeLoaded(listener.info);
    }

    public WinLossCallback(NativeExpressADListener listener, NativeExpressADView view) {
        this.listener = listener;
        this.view = view;
    }

    public final NativeExpressADListener listener;

    public final NativeExpressADView view;
}
