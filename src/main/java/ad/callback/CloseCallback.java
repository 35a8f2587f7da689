/*
 * When the request's ad is closed, this removes the ad from the loader's loadedAds map, destroys
 * it and logs. Nothing is done when the listener holds no ad.
 */
package ad.callback;

import com.velraria.probe.HeadlineAdapter;

import ads.adapter.base.AdRequest;
import app.asset.loader.LogHelper;
import app.codec.text.cipher.impl.StringDecoder;

public class CloseCallback implements AdRequest.AdCloseListener {
    public final ExpressInteractionListener interactionListener;

    public CloseCallback(ExpressInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void nativeClose() {
        if (interactionListener.ad != null) {
            // The removal uses the same request id that LoadListener used when it stored the ad.
            interactionListener.listener.loader.loadedAds.remove(interactionListener.listener.request.getId());
            interactionListener.ad.destroy();
            LogHelper.logDebug(HeadlineAdapter.TAG, StringDecoder.decodeString(new byte[]{}, 32));
        }
    }
}
