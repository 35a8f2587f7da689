/*
 * Loads one express ad per request and keeps the returned views keyed by request id. loadAd picks
 * an ad width, builds an AdInfo3 and starts the SDK load, with a NativeExpressADListener that
 * receives the callbacks. That listener fills adViews. AdRegisterListener later takes a view out
 * of it after a win notice, and releaseAd takes it out after a loss notice for bidding requests.
 * adWidth is shared state: LayoutListener writes the measured container width, and loadAd
 * overwrites it with the persisted value.
 */
package ad.fullscreen;

import android.text.TextUtils;
import android.util.SparseArray;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.vg.nativecodec.NativeStringDecoder;

import sdk.core.ads.engine.AdEngine;
import ads.adapter.base.AdRequest;
import ads.adapter.bidding.BiddingPrice;
import app.ad.view2.AdInfo3;
import app.asset.loader.LogHelper;
import app.asset.loader.PrefsStore;
import app.text.codec.StringDecoder;

public class NativeAdLoader {

    /**
     * The map is keyed by request id and holds at most one view per request, since each load asks
     * for one ad and put replaces any earlier entry.
     */
    private final SparseArray<NativeExpressADView> adViews = new SparseArray<>();

    /**
     * The width is in dp. It is set after layout by LayoutListener and reset from PrefsStore,
     * default 0, at the start of every loadAd.
     */
    private int adWidth;

    public SparseArray<NativeExpressADView> getAdViews() {
        return adViews;
    }

    public void setAdWidth(int adWidth) {
        this.adWidth = adWidth;
    }

    public int getAdWidth() {
        return adWidth;
    }

    /**
     * Video ads autoplay muted, stay muted on the detail page (which is disabled), and show a
     * cover image and a progress bar.
     */
    private VideoOption createVideoOption() {
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayMuted(true);
        builder.setDetailPageMuted(true);
        builder.setAutoPlayPolicy(1);
        builder.setEnableDetailPage(false);
        builder.setNeedCoverImage(true);
        builder.setNeedProgressBar(true);

        return builder.build();
    }

    /**
     * A null request is ignored. Removing an id that has no cached view does nothing to the
     * SparseArray.
     */
    public void releaseAd(AdRequest request) {
        if (request == null) {
            return;
        }

        // Only bidding requests whose view is still cached get a loss notice, priced by
        // BiddingPrice.lossPrice from the view's own eCPM, before the entry is dropped.
        if (request.isBidding() && adViews.get(request.getId()) != null) {
            adViews.get(request.getId()).sendLossNotification(BiddingPrice.lossPrice(adViews.get(request.getId()).getECPM()),
                    1, NativeStringDecoder.decode(new byte[]{}, 229));
        }

        adViews.remove(request.getId());
    }

    public void loadAd(AdRequest request) {
        LogHelper.logDebug(NativeStringDecoder.decode(new byte[0], 139), StringDecoder
                .decode(new byte[0], 232));

        // A width configured in the request params takes priority; a non-numeric value makes
        // Integer.parseInt throw NumberFormatException.
        String configSize = request.getParams().get(StringDecoder.decode(new byte[0], 104));

        int width;

        if (!TextUtils.isEmpty(configSize)) {
            width = Integer.parseInt(configSize);
        } else {
            width = 0;
        }

        adWidth = PrefsStore.getInt(StringDecoder.decode(new byte[0], 176), NativeStringDecoder.decode(
                new byte[0], 84), 0);

        ADSize adSize;

        // The width is chosen in order: the param width, then the stored width minus 30, then 320.
        // For example, no param and a stored width of 360 give an ADSize width of 330.
        if (width != 0) {
            adSize = new ADSize(width, -2);
        } else if (adWidth != 0) {
            adSize = new ADSize(adWidth - 30, -2);
        } else {
            adSize = new ADSize(320, -2);
        }

        LogHelper.logDebug(StringDecoder.decode(new byte[0], 121), StringDecoder
                .decode(new byte[0], 246) + adSize.getWidth());

        // AdInfo3 is handed to the listener, which fills in render size and the media view and
        // later passes it to the request.
        AdInfo3 adInfo = new AdInfo3(AdEngine.instance().getApplication(), request);
        adInfo.setRenderType(StringDecoder.decode(new byte[0], 32));

        NativeExpressAD adManager = new NativeExpressAD(AdEngine.instance().getApplication(),
                adSize, request.getPosId(), new NativeExpressADListener(this, request, adInfo));

        adManager.setVideoOption(createVideoOption());

        adManager.setMinVideoDuration(5);

        adManager.setMaxVideoDuration(60);

        // Only one ad is requested, and onADLoaded uses only the first view in the list.
        adManager.loadAD(1);
    }
}
