/*
 * Loads GDT banner ads for ad requests, shows a loaded banner in a white container inside a host
 * activity, and removes it when it closes. loadBanner creates a view whose listener passes SDK
 * events back to the request: receipt, exposure, click, close and failure. Loaded views wait in
 * bannerViews, keyed by request id, until showBannerIn moves them into a container kept in
 * containers. destroyBanner removes that container and reports the close. Bidding requests load in
 * refreshBanner and report their eCPM before display, while non-bidding requests are reported
 * ready at once and load only when shown.
 */
package ad.fullscreen;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.vg.nativecodec.NativeStringDecoder;
import com.yzs.dorsalin.R;

import ads.adapter.base.ActivityHost;
import sdk.core.ads.engine.AdEngine;
import ads.adapter.base.AdRequest;
import app.adconfig.SplashConfig;
import app.asset.loader.LogHelper;
import app.text.codec.StringDecoder;
import app.text.format.StringAppender;
import app.toast.AdViewCleaner;
import app.toast.DimensionUtil;

public class BannerAdManager extends AdBidNotifier {
    /** banner 父容器集合，按广告 id 索引 */
    private final SparseArray<FrameLayout> containers = new SparseArray<>();
    /** last created banner view */
    private UnifiedBannerView bannerView;
    /** loaded banner views, keyed by ad id */
    private final SparseArray<UnifiedBannerView> bannerViews = new SparseArray<>();

    /**
     * gen layout params
     *
     * @return LayoutParams
     */
    private FrameLayout.LayoutParams buildLayoutParams(Activity activity) {
        // Reads the display size in pixels; only the width p.x sets the banner size below.
        android.graphics.Point p = new android.graphics.Point();
        activity.getWindowManager().getDefaultDisplay().getSize(p);
        FrameLayout.LayoutParams ret;
        // A top margin of zero gives a half-width banner, any other margin a full-width one; both
        // keep a 6.4:1 width-to-height ratio. For a 1080 px wide display, zero gives 540 x
        // round(84.375) = 84, otherwise 1080 x round(168.75) = 169.
        if (SplashConfig.getInstance().getMarginTop() == 0) {
            ret = new FrameLayout.LayoutParams(p.x / 2, Math.round(p.x / 6.4f / 2));
        } else {
            ret = new FrameLayout.LayoutParams(p.x, Math.round(p.x / 6.4f));
        }
        ret.gravity = Gravity.CENTER;
        return ret;
    }

    private void loadBanner(final AdRequest request) {
        // Each call replaces bannerView, which the listener reads through getBannerView; bidding
        // instead looks up this request's own view by id in bannerViews.
        bannerView = new UnifiedBannerView(AdEngine.instance().findActivity(),
                request.getPosId(), new UnifiedBannerADListener() {
            @Override
            public void onADReceive() {
                LogHelper.logTagged(NativeStringDecoder.decode(new byte[]{}, 22),
                        StringDecoder.decode(new byte[]{}, 62));
                String url = getBannerView(BannerAdManager.this).getApkInfoUrl();
                // The value is copied onto the request only when the view has extra info with a
                // non-empty entry under that key. In that case a non-bidding request also adds a
                // record with its own eCPM, while bidding requests record the view's eCPM below.
                if (getBannerView(BannerAdManager.this) != null && getBannerView(BannerAdManager.this).getExtraInfo() != null
                        && !TextUtils.isEmpty((String) getBannerView(BannerAdManager.this).getExtraInfo()
                        .get(StringDecoder.decode(new byte[]{}, 165)))) {
                    String extraValue = (String) getBannerView(BannerAdManager.this).getExtraInfo()
                            .get(NativeStringDecoder.decode(new byte[]{}, 182));
                    request.putExtra(NativeStringDecoder.decode(new byte[]{}, 148), extraValue);
                    String msg = StringAppender.appendDecoded(new byte[]{}, 58, new StringBuilder(), url);
                    LogHelper.logTagged(NativeStringDecoder.decode(new byte[]{}, 188), msg);
                    if (!request.isBidding()) {
                        EventReporter.addRecord(request, url, "" + request.getEcpm());
                    }
                }
                // bidding: report the banner's eCPM, or fail the bid
                if (request.isBidding()) {
                    // The view must still be registered under this request id; if the entry is
                    // missing, the request fails.
                    final UnifiedBannerView adView = bannerViews.get(request.getId());
                    if (adView == null) {
                        request.onError("", NativeStringDecoder.decode(new byte[]{}, 131));
                        return;
                    }
                    EventReporter.addRecord(request, url, "" + adView.getECPM());
                    // The callback settles the auction later: a loss passes every loaded view to
                    // notifyLoss, and a win marks the request ready.
                    request.setBidCallback(new AdRequest.AdCallback() {
                        @Override
                        public void onFail() {
                            LogHelper.logTagged(StringDecoder.decode(new byte[]{}, 199),
                                    NativeStringDecoder.decode(new byte[]{}, 202));
                            notifyLoss(getBannerViews(BannerAdManager.this), request);
                        }

                        @Override
                        public void onWin() {
                            LogHelper.logTagged(StringDecoder.decode(new byte[]{}, 132),
                                    StringDecoder.decode(new byte[]{}, 128));
                            request.onReady();
                        }
                    });
                    // An eCPM of -1 fails the request; any other value is stored on the request
                    // and ends the handler.
                    if (adView.getECPM() != -1) {
                        request.setEcpm(adView.getECPM());
                        return;
                    }
                    request.onError("", StringDecoder.decode(new byte[]{}, 5));
                }
            }

            @Override
            public void onADExposure() {
                StringBuilder builder = new StringBuilder()
                        .append(NativeStringDecoder.decode(new byte[]{}, 128));
                String msg = StringAppender.appendRequest(request, builder);
                LogHelper.logTagged(StringDecoder.decode(new byte[]{}, 195), msg);
                // The request is marked opened before pending records are flushed, and only then
                // is the exposure reported.
                request.markOpened();
                EventReporter.flushRecords(request);
                request.onExposed();
            }

            @Override
            public void onADClosed() {
                LogHelper.logTagged(StringDecoder.decode(new byte[]{}, 227),
                        StringDecoder.decode(new byte[]{}, 170));
                // A close from the SDK runs the same teardown as an explicit destroyBanner call,
                // which ends with request.onClose.
                destroyBanner(request);
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClicked() {
                LogHelper.logTagged(NativeStringDecoder.decode(new byte[]{}, 238),
                        NativeStringDecoder.decode(new byte[]{}, 6));
                request.onClick();
            }

            @Override
            public void onNoAD(AdError adError) {
                // Both branches fail the request with the SDK error code as a string and its
                // message; only the log text differs, and the bidding one also includes the slot
                // id.
                if (!request.isBidding()) {
                    String msg = NativeStringDecoder.decode(new byte[]{}, 79) + adError.getErrorCode()
                            + StringDecoder.decode(new byte[]{}, 198) + adError.getErrorMsg();
                    LogHelper.logTagged(NativeStringDecoder.decode(new byte[]{}, 45), msg);
                    request.onError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                } else {
                    String msg = NativeStringDecoder.decode(new byte[]{}, 21) + request.getSlotId()
                            + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, 150) + adError.getErrorMsg();
                    LogHelper.logTagged(StringDecoder.decode(new byte[]{}, 194), msg);
                    request.onError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                }
            }
        });
        bannerViews.put(request.getId(), bannerView);
        // The view is registered under the request id before loading, so the receipt listener can
        // find it; the refresh interval is set to 0 before loadAD.
        bannerView.setRefresh(0);
        bannerView.loadAD();
    }

