package ad.callback;

import android.widget.Toast;

import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.velraria.probe.HeadlineAdapter;
import com.vg.nativecodec.NativeStringDecoder;

import ads.adapter.base.AdManager;
import ads.adapter.base.AdRequest;
import app.asset.loader.LogHelper;
import app.util.text.codec.decoder.StringDecoder;

// 全屏广告监听器
public class FullScreenAdListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final AdOwner owner;
    public final AdRequest session;

    public FullScreenAdListener(AdOwner owner, AdRequest session) {
        this.owner = owner;
        this.session = session;
    }

    @Override
    public void onAdShow() {
        session.notifyShow();
        Inspent.tjShowEvent(session);
    }

    @Override
    public void onAdVideoBarClick() {
        String msg = NativeStringDecoder.decode(
            new byte[]{}, 112
        );
        Toast.makeText(
            AdManager.getInstance().getApplication(),
            msg,
            Toast.LENGTH_SHORT
        ).show();
        session.notifyClick();
    }

    @Override
    public void onAdClose() {
        String msg = StringDecoder.decode(
            new byte[]{}, 246
        );
        LogHelper.logDebugMessage(HeadlineAdapter.TAG, msg);

        session.notifyClose();
        owner.sessions.remove(session.getRequestKey());
        session.destroy();
    }

    @Override
    public void onVideoComplete() {
        String msg = NativeStringDecoder.decode(
            new byte[]{}, 9
        );
        LogHelper.logDebugMessage(HeadlineAdapter.TAG, msg);
    }

    @Override
    public void onSkippedVideo() {
        String msg = StringDecoder.decode(
            new byte[]{}, 124
        );
        LogHelper.logDebugMessage(HeadlineAdapter.TAG, msg);
    }
}
