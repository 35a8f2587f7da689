/*
 * Handles the user's response to an ad's dislike dialog for one ad request. Choosing a reason logs
 * the slot id, records the slot as disliked with the shared AdController, and closes the request.
 * Showing the dialog only logs the current last activity, and cancelling does nothing.
 */
package ad.callback;

import ad.common.core.slot.AdController;
import ads.adapter.base.AdRequest;
import ad.sdk.core.AdManager;
import app.asset.loader.LogHelper;
import ad.shell.text.codec.impl.StringDecoder;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.velraria.probe.HeadlineAdapter;
import com.vg.nativecodec.NativeStringDecoder;

public class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {

    public final AdRequest slot;

    public DislikeCallback(AdRequest slot) {
        this.slot = slot;
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        if (slot.getType().equals(NativeStringDecoder.decodeString(new byte[]{}, 85))) {
            slot.onClose();
        }
        String result = NativeStringDecoder.decodeString(new byte[]{}, 139) + slot.getSlotId();
        LogHelper.log(NativeStringDecoder.decodeString(new byte[]{}, 224), result);
        // The dislike is recorded per slot id through the process-wide controller before the
        // request is closed at the end of the method.
        AdController.getController().markDisliked(slot.getSlotId());
        slot.onClose();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onShow() {
        LogHelper.log(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 243) + AdManager.sharedInstance().getLastActivity());
    }
}
