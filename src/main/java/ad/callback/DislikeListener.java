/*
 * Reacts to the ad SDK's dislike dialog for one request. Choosing an option removes that request's
 * ad from the shared NativeExpressAdCache and logs the chosen text. Cancelling only logs, and
 * showing the dialog does nothing.
 */
package ad.callback;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.velraria.probe.HeadlineAdapter;
import com.vg.nativecodec.NativeStringDecoder;
import app.asset.loader.LogHelper;
import ads.adapter.base.AdRequest;
import app.text.StringDecoder;

public class DislikeListener implements TTAdDislike.DislikeInteractionCallback {

    public final NativeExpressAdCache adManager;
    public final AdRequest request;

    public DislikeListener(NativeExpressAdCache adManager, AdRequest request) {
        this.adManager = adManager;
        this.request = request;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        // The ad is dropped for any selected option, whatever the position or enforce flag.
        adManager.removeAd(request);

        LogHelper.logDebug(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 240) + value);
    }

    @Override
    public void onCancel() {
        LogHelper.logDebug(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 43));
    }
}
