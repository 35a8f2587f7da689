package ad.callback;

import ad.common.core.slot.AdController;
import ads.adapter.base.AdRequest;
import ad.common.util.app.lifecycle.AdManager;
import ad.common.util.base.tools.Logger;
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
        if (slot.getAdType().equals(NativeStringDecoder.decodeString(new byte[]{}, 85))) {
            slot.notifyFinished();
        }
        String result = NativeStringDecoder.decodeString(new byte[]{}, 139) + slot.getSlotId();
        Logger.log(NativeStringDecoder.decodeString(new byte[]{}, 224), result);
        AdController.getController().markDisliked(slot.getSlotId());
        slot.notifyDislike();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onShow() {
        Logger.log(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 243) + AdManager.sharedInstance().getLastActivity());
    }
}