    /**
     * pass the loaded banner views to {@link #notifyLoss}
     *
     * @param request AdRequest
     */
    public void showBanner(AdRequest request) {
        // notifyLoss comes from the AdBidNotifier superclass and receives every banner view still
        // waiting in bannerViews, along with the request.
        notifyLoss(bannerViews, request);
    }

    /**
     * show a banner ad inside the host
     *
     * @param request  AdRequest
     * @param hostView ActivityHost
     */
    public void showBannerIn(AdRequest request, ActivityHost hostView) {
        // Without a host activity the request fails, and nothing is loaded or added.
        if (hostView == null || hostView.getActivity() == null) {
            request.onError("", NativeStringDecoder.decode(new byte[]{}, 196));
            LogHelper.logDebug(NativeStringDecoder.decode(new byte[]{}, 73),
                    StringDecoder.decode(new byte[]{}, 158));
            return;
        }
        // Non-bidding requests load only here, at display time; bidding requests were loaded by
        // refreshBanner and now call notifyWin with the waiting views.
        if (!request.isBidding()) {
            loadBanner(request);
        } else {
            notifyWin(bannerViews, request);
        }
        FrameLayout insideBottom = new FrameLayout(hostView.getActivity());
        insideBottom.setBackgroundColor(Color.WHITE);
        insideBottom.setId(R.id.fyo);
        // Adds the view registered under the request id, centred, at the size from
        // buildLayoutParams; for non-bidding requests loadBanner has just registered it.
        insideBottom.addView(bannerViews.get(request.getId()), buildLayoutParams(hostView.getActivity()));
        FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                DimensionUtil.dpToPx(AdEngine.instance().getApplication(), 50f)
        );
        bottomParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        hostView.handleViewAction(insideBottom, NativeStringDecoder.decode(new byte[]{}, 171));
        // After display the view leaves bannerViews and its container is kept in containers, so
        // destroyBanner can find it later by request id.
        bannerViews.remove(request.getId());
        containers.put(request.getId(), insideBottom);
    }

    /**
     * destroy Banner
     *
     * @param request AdRequest
     */
    public void destroyBanner(AdRequest request) {
        // Detaches the container from its parent and drops it from containers. The banner view is
        // destroyed only if it is still in bannerViews, that is, loaded but never shown; onClose
        // is reported in either case.
        AdViewCleaner.removeFromParent(containers.get(request.getId()));
        containers.remove(request.getId());
        if (bannerViews.get(request.getId()) != null) {
            bannerViews.get(request.getId()).destroy();
        }
        request.onClose();
    }

    /**
     * refresh Banner
     *
     * @param request AdRequest
     */
    public void refreshBanner(AdRequest request) {
        // Bidding requests start a load here so their eCPM can be reported; non-bidding requests
        // are reported ready at once and load later in showBannerIn.
        if (request.isBidding()) {
            loadBanner(request);
        } else {
            request.onReady();
        }
    }

    /**
     * Static accessors let the anonymous listener reach this instance's latest view and its map of
     * loaded views.
     */
    public static UnifiedBannerView getBannerView(BannerAdManager bannerAdManager) {
        return bannerAdManager.bannerView;
    }

    public static SparseArray getBannerViews(BannerAdManager bannerAdManager) {
        return bannerAdManager.bannerViews;
    }
}
