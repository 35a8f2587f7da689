/*
 * Starts a video card load. It builds two ad request descriptors, one for the feed card and one
 * for inner ads, and hands them to AdCacheManager for loading and preloading. Both are then
 * packed, with the card params, into a VideoCardRequest. If a callback is given, it registers the
 * request's event listener and sends a one-time content request. The result goes back to the
 * callback through VideoCardLoadCallback. A null cardParams is tolerated throughout: strings
 * become empty and numbers become 0.
 */
package app.video.card.list;

import android.text.TextUtils;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import app.ad.loader.AdCacheManager;
import app.ad.loader.EventInfo;
import app.ads.parse.json.AdRequestBuilder;
import app.bitmap.util.KeyValueLookup;
import app.bitmap.util.LogUtils;
import app.bitmap.util.ScreenUtils2;
import app.draw.comment.DrawAdHolder;
import app.feed.core.AppContextHolder;
import app.event.bus.AdPlayerRegistry;
import app.callbacks.ReportClient;
import lib.strings.StringDecoder;

public final class VideoCardAdRequester {
    public String sceneCode;
    public DPWidgetVideoCardParams cardParams;
    public EventInfo feedRequest;
    public EventInfo innerRequest;

    public void loadAd(DPWidgetVideoCardParams cardparams, IDPWidgetFactory.Callback callback, int scchange) {
        cardParams = cardparams;
        // The scene code comes from a tag lookup on mScene. If that yields nothing, a fixed
        // decoded value is used.
        sceneCode = KeyValueLookup.findTagValue( cardParams==null?"": cardParams.mScene);
        if (TextUtils.isEmpty(sceneCode))
            sceneCode = StringDecoder.decode(new byte[]{},167);
        String s = cardParams == null?"": cardParams.mVideoCardAdCodeId;
        String s1 = cardParams == null ? "" : cardParams.mScene;
        EventInfo eventinfo = new EventInfo(s1);
        eventinfo.action=s;
        eventinfo.extras =null;
        eventinfo.tag=sceneCode;
        // The params' hash code is stored as count in both requests, so the feed and inner
        // requests carry the same value.
        eventinfo.count= cardParams == null ? 0 : cardParams.hashCode();
        // Width and height are derived from scchange, the card width, and the configured card
        // height, using EmptyVideoCardItem's size helpers.
        eventinfo.code= EmptyVideoCardItem.calcWidth(scchange,cardParams == null ? 0 : cardParams.mCardHeight);
        eventinfo.priority= EmptyVideoCardItem.calcHeight(scchange,cardParams == null ? 0 : cardParams.mCardHeight);
        feedRequest = eventinfo;
        // The feed request is loaded with ad type 2, and then its availability is checked.
        AdCacheManager.getInstance().loadAd(2,feedRequest,cardParams!=null?cardParams.mAdListener:null);
        AdCacheManager.getInstance().hasAd(feedRequest, 0);
        String s2 = cardParams == null ? "" : cardParams.mVideoCardInnerAdCodeId;
        String s3 = cardParams == null ? "" : cardParams.mVideoCardInnerNativeAdCodeId;
        // Ad type 1 with the plain inner id is the default. It applies when either inner id is
        // empty.
        int i = 1;
        // Both inner ids set: the native ad id is used with ad type 4
        if (!TextUtils.isEmpty(s2)) {
            if (!TextUtils.isEmpty(s3)) {
                i = 4;
                s2 = s3;
            }
        }
        int j = cardParams != null ? cardParams.hashCode() : 0;
        String s4 = cardParams == null ? "" : cardParams.mScene;
        EventInfo eventinfo1 = new EventInfo(s4);
        eventinfo1.action=s2;
        eventinfo1.extras =null;
        eventinfo1.count=j;
        eventinfo1.tag=sceneCode;
        ScreenUtils2.updateMetrics(AppContextHolder.appContext);
        // The inner ad width is the current screen width in dp. Metrics are refreshed first so the
        // value is up to date.
        eventinfo1.code= ScreenUtils2.pxToDp(ScreenUtils2.screenWidth);
        eventinfo1.priority= DrawAdHolder.computeOffset(0);
        innerRequest = eventinfo1;
        // The inner request is only preloaded with the chosen type, unlike the feed request, which
        // is loaded.
        AdCacheManager.getInstance().preloadAd(i,innerRequest,cardParams!=null?cardParams.mAdListener:null);

        VideoCardRequest videocardrequest = new VideoCardRequest();
        videocardrequest.params = cardParams;
        videocardrequest.adCodeId = cardParams != null ? cardParams.mVideoCardAdCodeId : "";
        videocardrequest.feedRequest = feedRequest;
        videocardrequest.innerRequest = innerRequest;
        videocardrequest.sceneCode = sceneCode;
        // Without a callback, nothing is registered or sent; only a debug line is logged.
        if (callback == null)
            LogUtils.logDebug(StringDecoder.decode(new byte[]{},89),StringDecoder.decode(new byte[]{},6), null);
        else {
            AdPlayerRegistry.getInstance().addListener(videocardrequest.eventListener);
            videocardrequest.cardWidth = scchange;
            videocardrequest.callback = callback;
            // The started flag makes the request start and the listener notification happen at
            // most once for this request object.
            if (!videocardrequest.started) {
                videocardrequest.started = true;
                DPWidgetVideoCardParams params = videocardrequest.params;
                if (params != null) {
                    IDPDrawListener listener = params.mListener;
                    if (listener != null) {
                        listener.onDPRequestStart(null);
                        LogUtils.logDebug(StringDecoder.decode(new byte[]{},182),StringDecoder.decode(new byte[]{},15), null);
                    }
                }
                // loadMore chooses which of two decoded load-reason strings is sent with the
                // request.
                String requestType = videocardrequest.loadMore
                        ? StringDecoder.decode(new byte[]{},191)
                        : StringDecoder.decode(new byte[]{},102);
                // Ad info cached for the inner request is attached to the outgoing request.
                String adParams = AdCacheManager.getInstance().getAdInfo(videocardrequest.innerRequest);
                ReportClient contentApi = ReportClient.getInstance();
                // The load callback receives the request, the caller's callback, a true flag and
                // the card width, so results can be delivered back.
                VideoCardLoadCallback loadListener = new VideoCardLoadCallback(videocardrequest, callback, true, scchange);
                AdRequestBuilder requestParams = AdRequestBuilder.create();
                requestParams.loadReason = requestType;
                requestParams.source = videocardrequest.sceneCode;
                requestParams.adInfo = adParams;
                requestParams.eventName = params == null ? "" : params.mScene;
                contentApi.sendEvent(loadListener, requestParams, null);
            }
        }
    }
}
