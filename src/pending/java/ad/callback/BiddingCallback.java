package ad.callback;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.velraria.probe.HeadlineAdapter;
import com.vg.nativecodec.NativeStringDecoder;

import app.asset.loader.LogHelper;
import app.config.RemoteConfig2;
import ads.adapter.base.AdRequest;
import ad.util.codec.StringDecoder;

public class BiddingCallback implements AdRequest.AdCallback {

    public final FullScreenAdListener listener;

    public BiddingCallback(FullScreenAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onWin() {
        LogHelper.logTagged(HeadlineAdapter.TAG, StringDecoder.decodeString(new byte[]{}, 149));
        listener.request.showAd();
    }

    @Override
    public void onFail() {
        LogHelper.logTagged(HeadlineAdapter.TAG, StringDecoder.decodeString(new byte[]{}, 197));
        if (listener.owner.cacheStore.get(listener.request.getRequestId()) != null) {
            ((TTFullScreenVideoAd) listener.owner.cacheStore.get(listener.request.getRequestId())).
                    loss((double) RemoteConfig2.scaleUp((Integer) listener.owner.cacheStore.get(listener.request.getRequestId()).getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 255))), StringDecoder.decodeString(new byte[]{}, 150), null);
        }
        listener.owner.cacheStore.remove(listener.request.getRequestId());
    }
}
