package ad.bidding;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.internal.Inspent;
import com.dorvinor.jobs.BaiduAdapter;
import com.vg.nativecodec.NativeStringDecoder;

import ads.adapter.base.AdRequest;
import app.asset.loader.LogHelper;
import ad.strings.decode.core.impl.StringDecoder;
import ad.strings.format.core.StringAppender;

public class AdListenerImpl implements FullScreenVideoAd.FullScreenVideoAdListener {
    public final FullScreenAdManager manager;
    public final AdRequest request;

    public AdListenerImpl(FullScreenAdManager manager, AdRequest request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public void onAdShow() {
        request.markOpened();
        LogHelper.logDebug(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 132));
        Inspent.tjShowEvent(request);
    }

    @Override
    public void onAdClick() {
        LogHelper.logDebug(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 181));
        request.onClick();
    }

    @Override
    public void playCompletion() {
        LogHelper.logDebug(BaiduAdapter.TAG, StringDecoder.decodeString(new byte[]{}, 226));
    }

    @Override
    public void onAdFailed(String s) {
        StringAppender.appendTo(new byte[]{}, 31, new StringBuilder(), s, BaiduAdapter.TAG);
        manager.loadedAds.remove(request.getId());
        request.onError("", s);
    }

    @Override
    public void onAdSkip(float v) {
        LogHelper.logDebug(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 51));
    }

    @Override
    public void onAdLoaded() {
        LogHelper.logDebug(BaiduAdapter.TAG, StringDecoder.decodeString(new byte[]{}, 74));
        request.onReceived();
        if (request.isBidding()) {
            FullScreenVideoAd ad = manager.loadedAds.get(request.getId());
            request.setBidCallback(new AdCallbackImpl(this));
            int ecpm = 0;
            if (ad != null && !TextUtils.isEmpty(ad.getECPMLevel())) {
                ecpm = Integer.parseInt(ad.getECPMLevel());
                Inspent.tjEvent(request, ecpm + "");
                request.setEcpm(ecpm);
            } else {
                request.onError("", NativeStringDecoder.decodeString(new byte[]{}, 99));
            }
        } else {
            Inspent.tjEvent(request, request.getPrice() + "");
            request.onReady();
        }
    }

    @Override
    public void onVideoDownloadSuccess() {
        LogHelper.logDebug(BaiduAdapter.TAG, StringDecoder.decodeString(new byte[]{}, 165));
    }

    @Override
    public void onAdClose(float v) {
        LogHelper.logDebug(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 9));
        request.onClose();
        request.release();
        if (manager.pendingAds.size() > 0) {
            manager.requestAd(manager.pendingAds.get(0));
            manager.pendingAds.remove(0);
        }
    }

    @Override
    public void onVideoDownloadFailed() {
        LogHelper.logDebug(BaiduAdapter.TAG, StringDecoder.decodeString(new byte[]{}, 63));
    }

}
