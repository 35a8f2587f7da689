package ad.callback;

import com.velraria.probe.HeadlineAdapter;
import com.vg.nativecodec.NativeStringDecoder;

import ads.adapter.base.AdRequest;
import app.config.RemoteConfig2;
import app.asset.loader.LogHelper;
import app.codec.text.cipher.impl.StringDecoder;

public class BiddingCallback implements AdRequest.AdCallback {
    public final ExpressInteractionListener interactionListener;

    @Override
    public void onWin() {
        LogHelper.logTagged(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 97));

        interactionListener.ad.win(RemoteConfig2.scaleDown((Integer) interactionListener.ad.getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 144))));

        interactionListener.listener.request.notifyLoaded(interactionListener.adInfo);
    }

    @Override
    public void onFail() {
        LogHelper.logTagged(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 183));

        if (interactionListener.listener.loader.loadedAds.get(interactionListener.listener.request.getRequestKey()) != null) {
            interactionListener.listener.loader.loadedAds.get(interactionListener.listener.request.getRequestKey()).loss(
                    RemoteConfig2.scaleUp((Integer) interactionListener.listener.loader.loadedAds.get(interactionListener.listener.request.getRequestKey()).getMediaExtraInfo().get(StringDecoder.decodeString(new byte[]{}, 195))),
                    NativeStringDecoder.decodeString(new byte[]{}, 201),
                    null
            );
        }
        interactionListener.listener.loader.loadedAds.remove(interactionListener.listener.request.getRequestKey());
    }

    public BiddingCallback(ExpressInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }
}
