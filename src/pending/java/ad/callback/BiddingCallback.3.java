package ad.callback;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import ad.codec.strings.internal.decoder.StringDecoder;
import ads.adapter.base.AdRequest;
import app.config.RemoteConfig2;

//竞价结果回调
public class BiddingCallback implements AdRequest.AdCallback {
    public final AdLoadListener listener;

    public BiddingCallback(AdLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onWin() {
        listener.request.reportWin();
    }

    @Override
    public void onFail() {
        if (listener.loader.adCache.get(listener.request.getRequestKey()) != null) {
            ((TTRewardVideoAd) listener.loader.adCache.get(listener.request.getRequestKey())).loss((double) RemoteConfig2.scaleUp((Integer) ((TTRewardVideoAd) listener.loader.adCache.get(listener.request.getRequestKey())).getMediaExtraInfo().get(StringDecoder.decodeString(new byte[]{},174))), StringDecoder.decodeString(new byte[]{},88), null);
        }
        listener.loader.adCache.remove(listener.request.getRequestKey());
    }
}
