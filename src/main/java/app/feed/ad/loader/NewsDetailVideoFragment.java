/*
 * Runs a news video detail page: a player at the top, a title and author block, a bar of like,
 * favor and share buttons, a comment web view, related news and two ad slots. initData builds the
 * EventReporter, registers busListener and starts three ad loads, and reads the button switches.
 * onViewReady binds the views, sets the play source and loads the comment page, and bindPresenter
 * posts the related-news request. Player callbacks track the furthest position and completion,
 * which reportPlayProgress turns into a capped percentage for a one-time over event. onShow,
 * onHide and destroyView share playedDuration and resumeTimestamp to sum visible time, and
 * destroyView sends the final progress and exit reports before releasing the web view and ads.
 */
package app.feed.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPLuckListener;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.core.bunewsdetail.DPNewsRelatedView;
import com.bytedance.sdk.dp.core.bunewsdetail.DPNewsStatusView;
import com.bytedance.sdk.dp.core.privacy.DPPrivacySettingActivity;
import com.bytedance.sdk.dp.core.view.DPCircleImage;
import com.bytedance.sdk.dp.core.view.DPDetailVideoLayout;
import com.bytedance.sdk.dp.core.view.scroll.DPScrollerLayout;
import com.bytedance.sdk.dp.core.view.swipe.DPSwipeBackLayout;
import com.bytedance.sdk.dp.core.vod.DPPlayerView;
import com.bytedance.sdk.dp.core.web.DPWebView;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ad.loader.AdCacheManager;
import app.ad.loader.AdData;
import app.ad.loader.AdFactoryProvider;
import app.ad.loader.EventInfo;
import dpsdk.lib.core.main.base.api.VideoApi;
import app.jsbridge.JsBridge;
import app.jsbridge.JsBridgeListener;
import app.jsbridge.JsRequest;
import app.event.bus.AdPlayerCallback;
import app.event.bus.AdPlayerRegistry;
import app.event.bus.BusEvent;
import app.draw.comment.DrawCommentFragment;
import app.draw.comment.DrawCommentFragment2;
import app.payload.ReportEnricher;
import app.content.sdk.core.internal.busevent.AdRecord;
import app.dp.sdk.core.main.event.FavorEvent;
import app.dp.sdk.core.main.event.LikeEvent;
import feed.fragment.BaseWidget;
import feed.fragment.Binder2;
import feed.fragment.PresenterWidget;
import app.feed.core.AppContextHolder;
import app.feed.core.LuckViewProvider;
import app.image.ImageLoader;
import app.image.ImageRequest;
import app.feed.model.FeedItem;
import app.feed.model.Author;
import app.feed.nativedata.FeedItemNativeData;
import news.detail.message.Action;
import news.detail.message.DetailMessageHandler;
import jsonconvert.JsonConverter;
import sdk.event.EventBuilder;
import app.config.remote2.SettingsManager;
import draw.share.dialog.ShareDialog;
import app.bitmap.util.AppInfo;
import app.bitmap.util.JsonHelper;
import app.bitmap.util.LogUtils;
import app.bitmap.util.NetworkUtils;
import app.bitmap.util.ScreenUtils2;
import app.bitmap.util.ToastUtils;
import app.bitmap.util.UsageCache;
import app.web.event.EventWebChromeClient;
import app.web.event.EventWebViewClient;
import app.web.event.WebEventListener;
import app.dp.sdk.core.network.NetworkListener;
import app.dp.sdk.core.network.NetworkMonitor;
import dpsdk.lib.core.main.ui.player.PlayerListener;
import app.video.controls.layer.BottomControlLayer;
import dpsdk.lib.core.main.ui.player.layer.ErrorLayer;
import app.video.controls.layer.GestureLayer;
import dpsdk.lib.core.main.ui.player.layer.LoadingLayer;
import dpsdk.lib.core.main.ui.player.layer.TitleLayer;
import app.web.clients.WebViewSettings;
import app.web.clients.WebViewUtils;
import dpsdk.lib.core.main.ui.widget.MultiClickListener;
import dpsdk.lib.core.main.ui.widget.like.LikeListener;
import dpsdk.lib.core.main.ui.widget.like.TouchHelper;
import dpsdk.lib.core.main.ui.widget.like.TouchHelperFactory;
import dpsdk.util.format.core.StringAppender;
import dpsdk.util.text.codec.core.StringDecoder;

public class NewsDetailVideoFragment extends PresenterWidget implements DetailVideoView {
    /**
     * Bridge around commentWebView, created in onViewReady with jsInvokeListener attached;
     * destroyView destroys it before the web view is recycled and destroyed.
     */
    public JsBridge webBridge;
    public TextView adCloseButton;
    public ImageView adLogo;
    public ShareDialog shareDialog;
    public DrawCommentFragment commentFragment;
    public TextView lookMoreText;
    /**
     * Code ids for the bottom and top ad slots, copied from the news params in initData;
     * busListener compares each incoming AdRecord key against them to decide which slot to fill.
     */
    public String secondAdCodeId;
    public TextView publishTimeText;
    public FrameLayout adContainerTop;
    public FrameLayout adLayout;
    public int shareImageHeight;
    public FrameLayout adContainerBottom;
    public DPPlayerView videoPlayer;
    /**
     * Read only by errorView.onError; while it is false the override does nothing for player
     * errors.
     */
    public boolean isRetryPending;
    public int likeImageHeight;
    public TextView adButtonText;
    /**
     * Per-page reporting state, built in initData; its playReported and overReported flags make
     * the play and over events one-shot, and its reportClick, reportShow, reportEnd and
     * reportDuration results gate the host callbacks.
     */
    public EventReporter reporter;
    /**
     * Request descriptors from createAdItem; the same object passed to loadAdInto for a slot is
     * later passed to AdCacheManager.popAd when that slot is filled.
     */
    public EventInfo firstAdInfo;
    public View bottomDivider;
    public LikeView shareButton;
    public int likeImageWidth;
    public DPDetailVideoLayout detailVideoLayout;
    public TouchHelper touchHelper;
    public ImageView closeImage;
    public int shareImageWidth;
    public int favorImageHeight;
    public String firstAdCodeId;
    /**
     * Ad bound to the bottom slot; destroyed and cleared in destroyView.
     */
    public AdData secondAdData;
    public DPScrollerLayout scrollerLayout;
    public DPWebView commentWebView;
    public FrameLayout mCommentScrollLayout;
    public EventInfo relatedAd;
    public LikeView likeButton;
    public TextView adTitleText;
    public LikeView favorButton;
    public DPCircleImage avatarImage;
    public ImageView adBackImage;
    public TextView titleText;
    public boolean isFavorEnabled;
    public int favorImageWidth;
    public DPNewsStatusView commentStatusView;
    public boolean isShareEnabled;
    /**
     * Ad bound to the top slot; once set it is reused by later showVideoAd calls instead of
     * popping a new one, and updateAdTitle re-attaches its view.
     */
    public AdData videoAd;
    public DPNewsRelatedView relatedView;
    public LinearLayout bottomLayout;
    public boolean isLikeEnabled;
    public TextView sourceText;
    public EventInfo secondAd;
    /**
     * While true, back and close exit full screen instead of leaving the page, and the top ad
     * shows its title.
     */
    public boolean isFullScreen = false;
    /**
     * Become true once a slot is filled and are never cleared here, which lets showVideoAd,
     * showSecondAd and busListener stop after the first success.
     */
    public boolean isAdShown = false;
    public boolean isSecondAdShown = false;
    /**
     * Visible time in milliseconds from System.currentTimeMillis differences; resumeTimestamp is
     * the start of the open visible span, or 0 when none is open. Example: shown at 1000, hidden
     * at 4000, shown at 9000 and destroyed at 10000 gives 3000 + 1000 = 4000.
     */
    public long playedDuration = 0L;
    public long resumeTimestamp = 0L;
    public boolean isCommentError = false;
    /**
     * Set in onHide from the player's state so onShow resumes only what was playing;
     * isPausedByUser gates the continue report on a -41 info code.
     */
    public boolean wasPlayingOnPause = false;
    public boolean isPausedByUser = false;
    /**
     * Set when the page is left through close or back so a -42 pause that arrives afterwards sends
     * no pause report; cleared in initData and onInvisible.
     */
    public boolean isExiting = false;
    /**
     * Counts source refreshes after play errors; onPlayError allows one, and initData resets it.
     */
    public int retryCount = 0;
    /**
     * Set when a related item finishes the page through resetPlayer; destroyView then skips the
     * exit-once callback.
     */
    public boolean isFinishRequested = false;
    /**
     * Furthest position reached; 2147483647 marks a completed play, which onProgress and
     * reportPlayProgress never overwrite, so the percentage then caps at 100.
     */
    public long maxWatchedPosition = 0L;
    /**
     * Error layer added last to the player in onViewReady, where its retry and replay clicks are
     * also wired.
     */
    public final ErrorLayer errorView = new ErrorLayer(getHostContext()) {
        @Override
        public void onError(int code, String msg, Throwable error) {
            // Only when a retry is pending does an error hide the retry layout and show the error
            // view.
            if (NewsDetailVideoFragment.this.isRetryPending) {
                setRetryLayoutVisible(false);
                setErrorViewShow(true);
            }
        }
    };
    /**
     * Attached to the like button by bindLikeButton: a click toggles the like state, and touches
     * are handed to touchHelper.
     */
    public LikeListener likeTouchListener = new LikeListener() {
        @Override
        public void onLikeClick(View view) {
            // Without an item a click does nothing, not even a report.
            FeedItem feedItem = detailParams.feedItem;
            if (feedItem == null) {
                return;
            }
            // createdAt is the key used here for the UsageCache flags, the LikeEvent and the host
            // map.
            long groupId = feedItem.createdAt;
            boolean liked;
            // The item counts as liked when either its enabled field or the cached primary flag
            // for that key is set. Example: enabled false with the flag set gives liked true, so
            // this click unlikes.
            if (!feedItem.enabled && !UsageCache.getInstance().hasPrimaryFlag(groupId)) {
                liked = false;
            } else {
                liked = true;
            }
            // The model field and the cache flag are flipped together, so the next click and the
            // next bindLikeButton read the same state.
            if (liked) {
                NewsDetailVideoFragment fragment = NewsDetailVideoFragment.this;
                fragment.setLikeIcon(fragment.likeButton, R.drawable.ttdp_news_unlike, R.string.ttdp_news_like_text,
                        fragment.likeImageWidth, fragment.likeImageHeight);
                detailParams.feedItem.enabled = false;
                UsageCache.getInstance().clearPrimaryFlag(groupId);
            } else {
                NewsDetailVideoFragment fragment = NewsDetailVideoFragment.this;
                fragment.setLikeIcon(fragment.likeButton, R.drawable.ttdp_news_like, R.string.ttdp_news_has_like_text,
                        fragment.likeImageWidth, fragment.likeImageHeight);
                detailParams.feedItem.enabled = true;
                UsageCache.getInstance().setPrimaryFlag(groupId);
            }
            // The event carries the new state, the opposite of liked, and is handed to
            // AdPlayerRegistry.register.
            LikeEvent likeEvent = new LikeEvent();
            likeEvent.itemId = groupId;
            likeEvent.liked = !liked;
            AdPlayerRegistry.getInstance().register(likeEvent);
            EventReporter reporter = NewsDetailVideoFragment.this.reporter;
            // The host hears of the click only when reportClick returns true, a host listener
            // exists and likes are enabled by settings; the map ends with the updated enabled
            // value.
            if (reporter != null && reporter.reportClick()) {
                NewsDetailVideoFragment fragment = NewsDetailVideoFragment.this;
                NewsDetailInfo info = fragment.detailParams;
                if (info != null) {
                    DPWidgetNewsParams newsParams = info.newsParams;
                    if (newsParams != null && newsParams.mListener != null && fragment.isLikeEnabled) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put(StringDecoder.decodeString(new byte[]{}, 213), detailParams.feedItem.createdAt);
                        map.put(StringDecoder.decodeString(new byte[]{}, 66), detailParams.feedItem.typeCode);
                        map.put(NativeStringDecoder.decodeString(new byte[]{}, 81), detailParams.feedItem.getReportTag());
                        String s = StringDecoder.decodeString(new byte[]{}, 56);
                        StringAppender.addItemValue(detailParams.feedItem, map, s);
                        String s1 = NativeStringDecoder.decodeString(new byte[]{}, 51);
                        StringAppender.addItemExtra(detailParams.feedItem, map, s1);
                        map.put(StringDecoder.decodeString(new byte[]{}, 103), detailParams.feedItem.sourceTag);
                        if (detailParams.feedItem.author != null) {
                            map.put(NativeStringDecoder.decodeString(new byte[]{}, 224), detailParams.feedItem.author.startUrl);
                        }
                        map.put(StringDecoder.decodeString(new byte[]{}, 139), detailParams.feedItem.adFree);
                        map.put(StringDecoder.decodeString(new byte[]{}, 61), detailParams.feedItem.extra);
                        map.put(StringDecoder.decodeString(new byte[]{}, 141), detailParams.feedItem.enabled);
                        NewsDetailInfo current = detailParams;
                        // Along with the map, the listener receives a FeedItemNativeData built
                        // from the item and the feed id.
                        current.newsParams.mListener.onDPNewsLike(map,
                                new FeedItemNativeData(current.feedItem, current.feedId));
                    }
                }
            }
        }

        // Returns false when no touchHelper exists; otherwise the helper decides, given the view,
        // whether the item is currently liked and the event.
        @Override
        public boolean onLikeTouch(View view, MotionEvent event) {
            NewsDetailVideoFragment fragment = NewsDetailVideoFragment.this;
            TouchHelper helper = fragment.touchHelper;
            if (helper != null) {
                FeedItem feedItem = fragment.detailParams.feedItem;
                return helper.handleTouch(view, feedItem != null && feedItem.enabled, event);
            }
            return false;
        }
    };
    /**
     * Registered on the player in onViewReady; its callbacks keep the completion flag and furthest
     * position and send the play, pause, continue, over and completion reports.
     */
    public PlayerListener videoListener = new PlayerListener() {
        @Override
        public void onPrepare() {
            NewsDetailVideoFragment fragment = NewsDetailVideoFragment.this;
            // A new prepare starts a fresh play, so the furthest position and completion flag
            // reset, and the top ad slot, which is shown only after completion, is hidden.
            fragment.maxWatchedPosition = 0L;
            fragment.isPlayCompleted = false;
            fragment.adContainerTop.setVisibility(View.GONE);
        }

        @Override
        public void onPlayStart() {
            NewsDetailVideoFragment fragment = NewsDetailVideoFragment.this;
            fragment.maxWatchedPosition = 0L;
            // Records whether this call sent the play event, so the host and luck listeners get
            // their play callback only together with it, at most once per page.
            boolean reported = false;
            fragment.isPausedByUser = false;
            fragment.isPlayCompleted = false;
            fragment.adContainerTop.setVisibility(View.GONE);
            EventReporter reporter = fragment.reporter;
            if (reporter != null) {
                // The play event is reported only once per page
                if (reporter.item != null && !TextUtils.isEmpty(reporter.eventId) && !reporter.playReported) {
                    reported = true;
                    reporter.playReported = true;
                    String category = reporter.eventId;
                    String event = NativeStringDecoder.decodeString(new byte[]{}, 207);
                    String eventTag = reporter.sessionId;
                    Map<String, Object> commonParams = reporter.params;
                    // The event goes under the reporter's eventId category and session tag with
                    // its shared params; the item key, eventId, the resolved event type and a
                    // fixed value are always added.
                    EventBuilder eventBuilder = new EventBuilder(category, event, eventTag, commonParams);
                    eventBuilder.putObject(NativeStringDecoder.decodeString(new byte[]{}, 74), reporter.item.createdAt);
                    eventBuilder.putString(StringDecoder.decodeString(new byte[]{}, 171), reporter.eventId);
                    eventBuilder.putString(NativeStringDecoder.decodeString(new byte[]{}, 211), reporter.resolveEventType());
                    eventBuilder.putString(NativeStringDecoder.decodeString(new byte[]{}, 223),
                            StringDecoder.decodeString(new byte[]{}, 31));
                    // Duration is added only when the reporter has one, interval only when
                    // positive and the item is not pinned; pinned items instead get a
                    // ReportEnricher built from their tag and tagType.
                    if (reporter.hasDuration) {
                        eventBuilder.putObject(StringDecoder.decodeString(new byte[]{}, 248), reporter.duration);
                    }
                    if (reporter.interval > 0L && !reporter.item.pinned) {
                        eventBuilder.putObject(StringDecoder.decodeString(new byte[]{}, 147), reporter.interval);
                    }
                    FeedItem feedItem = reporter.item;
                    if (feedItem.pinned) {
                        JsonConverter[] processors = new JsonConverter[1];
                        String tag = feedItem.tag;
                        int tagType = feedItem.tagType;
                        processors[0] = new ReportEnricher(tag, tagType);
                        eventBuilder.addProcessors(processors);
                    }
                    eventBuilder.send();
                }
                if (reported) {
                    // The host map is built from detailParams, not from the reporter;
                    // StringAppender.addItemValue and addItemExtra put further item fields into it
                    // under their keys.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put(NativeStringDecoder.decodeString(new byte[]{}, 9), fragment.detailParams.feedItem.createdAt);
                    map.put(StringDecoder.decodeString(new byte[]{}, 37), fragment.detailParams.feedId);
                    map.put(StringDecoder.decodeString(new byte[]{}, 126), fragment.reporter.resolveEventType());
                    map.put(NativeStringDecoder.decodeString(new byte[]{}, 4), fragment.detailParams.feedItem.typeCode);
                    map.put(NativeStringDecoder.decodeString(new byte[]{}, 116), fragment.detailParams.feedItem.getReportTag());
                    String s = NativeStringDecoder.decodeString(new byte[]{}, 222);
                    StringAppender.addItemValue(fragment.detailParams.feedItem, map, s);
                    String s1 = NativeStringDecoder.decodeString(new byte[]{}, 36);
                    StringAppender.addItemExtra(fragment.detailParams.feedItem, map, s1);
                    map.put(NativeStringDecoder.decodeString(new byte[]{}, 170), fragment.detailParams.feedItem.sourceTag);
                    if (fragment.detailParams.feedItem.author != null) {
                        map.put(StringDecoder.decodeString(new byte[]{}, 75), fragment.detailParams.feedItem.author.startUrl);
                    }
                    map.put(StringDecoder.decodeString(new byte[]{}, 37), fragment.detailParams.feedItem.adFree);
                    map.put(StringDecoder.decodeString(new byte[]{}, 192), fragment.detailParams.feedItem.extra);
                    NewsDetailInfo info = fragment.detailParams;
                    if (info != null) {
                        DPWidgetNewsParams newsParams = info.newsParams;
                        if (newsParams != null) {
                            IDPNewsListener mListener = newsParams.mListener;
                            if (mListener != null) {
                                mListener.onDPVideoPlay(map);
                                String s2 = NativeStringDecoder.decodeString(new byte[]{}, 6);
                                StringBuilder builder = new StringBuilder();
                                // The map is logged through a fresh StringBuilder right after the
                                // host listener is told.
                                StringAppender.logMap(new byte[]{}, 131, builder, map, s2, null);
                            }
                        }
                    }
                    // The luck listener is a static hook on LuckViewProvider and is told whether
                    // or not a host listener exists.
                    IDPLuckListener startListener = LuckViewProvider.startListener;
                    if (startListener != null) {
                        startListener.onDPVideoPlay(map);
                    }
                }
            }
        }

        // Runs the completion sequence: mark completed, reveal the top ad, send the over event,
        // then send completion callbacks to host and luck listeners.
        @Override
        public void onPlayComplete() {
            NewsDetailVideoFragment fragment = NewsDetailVideoFragment.this;
            // Storing the sentinel stops later progress ticks from lowering it and makes the
            // percentage 100. Example: duration 60000 gives 2147483647 / 60000 * 100, capped to
            // 100.
            fragment.maxWatchedPosition = 2147483647L;
            fragment.isPlayCompleted = true;
            // With isPlayCompleted now true, showVideoAd can reveal the top ad slot if an ad is
            // bound or can be popped.
            fragment.showVideoAd();
            // Sends the one-time over event before the completion callbacks; passing false skips
            // onDPNewsOtherB, which destroyView sends instead.
            NewsDetailVideoFragment.this.reportPlayProgress(false);
            HashMap<String, Object> map = new HashMap<>();
            map.put(NativeStringDecoder.decodeString(new byte[]{}, 156), detailParams.feedItem.createdAt);
            map.put(StringDecoder.decodeString(new byte[]{}, 42), detailParams.feedId);
            map.put(NativeStringDecoder.decodeString(new byte[]{}, 110), NewsDetailVideoFragment.this.reporter.resolveEventType());
            map.put(StringDecoder.decodeString(new byte[]{}, 147), detailParams.feedItem.typeCode);
            map.put(NativeStringDecoder.decodeString(new byte[]{}, 28), detailParams.feedItem.getReportTag());
            String s = StringDecoder.decodeString(new byte[]{}, 173);
            StringAppender.addItemValue(detailParams.feedItem, map, s);
            String s1 = NativeStringDecoder.decodeString(new byte[]{}, 125);
            StringAppender.addItemExtra(detailParams.feedItem, map, s1);
            map.put(StringDecoder.decodeString(new byte[]{}, 247), detailParams.feedItem.sourceTag);
            if (detailParams.feedItem.author != null) {
                map.put(StringDecoder.decodeString(new byte[]{}, 48), detailParams.feedItem.author.startUrl);
            }
            map.put(StringDecoder.decodeString(new byte[]{}, 211), detailParams.feedItem.adFree);
            map.put(NativeStringDecoder.decodeString(new byte[]{}, 92), detailParams.feedItem.extra);
            NewsDetailInfo info = detailParams;
            if (info != null) {
                DPWidgetNewsParams newsParams = info.newsParams;
                if (newsParams != null) {
                    IDPNewsListener mListener = newsParams.mListener;
                    if (mListener != null) {
                        mListener.onDPVideoCompletion(map);
                        String s2 = NativeStringDecoder.decodeString(new byte[]{}, 59);
                        StringBuilder builder = new StringBuilder();
                        StringAppender.logMap(new byte[]{}, 243, builder, map, s2, null);
                    }
                }
            }
            IDPLuckListener startListener = LuckViewProvider.startListener;
            if (startListener != null) {
                startListener.onDPVideoCompletion(map);
            }
        }

        // Decides between one source refresh and closing the session for reporting.
        @Override
        public void onPlayError(int code, String msg, Throwable error) {
            // These codes mean the play source is unusable and may be fetched again
            boolean needRefresh = !(code != -9999 && code != -9997 && code != -9959
                    && (code != -9990 || detailParams.feedItem.timeline != null));
            // Example: code -9990 refreshes when the item has no timeline but not when it has one;
            // codes outside the list go straight to the progress report.
            NewsDetailVideoFragment fragment = NewsDetailVideoFragment.this;
            int retries = fragment.retryCount;
            // Only the first qualifying error asks VideoApi.refreshVideo for a new source, with
            // VideoUrlCallback receiving the result; the count still goes up when the item or its
            // videoKey is missing, and that error then sends nothing.
            if (needRefresh && retries < 1) {
                fragment.retryCount = retries + 1;
                NewsDetailInfo info = fragment.detailParams;
                if (info != null) {
                    FeedItem feedItem = info.feedItem;
                    if (feedItem != null && feedItem.videoKey != null) {
                        VideoApi.getInstance()
                                .refreshVideo(null, fragment.detailParams.feedItem.videoKey, new VideoUrlCallback(fragment));
                    }
                }
            } else {
                // Errors that are not refreshed send the over event, if a play was reported and
                // the over event has not gone out.
                fragment.reportPlayProgress(false);
            }
        }

        // Handles two info codes only; any other value does nothing.
        @Override
        public void onPlayInfo(int what, int extra) {
            // Stays empty without a reporter; otherwise it holds the resolved event type for the
            // host map.
            String enterFrom = "";
            // -42: paused by the user
            if (what == -42) {
                NewsDetailVideoFragment fragment = NewsDetailVideoFragment.this;
                // A pause while exiting falls through without any report, and isPausedByUser stays
                // as it was.
                if (!fragment.isExiting) {
                    EventReporter reporter = fragment.reporter;
                    if (reporter != null) {
                        if (reporter.item != null && !TextUtils.isEmpty(reporter.eventId)) {
                            String category = reporter.eventId;
                            String event = StringDecoder.decodeString(new byte[]{}, 0);
                            String eventTag = reporter.sessionId;
                            Map<String, Object> commonParams = reporter.params;
                            EventBuilder eventBuilder = new EventBuilder(category, event, eventTag, commonParams);
                            eventBuilder.putObject(StringDecoder.decodeString(new byte[]{}, 35), reporter.item.createdAt);
                            eventBuilder.putString(NativeStringDecoder.decodeString(new byte[]{}, 225), reporter.eventId);
                            eventBuilder.putString(NativeStringDecoder.decodeString(new byte[]{}, 201), reporter.resolveEventType());
                            eventBuilder.putString(StringDecoder.decodeString(new byte[]{}, 56),
                                    NativeStringDecoder.decodeString(new byte[]{}, 201));
                            if (reporter.hasDuration) {
                                eventBuilder.putObject(StringDecoder.decodeString(new byte[]{}, 42), reporter.duration);
                            }
                            // Unlike the play event this is not one-shot: every user pause sends
                            // one.
                            eventBuilder.send();
                        }
                        enterFrom = fragment.reporter.resolveEventType();
                    }
                    HashMap<String, Object> map = new HashMap<>();
                    map.put(NativeStringDecoder.decodeString(new byte[]{}, 8), fragment.detailParams.feedItem.createdAt);
                    map.put(NativeStringDecoder.decodeString(new byte[]{}, 12), fragment.detailParams.feedId);
                    map.put(StringDecoder.decodeString(new byte[]{}, 181), enterFrom);
                    String s1 = StringDecoder.decodeString(new byte[]{}, 189);
                    DPPlayerView player = fragment.videoPlayer;
                    // The current play position goes into the map, or 0 when there is no player.
                    map.put(s1, player != null ? player.getCurrentPosition() : 0L);
                    map.put(StringDecoder.decodeString(new byte[]{}, 102), fragment.detailParams.feedItem.typeCode);
                    map.put(NativeStringDecoder.decodeString(new byte[]{}, 164), fragment.detailParams.feedItem.getReportTag());
                    String s2 = StringDecoder.decodeString(new byte[]{}, 63);
                    StringAppender.addItemValue(fragment.detailParams.feedItem, map, s2);
                    String s3 = StringDecoder.decodeString(new byte[]{}, 226);
                    StringAppender.addItemExtra(fragment.detailParams.feedItem, map, s3);
                    map.put(NativeStringDecoder.decodeString(new byte[]{}, 103), fragment.detailParams.feedItem.sourceTag);
                    if (fragment.detailParams.feedItem.author != null) {
                        map.put(NativeStringDecoder.decodeString(new byte[]{}, 166), fragment.detailParams.feedItem.author.startUrl);
                    }
                    map.put(NativeStringDecoder.decodeString(new byte[]{}, 139), fragment.detailParams.feedItem.adFree);
                    map.put(NativeStringDecoder.decodeString(new byte[]{}, 131), fragment.detailParams.feedItem.extra);
                    NewsDetailInfo info = fragment.detailParams;
                    if (info != null) {
                        DPWidgetNewsParams newsParams = info.newsParams;
                        if (newsParams != null) {
                            IDPNewsListener mListener = newsParams.mListener;
                            if (mListener != null && info.feedItem != null) {
                                mListener.onDPVideoPause(map);
                                String s4 = NativeStringDecoder.decodeString(new byte[]{}, 34);
                                StringBuilder builder = new StringBuilder();
                                StringAppender.logMap(new byte[]{}, 8, builder, map, s4, null);
                            }
                        }
                    }
                    IDPLuckListener startListener = LuckViewProvider.startListener;
                    if (startListener != null) {
                        startListener.onDPVideoPause(map);
                    }
                    // Marks the pause as the user's so the next -41 sends a continue report.
                    NewsDetailVideoFragment.this.isPausedByUser = true;
                    return;
                }
            }
            // -41: resumed after a pause by the user
            if (what == -41) {
                NewsDetailVideoFragment fragment = NewsDetailVideoFragment.this;
                // A resume without a prior user pause sends nothing; the flag is cleared only by
                // onPlayStart, so each -41 after a user pause reports.
                if (fragment.isPausedByUser) {
                    EventReporter reporter = fragment.reporter;
                    if (reporter != null) {
                        if (reporter.item != null && !TextUtils.isEmpty(reporter.eventId)) {
                            String category = reporter.eventId;
                            String event = StringDecoder.decodeString(new byte[]{}, 127);
                            String eventTag = reporter.sessionId;
                            Map<String, Object> commonParams = reporter.params;
                            EventBuilder eventBuilder = new EventBuilder(category, event, eventTag, commonParams);
                            eventBuilder.putObject(NativeStringDecoder.decodeString(new byte[]{}, 97), reporter.item.createdAt);
                            eventBuilder.putString(NativeStringDecoder.decodeString(new byte[]{}, 255), reporter.eventId);
                            eventBuilder.putString(StringDecoder.decodeString(new byte[]{}, 59), reporter.resolveEventType());
                            eventBuilder.putString(NativeStringDecoder.decodeString(new byte[]{}, 76),
                                    NativeStringDecoder.decodeString(new byte[]{}, 116));
                            if (reporter.hasDuration) {
                                eventBuilder.putObject(NativeStringDecoder.decodeString(new byte[]{}, 145), reporter.duration);
                            }
                            eventBuilder.send();
                        }
                        enterFrom = fragment.reporter.resolveEventType();
                    }
                    HashMap<String, Object> map = new HashMap<>();
                    map.put(NativeStringDecoder.decodeString(new byte[]{}, 144), fragment.detailParams.feedItem.createdAt);
                    map.put(NativeStringDecoder.decodeString(new byte[]{}, 34), fragment.detailParams.feedId);
                    map.put(StringDecoder.decodeString(new byte[]{}, 30), enterFrom);
                    map.put(StringDecoder.decodeString(new byte[]{}, 165), fragment.detailParams.feedItem.typeCode);
                    map.put(StringDecoder.decodeString(new byte[]{}, 210), fragment.detailParams.feedItem.getReportTag());
                    String s1 = NativeStringDecoder.decodeString(new byte[]{}, 6);
                    StringAppender.addItemValue(fragment.detailParams.feedItem, map, s1);
                    String s2 = NativeStringDecoder.decodeString(new byte[]{}, 139);
                    StringAppender.addItemExtra(fragment.detailParams.feedItem, map, s2);
                    map.put(NativeStringDecoder.decodeString(new byte[]{}, 81), fragment.detailParams.feedItem.sourceTag);
                    if (fragment.detailParams.feedItem.author != null) {
                        map.put(NativeStringDecoder.decodeString(new byte[]{}, 139), fragment.detailParams.feedItem.author.startUrl);
                    }
                    map.put(NativeStringDecoder.decodeString(new byte[]{}, 153), fragment.detailParams.feedItem.adFree);
                    map.put(NativeStringDecoder.decodeString(new byte[]{}, 130), fragment.detailParams.feedItem.extra);
                    NewsDetailInfo info = fragment.detailParams;
                    if (info != null) {
                        DPWidgetNewsParams newsParams = info.newsParams;
                        if (newsParams != null) {
                            IDPNewsListener mListener = newsParams.mListener;
                            if (mListener != null && info.feedItem != null) {
                                mListener.onDPVideoContinue(map);
                                String s3 = NativeStringDecoder.decodeString(new byte[]{}, 29);
                                StringBuilder builder = new StringBuilder();
                                StringAppender.logMap(new byte[]{}, 66, builder, map, s3, null);
                            }
                        }
                    }
                    IDPLuckListener startListener = LuckViewProvider.startListener;
                    if (startListener != null) {
                        startListener.onDPVideoContinue(map);
                    }
                }
            }
        }

        // Keeps the largest position seen, so seeking back does not lower it. Example: ticks 10,
        // 30, 20 leave 30; after completion stored 2147483647 no tick changes it.
        @Override
        public void onProgress(long position) {
            NewsDetailVideoFragment fragment = NewsDetailVideoFragment.this;
            long current = fragment.maxWatchedPosition;
            if (current < position && current != 2147483647L) {
                fragment.maxWatchedPosition = position;
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {}
    };
    public NetworkListener networkStateListener = new NetworkListener() {
        @Override
        public void onNetworkChanged(int oldType, int newType) {
            // Any type other than 0 or 1 shows the no-wifi toast on the host activity;
            // bindPresenter also calls this once with the current type.
            if (newType != 1 && newType != 0) {
                ToastUtils.showToast(NewsDetailVideoFragment.this.getHostActivity(),
                        NewsDetailVideoFragment.this.getHostResources().getString(R.string.ttdp_str_no_wifi_tip), DPToastType.NONE);
            }
        }
    };
    public AdPlayerCallback busListener = new AdPlayerCallback() {
        @Override
        public void onProgress(BusEvent event) {
            // Only AdRecord events matter; the key is matched first against the top slot's code
            // id, then the bottom's, and a key matching neither fills nothing.
            if (event instanceof AdRecord) {
                AdRecord adEvent = (AdRecord) event;
                String firstCodeId = NewsDetailVideoFragment.this.firstAdCodeId;
                if (firstCodeId != null && firstCodeId.equals(adEvent.key)) {
                    NewsDetailVideoFragment.this.showVideoAd();
                } else {
                    String secondCodeId = NewsDetailVideoFragment.this.secondAdCodeId;
                    if (secondCodeId != null && secondCodeId.equals(adEvent.key)) {
                        NewsDetailVideoFragment.this.showSecondAd();
                    }
                }
                NewsDetailVideoFragment fragment = NewsDetailVideoFragment.this;
                boolean adShown = fragment.isAdShown;
                // Both ads are shown, no more load events are needed
                if (fragment.isSecondAdShown & adShown) {
                    AdPlayerRegistry registry = AdPlayerRegistry.getInstance();
                    try {
                        // A failure while removing is swallowed; destroyView removes the listener
                        // again in any case.
                        registry.listeners.remove(this);
                    } catch (Throwable e) {}
                }
            }
        }
    };
    public boolean isPlayCompleted = false;
    /**
     * Decor view flags captured in onHide and restored in onShow; -1 means nothing was captured.
     */
    public int savedUiVisibility = -1;
    /**
     * Handles calls from the comment page through webBridge: one name opens the comment panel when
     * the payload type matches, another calls oOOOOoo on the scroller layout.
     */
    public JsBridgeListener jsInvokeListener = new JsBridgeListener() {
        @Override
        public void onInvoke(String name, JsRequest request) {
            if (StringDecoder.decodeString(new byte[]{}, 3).equals(name)) {
                String webType = JsonHelper.getString(request.payload,
                        NativeStringDecoder.decodeString(new byte[]{}, 59));
                if (StringDecoder.decodeString(new byte[]{}, 160).equals(webType)) {
                    String groupId = JsonHelper.getString(request.payload, NativeStringDecoder.decodeString(new byte[]{}, 151));
                    // The comment count is read from a nested object in the payload, the group id
                    // from the payload itself.
                    int commentCount = JsonHelper.getInt(JsonHelper.getJSONObject(request.payload,
                            StringDecoder.decodeString(new byte[]{}, 194)),
                            NativeStringDecoder.decodeString(new byte[]{}, 103));
                    boolean supportFragment = NewsDetailVideoFragment.this.hasSupportFragment();
                    NewsDetailInfo info = NewsDetailVideoFragment.this.detailParams;
                    // The panel is created for the support or legacy fragment manager according to
                    // hasSupportFragment, and is attached into the video container.
                    DrawCommentFragment comment = DrawCommentFragment.newInstance(supportFragment,
                            info.feedItem, info.feedId, groupId, commentCount);
                    // Gesture is enabled on the panel and, when it exists, on its swipe-back
                    // layout.
                    comment.gestureEnabled = true;
                    DPSwipeBackLayout swipeBackLayout = comment.swipeBackLayout;
                    if (swipeBackLayout != null) {
                        swipeBackLayout.setEnableGesture(true);
                    }
                    // Tracks the open panel in commentFragment so canBackPress can close it, and
                    // calls oO00O0O0 on a DPNewsDetailActivity host with false on open and true on
                    // close.
                    comment.callback = new DrawCommentFragment2.FragmentListener() {
                        @Override
                        public void onClose(BaseWidget closed) {
                            if (closed instanceof DrawCommentFragment) {
                                NewsDetailVideoFragment fragment = NewsDetailVideoFragment.this;
                                if (fragment.commentFragment != null) {
                                    fragment.commentFragment = null;
                                }
                            }
                            if (NewsDetailVideoFragment.this.getHostActivity() instanceof DPNewsDetailActivity) {
                                ((DPNewsDetailActivity) NewsDetailVideoFragment.this.getHostActivity()).oO00O0O0(true);
                            }
                        }

                        @Override
                        public void onOpen(BaseWidget opened) {
                            if (opened instanceof DrawCommentFragment) {
                                NewsDetailVideoFragment.this.commentFragment = (DrawCommentFragment) opened;
                            }
                            if (NewsDetailVideoFragment.this.getHostActivity() instanceof DPNewsDetailActivity) {
                                ((DPNewsDetailActivity) NewsDetailVideoFragment.this.getHostActivity()).oO00O0O0(false);
                            }
                        }
                    };
                    comment.attachTo(NewsDetailVideoFragment.this.getSupportChildFragmentManager(),
                            NewsDetailVideoFragment.this.getLegacyChildFragmentManager(),
                            R.id.ttdp_detail_video_container);
                }
            } else if (NativeStringDecoder.decodeString(new byte[]{}, 183).equals(name)) {
                NewsDetailVideoFragment.this.scrollerLayout.oOOOOoo();
            }
        }

        @Override
        public void onRegister(String name, JsRequest request) {}
    };
    /**
     * Drives the comment status view from comment web view events; isCommentError keeps a failure
     * visible when the page later finishes or passes 90 percent.
     */
    public WebEventListener webCallback = new WebEventListener() {
        @Override
        public void onReceivedError(String url, int code, String description) {
            String tag = StringDecoder.decodeString(new byte[]{}, 12);
            StringBuilder builder = new StringBuilder();
            StringAppender.appendInt(new byte[]{}, 3, builder, code);
            StringAppender.logWithTag(new byte[]{}, 1, builder, description, tag, null);
            // Only a failure of the comment URL itself marks the error; failures for other URLs
            // are only logged.
            if (url != null && url.equals(NewsDetailVideoFragment.this.detailParams.getCommentUrl())) {
                NewsDetailVideoFragment fragment = NewsDetailVideoFragment.this;
                fragment.isCommentError = true;
                DPNewsStatusView statusView = fragment.commentStatusView;
                if (statusView != null) {
                    statusView.o00Oo0oo();
                }
                NewsDetailVideoFragment.this.scrollerLayout.oOOOOoo();
            }
        }

        @Override
        public void onPageFinished(String url) {
            NewsDetailVideoFragment fragment = NewsDetailVideoFragment.this;
            // A finished page hides the status view unless an error was recorded; the scroller
            // layout gets oOOOOoo either way.
            if (!fragment.isCommentError) {
                FrameLayout statusView = fragment.commentStatusView;
                if (statusView != null) {
                    statusView.setVisibility(View.GONE);
                }
            }
            NewsDetailVideoFragment.this.scrollerLayout.oOOOOoo();
        }

        @Override
        public void onProgressChanged(int progress) {
            // Above 90 percent the status view is hidden before onPageFinished; exactly 90 does
            // not count.
            if (progress > 90) {
                NewsDetailVideoFragment fragment = NewsDetailVideoFragment.this;
                if (!fragment.isCommentError) {
                    FrameLayout statusView = fragment.commentStatusView;
                    if (statusView != null) {
                        statusView.setVisibility(View.GONE);
                        NewsDetailVideoFragment.this.scrollerLayout.oOOOOoo();
                    }
                }
            }
        }
    };
    /**
     * Page parameters, fixed at construction and never null; nearly every method reads the item,
     * feed id and host listeners through it.
     */
    @NonNull
    public final NewsDetailInfo detailParams;

    public NewsDetailVideoFragment(@NonNull NewsDetailInfo param) {
        this.detailParams = param;
    }

    /**
     * Tells the host listener the orientation with the item key, feed id and one of two values
     * chosen by fullScreen; without a listener nothing is sent.
     */
    public static void notifyOrientationChanged(NewsDetailVideoFragment fragment, boolean fullScreen) {
        if (fragment.detailParams.getListener() != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(StringDecoder.decodeString(new byte[]{}, 164), fragment.detailParams.feedItem.createdAt);
            map.put(StringDecoder.decodeString(new byte[]{}, 187), fragment.detailParams.feedId);
            map.put(StringDecoder.decodeString(new byte[]{}, 61),
                    fullScreen ? NativeStringDecoder.decodeString(new byte[]{}, 80)
                    : NativeStringDecoder.decodeString(new byte[]{}, 236));
            fragment.detailParams.getListener().onDPNewsVideoDetailOrientation(map);
        }
    }

    public static void onCloseRequested(NewsDetailVideoFragment fragment) {
        // Set first so that a -42 pause arriving after this point sends no pause report.
        fragment.isExiting = true;
        if (fragment.isFullScreen) {
            DPPlayerView player = fragment.videoPlayer;
            if (player != null) {
                // Leave full screen instead of closing the page
                Action action = Action.obtain(5001);
                DetailMessageHandler controller = player.oO0O0ooo;
                if (controller != null) {
                    Handler handler = controller.handler;
                    // The action goes as message 111 on the controller's handler; with no
                    // controller nothing is sent, yet the page still stays open.
                    handler.sendMessage(handler.obtainMessage(111, action));
                }
                return;
            }
        }
        // Outside full screen, or with no player, the host activity is finished if present.
        if (fragment.getHostActivity() != null) {
            fragment.getHostActivity().finish();
        }
    }

    /**
     * Refreshes the top ad slot for the current screen mode: the title shows only in full screen,
     * truncated by AppInfo.truncate with limit 40, and is cleared otherwise.
     */
    public static void updateAdTitle(NewsDetailVideoFragment fragment) {
        AdData ad;
        if (fragment.isFullScreen && (ad = fragment.videoAd) != null) {
            fragment.adTitleText.setText(AppInfo.truncate(ad.getTitle(), 40));
        } else {
            fragment.adTitleText.setText("");
        }
        if (fragment.isAdShown) {
            AdData shownAd = fragment.videoAd;
            if (shownAd != null) {
                View adView = shownAd.getAdView();
                if (adView != null) {
                    // Clearing first detaches the ad view if it sat in adLayout, so the parent
                    // check passes and it is re-added; a view held by another parent is left out,
                    // since addView throws for a view that already has a parent.
                    fragment.adLayout.removeAllViews();
                    if (adView.getParent() == null) {
                        fragment.adLayout.addView(adView);
                    }
                }
            }
        }
    }

    /**
     * Looks up and wires every view of the layout; playback and the comment page load start here.
     */
    @Override
    public void onViewReady(View root) {
        closeImage = (ImageView) findView(R.id.ttdp_detail_video_close);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsDetailVideoFragment.onCloseRequested(NewsDetailVideoFragment.this);
            }
        });
        scrollerLayout = (DPScrollerLayout) findView(R.id.ttdp_detail_video_scroller_layout);
        commentStatusView = (DPNewsStatusView) findView(R.id.ttdp_detail_video_web_comment_error);
        detailVideoLayout = (DPDetailVideoLayout) findView(R.id.ttdp_detail_video_layout);
        // Without a player in the layout no layers, listeners or source are set.
        DPPlayerView player = (DPPlayerView) findView(R.id.ttdp_detail_video_player);
        videoPlayer = player;
        if (player != null) {
            // Layers are added in this order: gesture, title, bottom controls, loading, then
            // errorView; the title layer gets the same title as titleText.
            player.setVideoListener(videoListener);
            videoPlayer.setLooping(false);
            videoPlayer.setLayerListener(new SearchWordsCallbackHolder(this));
            videoPlayer.o00Oo0oo(new GestureLayer(getHostContext()));
            TitleLayer titleLayer = new TitleLayer(getHostContext());
            titleLayer.setTitle(detailParams.getFormat());
            videoPlayer.o00Oo0oo(titleLayer);
            videoPlayer.o00Oo0oo(new BottomControlLayer(getHostContext()));
            videoPlayer.o00Oo0oo(new LoadingLayer(getHostContext()));
            videoPlayer.o00Oo0oo(errorView);
            errorView.setOnClickRetry(new RetryPlayClickListener(this));
            errorView.setOnClickRePlay(new ReplayClickListener(this));
            // Sets the source and starts playback immediately.
            bindVideoUrl();
        }
        titleText = (TextView) findView(R.id.ttdp_detail_video_title);
        commentWebView = (DPWebView) findView(R.id.ttdp_detail_video_web_comment);
        avatarImage = (DPCircleImage) findView(R.id.ttdp_detail_video_avatar);
        this.sourceText = (TextView) findView(R.id.ttdp_detail_video_name);
        publishTimeText = (TextView) findView(R.id.ttdp_detail_video_ptime);
        adContainerTop = (FrameLayout) findView(R.id.ttdp_detail_video_ad1);
        adContainerBottom = (FrameLayout) findView(R.id.ttdp_detail_video_ad2);
        adBackImage = (ImageView) findView(R.id.ttdp_detail_video_ad_back);
        adLogo = (ImageView) findView(R.id.ttdp_detail_video_ad_logo);
        adTitleText = (TextView) findView(R.id.ttdp_detail_video_ad_title);
        adCloseButton = (TextView) findView(R.id.ttdp_detail_video_ad_close_btn);
        adButtonText = (TextView) findView(R.id.ttdp_news_full_ad_button_text);
        adLayout = (FrameLayout) findView(R.id.ttdp_detail_video_ad_layout);
        relatedView = (DPNewsRelatedView) findView(R.id.ttdp_detail_video_related_view);
        lookMoreText = (TextView) findView(R.id.ttdp_detail_video_look_more);
        this.bottomLayout = (LinearLayout) findView(R.id.ttdp_news_bottom_layout);
        bottomDivider = findView(R.id.ttdp_news_bottom_divide_line);
        mCommentScrollLayout = (FrameLayout) findView(R.id.ttdp_news_comment_scroll_layout);
        likeButton = new LikeView(getHostContext());
        favorButton = new LikeView(getHostContext());
        shareButton = new LikeView(getHostContext());
        // Show more lifts the related list's limit with -1 and then hides itself.
        lookMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DPNewsRelatedView related = NewsDetailVideoFragment.this.relatedView;
                if (related != null) {
                    related.setMaxShow(-1);
                }
                NewsDetailVideoFragment.this.lookMoreText.setVisibility(View.GONE);
            }
        });
        // The related list starts capped at the remote setting relatedMaxShow.
        relatedView.setMaxShow(SettingsManager.getInstance().config.relatedMaxShow);
        // Link from the related list back to this page: the related ad request, the params, the
        // key and a way to finish the page.
        relatedView.setListener(new RelatedNewsAdapter.RelatedNewsHost() {
            @Override
            public EventInfo getPlayListener() {
                return NewsDetailVideoFragment.this.relatedAd;
            }

            @Override
            public NewsDetailInfo getNewsParams() {
                return NewsDetailVideoFragment.this.detailParams;
            }

            @Override
            public long getGroupId() {
                // Pinned items use their own createdAt, others the group id from the params.
                NewsDetailInfo info = NewsDetailVideoFragment.this.detailParams;
                FeedItem feedItem = info.feedItem;
                return feedItem != null && feedItem.pinned ? feedItem.createdAt : info.groupId;
            }

            @Override
            public long getPlayPosition() {
                return NewsDetailVideoFragment.this.detailParams.feedItem.createdAt;
            }

            @Override
            public void resetPlayer() {
                NewsDetailVideoFragment fragment = NewsDetailVideoFragment.this;
                // Marked before finishing so destroyView skips the exit-once callback.
                fragment.isFinishRequested = true;
                if (fragment.getHostActivity() != null) {
                    NewsDetailVideoFragment.this.getHostActivity().finish();
                }
            }

            @Override
            public void onChildClick(View itemView, int position) {
                // Removes the clicked row from the list's adapter; before the adapter exists
                // nothing happens.
                RelatedNewsAdapter adapter = NewsDetailVideoFragment.this.relatedView.ooOoOOO;
                if (adapter != null) {
                    adapter.remove(position);
                }
            }
        });
        // ooOOOoOo is called on the status view before the first load and again on each retry.
        commentStatusView.ooOOOoOo();
        commentStatusView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry does nothing offline; otherwise it clears the error flag, reloads the
                // comment URL and retries both ad slots, which return at once when already filled.
                if (!NetworkUtils.isNetworkConnected(NewsDetailVideoFragment.this.getHostContext())) {
                    return;
                }
                NewsDetailVideoFragment fragment = NewsDetailVideoFragment.this;
                fragment.isCommentError = false;
                fragment.commentStatusView.ooOOOoOo();
                fragment.commentWebView.loadUrl(fragment.detailParams.getCommentUrl());
                NewsDetailVideoFragment.this.showVideoAd();
                NewsDetailVideoFragment.this.showSecondAd();
            }
        });
        // onMultiClick copies the title to the clipboard and shows a toast; an empty title is
        // ignored.
        titleText.setOnClickListener(new MultiClickListener() {
            @Override
            public void onMultiClick() {
                super.onMultiClick();
                NewsDetailInfo info = NewsDetailVideoFragment.this.detailParams;
                if (info != null) {
                    String title = info.getFormat();
                    if (TextUtils.isEmpty(title)) {
                        return;
                    }
                    AppInfo.copyToClipboard(NewsDetailVideoFragment.this.getHostContext(), title);
                    ToastUtils.showToast(NewsDetailVideoFragment.this.getHostContext(),
                            NewsDetailVideoFragment.this.getHostResources().getString(R.string.ttdp_str_copy_success), DPToastType.NONE);
                }
            }
        });
        titleText.setText(detailParams.getFormat());
        publishTimeText.setText(detailParams.getFormattedViewCount());
        TextView sourceText = this.sourceText;
        FeedItem feedItem = detailParams.feedItem;
        // Empty defaults keep null out of setText and the image loader: the name falls back to
        // empty text and the avatar loads an empty URL.
        String avatarUrl = "";
        Author userInfo;
        String userName;
        // The source line shows author.startUrl, or empty text if the item, author or value is
        // null.
        if (feedItem == null || (userInfo = feedItem.author) == null || (userName = userInfo.startUrl) == null) {
            userName = "";
        }
        sourceText.setText(userName);
        ImageLoader loader = ImageLoader.with(getHostContext());
        FeedItem item = detailParams.feedItem;
        if (item != null) {
            Author author = item.author;
            if (author != null) {
                String url = author.title;
                if (url != null) {
                    avatarUrl = url;
                }
            }
        }
        // The avatar is decoded as RGB_565, resized to 14 by 14 dp in pixels, drawn as a circle,
        // with ttdp_head as placeholder.
        ImageRequest request = loader.load(avatarUrl);
        Bitmap.Config config = Bitmap.Config.RGB_565;
        request.options.bitmapConfig = config;
        request.placeholder(R.drawable.ttdp_head);
        int avatarWidth = ScreenUtils2.dpToPx(14.0F);
        int avatarHeight = ScreenUtils2.dpToPx(14.0F);
        request.options.resize(avatarWidth, avatarHeight);
        request.circle = true;
        request.into(avatarImage, null);
        // Each bind call adds one weighted slot, its button when enabled or a placeholder when
        // not, so the bar always holds three; the orderings put placeholders first and enabled
        // buttons last in like, favor, share order. Example: only like gives placeholder,
        // placeholder, like; like and share give placeholder, like, share. All eight on and off
        // combinations are covered.
        boolean likeEnabled = this.isLikeEnabled;
        // Disabled buttons are replaced by empty placeholders so that the enabled ones keep their slots
        if (!likeEnabled && !isFavorEnabled && !isShareEnabled) {
            // With all three off, the bar and its divider are hidden and the comment area loses
            // its padding.
            this.bottomLayout.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.GONE);
            mCommentScrollLayout.setPadding(0, 0, 0, 0);
        } else if (likeEnabled && isFavorEnabled && isShareEnabled || !likeEnabled && !isFavorEnabled && isShareEnabled
                || !likeEnabled && isFavorEnabled && isShareEnabled) {
            bindLikeButton();
            bindFavorButton();
            bindShareButton();
        } else if (likeEnabled && !isFavorEnabled && !isShareEnabled) {
            bindShareButton();
            bindFavorButton();
            bindLikeButton();
        } else if (!likeEnabled && isFavorEnabled && !isShareEnabled || likeEnabled && isFavorEnabled && !isShareEnabled) {
            bindShareButton();
            bindLikeButton();
            bindFavorButton();
        } else if (likeEnabled && !isFavorEnabled && isShareEnabled) {
            bindFavorButton();
            bindLikeButton();
            bindShareButton();
        }
        Activity activity = getHostActivity();
        WebViewSettings settings = new WebViewSettings(activity);
        // The comment web view runs without hardware acceleration or zoom.
        settings.hardwareAccelerated = false;
        settings.supportZoom = false;
        settings.applySettings(commentWebView);
        // Both clients forward to webCallback, and the bridge listener is set before loadUrl so
        // calls from the page reach jsInvokeListener.
        commentWebView.setWebViewClient(new EventWebViewClient(webCallback));
        commentWebView.setWebChromeClient(new EventWebChromeClient(webCallback));
        DPWebView webView = commentWebView;
        JsBridge bridge = new JsBridge(webView);
        bridge.listener = jsInvokeListener;
        webBridge = bridge;
        commentWebView.loadUrl(detailParams.getCommentUrl());
        // The top slot starts hidden; showVideoAd reveals it only after playback completes.
        adContainerTop.setVisibility(View.GONE);
        // Ad-free items hide both ad slots and the related section, and bindPresenter skips the
        // related request for them.
        if (isAdFree()) {
            adContainerTop.setVisibility(View.GONE);
            adContainerBottom.setVisibility(View.GONE);
            relatedView.setVisibility(View.GONE);
            lookMoreText.setVisibility(View.GONE);
        } else {
            showVideoAd();
            showSecondAd();
        }
    }

    /**
     * Results are dropped when the page is detached or finishing, or the list is null.
     */
    @Override
    public void onRelatedLoaded(List list) {
        if (isFragmentAdded() && getHostActivity() != null && !getHostActivity().isFinishing() && list != null) {
            relatedView.ooOoOOO(list);
            TextView lookMore = lookMoreText;
            int visibility = View.VISIBLE;
            // Show more appears only when the adapter holds more items than it shows. Example: 8
            // items with a count of 5 shows it; an empty list hides it.
            if (list.size() != 0) {
                RelatedNewsAdapter adapter = relatedView.ooOoOOO;
                boolean hasMore = adapter != null && adapter.items.size() > adapter.getItemCount();
                if (!hasMore) {
                    visibility = View.GONE;
                }
            } else {
                visibility = View.GONE;
            }
            lookMore.setVisibility(visibility);
            scrollerLayout.oOOOOoo();
        }
    }

    /**
     * Returns false when the press is consumed: leaving full screen comes first, then closing an
     * open comment panel; otherwise it marks the page as exiting and lets back proceed.
     */
    @Override
    public boolean canBackPress() {
        if (isFullScreen) {
            DPPlayerView player = videoPlayer;
            if (player != null) {
                Action action = Action.obtain(5001);
                DetailMessageHandler controller = player.oO0O0ooo;
                if (controller != null) {
                    Handler handler = controller.handler;
                    handler.sendMessage(handler.obtainMessage(111, action));
                }
                // In full screen the press is consumed even when the controller is missing.
                return false;
            }
        }
        DrawCommentFragment comment = commentFragment;
        if (comment != null) {
            DrawCommentFragment.closeComment(comment);
            return false;
        }
        isExiting = true;
        return true;
    }

    @Override
    public void onHide() {
        super.onHide();
        // The network listener is off while hidden; onShow registers it again.
        NetworkMonitor.unregister(networkStateListener);
        // Closes the open visible span into playedDuration; the zero marks that no span is open.
        if (resumeTimestamp > 0L) {
            long played = this.playedDuration;
            this.playedDuration = System.currentTimeMillis() - resumeTimestamp + played;
            resumeTimestamp = 0L;
        }
        DPPlayerView player = videoPlayer;
        // If O0OO00 returns true, the player gets oOOoOo and the flag tells onShow to resume it.
        if (player != null && player.O0OO00()) {
            wasPlayingOnPause = true;
            videoPlayer.oOOoOo();
        } else {
            wasPlayingOnPause = false;
        }
        try {
            // A failure reaching the decor view stores -1, which onShow treats as nothing to
            // restore.
            savedUiVisibility = getHostActivity().getWindow().getDecorView().getSystemUiVisibility();
        } catch (Throwable e) {
            savedUiVisibility = -1;
        }
    }

    /**
     * Reads adFree from the item; callers use it to skip ads and related news.
     */
    public final boolean isAdFree() {
        return detailParams.feedItem.adFree;
    }

    /**
     * Computes a watched percentage and, when asked, tells the host; then sends the one-shot over
     * event with its host and luck callbacks.
     */
    public final void reportPlayProgress(boolean notifyListener) {
        // A last position read raises the furthest position before reporting, unless completion
        // already stored the sentinel.
        if (this.maxWatchedPosition < videoPlayer.getCurrentPosition() && this.maxWatchedPosition != 2147483647L) {
            this.maxWatchedPosition = videoPlayer.getCurrentPosition();
        }
        DPPlayerView player = videoPlayer;
        long watched = 0L;
        long duration;
        if (player != null) {
            duration = player.getDuration();
        } else {
            duration = 0L;
        }
        DPPlayerView watchedPlayer = videoPlayer;
        long watchedDuration;
        if (watchedPlayer != null) {
            watchedDuration = watchedPlayer.getWatchedDuration();
        } else {
            watchedDuration = 0L;
        }
        // The watched duration is used only when the player reports a non-zero duration; otherwise
        // 0 goes out.
        if (duration != 0L) {
            watched = watchedDuration;
        }
        // Percentage is furthest position over duration times 100, truncated and capped at 100.
        // Example: 45000 of 60000 gives 75, 20000 of 60000 gives 33, and a zero duration gives 0.
        int percentage = Math.min(Float.valueOf((duration == 0L ? 0.0F : (float) this.maxWatchedPosition / duration) * 100.0F).intValue(),
                100);
        // destroyView passes true, so onDPNewsOtherB goes out at teardown; the error and
        // completion paths pass false.
        if (notifyListener) {
            NewsDetailInfo info = this.detailParams;
            if (info != null) {
                DPWidgetNewsParams newsParams = info.newsParams;
                if (newsParams != null && newsParams.mListener != null) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put(StringDecoder.decodeString(new byte[]{}, 11), this.detailParams.feedItem.createdAt);
                    map.put(NativeStringDecoder.decodeString(new byte[]{}, 245), percentage);
                    map.put(NativeStringDecoder.decodeString(new byte[]{}, 83), this.detailParams.feedId);
                    map.put(StringDecoder.decodeString(new byte[]{}, 241), this.reporter.resolveEventType());
                    this.detailParams.newsParams.mListener.onDPNewsOtherB(map);
                }
            }
        }
        EventReporter reporter = this.reporter;
        if (reporter != null) {
            long position = this.maxWatchedPosition;
            boolean reported;
            // The over event follows a reported play event and is sent only once
            if (reporter.item != null && !TextUtils.isEmpty(reporter.eventId) && reporter.playReported
                    && !reporter.overReported) {
                reported = true;
                reporter.overReported = true;
                // These repeat the duration and percentage above for the reporter event, derived
                // from the same values.
                long reportDuration = duration == 0L ? 0L : watchedDuration;
                int reportPercentage = Math.min(Float.valueOf((duration == 0L ? 0.0F : (float) position / duration) * 100.0F)
                        .intValue(), 100);
                String category = reporter.eventId;
                String event = StringDecoder.decodeString(new byte[]{}, 37);
                String eventTag = reporter.sessionId;
                Map<String, Object> commonParams = reporter.params;
                EventBuilder eventBuilder = new EventBuilder(category, event, eventTag, commonParams);
                eventBuilder.putObject(StringDecoder.decodeString(new byte[]{}, 237), reporter.item.createdAt);
                eventBuilder.putString(StringDecoder.decodeString(new byte[]{}, 104), reporter.eventId);
                eventBuilder.putString(NativeStringDecoder.decodeString(new byte[]{}, 40), reporter.resolveEventType());
                eventBuilder.putString(NativeStringDecoder.decodeString(new byte[]{}, 252),
                        NativeStringDecoder.decodeString(new byte[]{}, 255));
                eventBuilder.putObject(StringDecoder.decodeString(new byte[]{}, 234), reportDuration);
                eventBuilder.putObject(StringDecoder.decodeString(new byte[]{}, 202), reportPercentage);
                if (reporter.hasDuration) {
                    eventBuilder.putObject(NativeStringDecoder.decodeString(new byte[]{}, 197), reporter.duration);
                }
                if (reporter.interval > 0L && !reporter.item.pinned) {
                    eventBuilder.putObject(NativeStringDecoder.decodeString(new byte[]{}, 191), reporter.interval);
                }
                FeedItem feedItem = reporter.item;
                if (feedItem.pinned) {
                    JsonConverter[] processors = new JsonConverter[1];
                    String tag = feedItem.tag;
                    int tagType = feedItem.tagType;
                    processors[0] = new ReportEnricher(tag, tagType);
                    eventBuilder.addProcessors(processors);
                }
                eventBuilder.send();
            } else {
                reported = false;
            }
            // Host and luck callbacks follow only when this call sent the over event, with
            // percentage and watched time in the map.
            if (reported) {
                HashMap<String, Object> map = new HashMap<>();
                map.put(NativeStringDecoder.decodeString(new byte[]{}, 78), this.detailParams.feedItem.createdAt);
                map.put(StringDecoder.decodeString(new byte[]{}, 171), this.detailParams.feedId);
                map.put(NativeStringDecoder.decodeString(new byte[]{}, 112), this.reporter.resolveEventType());
                map.put(StringDecoder.decodeString(new byte[]{}, 215), percentage);
                map.put(StringDecoder.decodeString(new byte[]{}, 207), watched);
                map.put(NativeStringDecoder.decodeString(new byte[]{}, 217), this.detailParams.feedItem.typeCode);
                map.put(NativeStringDecoder.decodeString(new byte[]{}, 158), this.detailParams.feedItem.getReportTag());
                String s = StringDecoder.decodeString(new byte[]{}, 224);
                StringAppender.addItemValue(this.detailParams.feedItem, map, s);
                String s1 = NativeStringDecoder.decodeString(new byte[]{}, 56);
                StringAppender.addItemExtra(this.detailParams.feedItem, map, s1);
                map.put(NativeStringDecoder.decodeString(new byte[]{}, 254), this.detailParams.feedItem.sourceTag);
                if (this.detailParams.feedItem.author != null) {
                    map.put(NativeStringDecoder.decodeString(new byte[]{}, 185), this.detailParams.feedItem.author.startUrl);
                }
                map.put(StringDecoder.decodeString(new byte[]{}, 204), this.detailParams.feedItem.adFree);
                map.put(StringDecoder.decodeString(new byte[]{}, 114), this.detailParams.feedItem.extra);
                NewsDetailInfo info = this.detailParams;
                if (info != null) {
                    DPWidgetNewsParams newsParams = info.newsParams;
                    if (newsParams != null) {
                        IDPNewsListener mListener = newsParams.mListener;
                        if (mListener != null) {
                            mListener.onDPVideoOver(map);
                            String s2 = StringDecoder.decodeString(new byte[]{}, 238);
                            StringBuilder builder = new StringBuilder();
                            StringAppender.logMap(new byte[]{}, 222, builder, map, s2, null);
                        }
                    }
                }
                IDPLuckListener startListener = LuckViewProvider.startListener;
                if (startListener != null) {
                    startListener.onDPVideoOver(map);
                }
            }
        }
    }

    @Override
    public Object provideLayout() {
        return R.layout.ttdp_frag_detail_video;
    }

    /**
     * Shared by the like, favor and share buttons: sets the label and icon and gives the icon an
     * explicit pixel size; a null view is ignored.
     */
    public final void setLikeIcon(LikeView view, @DrawableRes int iconRes, @StringRes int textRes, int width, int height) {
        if (view == null) {
            return;
        }
        String text = getHostContext().getString(textRes);
        view.textView.setText(text);
        view.imageView.setImageResource(iconRes);
        // Wrap-content params are created, then overwritten with the given width and height.
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(-2, -2);
        iconParams.width = width;
        iconParams.height = height;
        view.imageView.setLayoutParams(iconParams);
    }

    /**
     * Fills the top ad slot once and controls its visibility: before completion it stays hidden,
     * after completion it shows once an ad is bound.
     */
    public final void showVideoAd() {
        if (detailParams.feedItem.adFree) {
            return;
        }
        // After completion with an ad bound, the slot is shown and the close image hidden; before
        // completion the slot is hidden.
        if (isPlayCompleted) {
            if (isAdShown) {
                adContainerTop.setVisibility(View.VISIBLE);
                closeImage.setVisibility(View.GONE);
            }
        } else {
            adContainerTop.setVisibility(View.GONE);
        }
        if (isAdShown) {
            return;
        }
        // An ad kept from an earlier call is reused; otherwise one is popped from AdCacheManager
        // with the top request, and with none available the call ends so a later bus event or call
        // can retry.
        AdData ad = this.videoAd;
        if (ad == null) {
            ad = AdCacheManager.getInstance().popAd(firstAdInfo);
            if (ad == null) {
                return;
            }
        }
        this.videoAd = ad;
        isAdShown = true;
        Drawable closeDrawable = getHostResources().getDrawable(R.drawable.ttdp_close);
        // Bounds of -6, 0, 8 and 14 dp give a 14 by 14 dp close icon shifted 6 dp left.
        closeDrawable.setBounds(-ScreenUtils2.dpToPx(6.0F), 0,
                ScreenUtils2.dpToPx(8.0F),
                ScreenUtils2.dpToPx(14.0F));
        adCloseButton.setCompoundDrawables(null, null, closeDrawable, null);
        if (isFullScreen) {
            adTitleText.setText(AppInfo.truncate(ad.getTitle(), 40));
        }
        adButtonText.setText(ad.getButtonText());
        adLogo.setImageBitmap(ad.getImage());
        View adView = ad.getAdView();
        // The ad view is moved in only if it has no parent, and AdFactoryProvider.centerLayout
        // centres the layout.
        if (adView != null && adView.getParent() == null) {
            adLayout.removeAllViews();
            adLayout.addView(adView);
            AdFactoryProvider.centerLayout(adLayout);
        }
        try {
            // The whole layout is the click view and the button text the creative view;
            // AdEventListener and AdPlayEventReporter both receive the ad's extras.
            adCloseButton.setOnClickListener(new ToggleVisibilityClickListener(this));
            adBackImage.setOnClickListener(new ActionClickListener(this));
            ArrayList<View> clickViews = new ArrayList<>();
            clickViews.add(adLayout);
            ArrayList<View> creativeViews = new ArrayList<>();
            creativeViews.add(adButtonText);
            Map<String, Object> extra = ad.getExtras();
            ad.registerViewForInteraction(adLayout, clickViews, creativeViews, new AdEventListener(this, extra));
            ad.setVideoListener(new AdPlayEventReporter(this, extra));
        } catch (Throwable e) {}
        // Checked again because this call may have bound the ad after completion.
        if (isPlayCompleted && isAdShown) {
            adContainerTop.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds the like button or a placeholder to the bar; the touch helper is created on the first
     * bind only.
     */
    public final void bindLikeButton() {
        if (isLikeEnabled) {
            if (touchHelper == null) {
                touchHelper = TouchHelperFactory.create(getHostActivity());
            }
            Resources resources = getHostResources();
            int likeSizeRes = R.dimen.ttdp_news_detail_like_img_height;
            // Width and height both come from the height dimension, so the like icon is square.
            likeImageWidth = resources.getDimensionPixelSize(likeSizeRes);
            likeImageHeight = getHostResources().getDimensionPixelSize(likeSizeRes);
            FeedItem feedItem = detailParams.feedItem;
            // The initial state uses the same rule as the click handler: the enabled field or the
            // primary flag.
            if (feedItem != null && (feedItem.enabled || UsageCache.getInstance().hasPrimaryFlag(detailParams.feedItem.createdAt))) {
                setLikeIcon(likeButton, R.drawable.ttdp_news_like, R.string.ttdp_news_has_like_text, likeImageWidth, likeImageHeight);
            } else {
                setLikeIcon(likeButton, R.drawable.ttdp_news_unlike, R.string.ttdp_news_like_text, likeImageWidth, likeImageHeight);
            }
            addActionView(likeButton);
            likeButton.setOnTouchListener(likeTouchListener);
        } else {
            addActionView(new TouchInterceptLayout(getHostContext()));
        }
    }

    /**
     * Adds the share button or a placeholder; the click opens a share dialog that is created once
     * and reused.
     */
    public final void bindShareButton() {
        if (isShareEnabled) {
            shareImageWidth = getHostResources().getDimensionPixelSize(R.dimen.ttdp_news_detail_share_img_width);
            int height = shareImageHeight = getHostResources().getDimensionPixelSize(R.dimen.ttdp_news_detail_share_img_height);
            setLikeIcon(shareButton, R.drawable.ttdp_news_share, R.string.ttdp_news_share_text, shareImageWidth, height);
            addActionView(shareButton);
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsDetailVideoFragment fragment = NewsDetailVideoFragment.this;
                    if (fragment.shareDialog == null) {
                        Activity activity = fragment.getHostActivity();
                        fragment.shareDialog = new ShareDialog(activity);
                    }
                    ShareDialog dialog = NewsDetailVideoFragment.this.shareDialog;
                    // The share listener is set again on every click.
                    dialog.shareListener = new ShareDialog.ActionHandler() {
                        @Override
                        public void onShareSelected(String actionId) {
                            // Action ids are matched by hash and then by equality to 0, 1 or -1;
                            // -1 does nothing.
                            int hashCode = actionId.hashCode();
                            int action;
                            if (hashCode != 1052233881) {
                                if (hashCode == 1505434244 && actionId.equals(NativeStringDecoder.decodeString(new byte[]{}, 167))) {
                                    action = 0;
                                } else {
                                    action = -1;
                                }
                            } else if (actionId.equals(NativeStringDecoder.decodeString(new byte[]{}, 232))) {
                                action = 1;
                            } else {
                                action = -1;
                            }
                            if (action != 0) {
                                // Action 1 calls DPPrivacySettingActivity.o0O000O0.
                                if (action == 1) {
                                    DPPrivacySettingActivity.o0O000O0();
                                }
                            } else {
                                // Action 0 copies the item's region value to the clipboard and
                                // toasts; a missing item or empty value returns quietly, and any
                                // exception is swallowed.
                                try {
                                    FeedItem feedItem = NewsDetailVideoFragment.this.detailParams.feedItem;
                                    if (feedItem == null) {
                                        return;
                                    }
                                    String link = feedItem.region;
                                    if (TextUtils.isEmpty(link)) {
                                        return;
                                    }
                                    AppInfo.copyToClipboard(AppContextHolder.appContext, link);
                                    Context appContext = AppContextHolder.appContext;
                                    ToastUtils.showToast(NewsDetailVideoFragment.this.getHostActivity(),
                                            appContext.getResources().getString(R.string.ttdp_str_copy_success),
                                            DPToastType.NONE);
                                } catch (Throwable e) {}
                            }
                        }
                    };
                    // removeOptionB gets whether an item exists; the other two get false.
                    dialog.removeOptionC(false);
                    NewsDetailVideoFragment current = NewsDetailVideoFragment.this;
                    current.shareDialog.removeOptionB(current.detailParams.feedItem != null);
                    NewsDetailVideoFragment.this.shareDialog.removeOptionA(false);
                    NewsDetailVideoFragment.this.shareDialog.show();
                }
            });
        } else {
            addActionView(new TouchInterceptLayout(getHostContext()));
        }
    }

    /**
     * Resets isExiting so a later pause can report again, and stops network callbacks.
     */
    @Override
    public void onInvisible() {
        isExiting = false;
        NetworkMonitor.unregister(networkStateListener);
    }

    /**
     * Width 0 with weight 1 makes every slot share the bar's width equally; height comes from the
     * like layout dimension.
     */
    public final void addActionView(FrameLayout view) {
        if (view == null) {
            return;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                getHostResources().getDimensionPixelSize(R.dimen.ttdp_news_detail_like_layout_height));
        params.weight = 1.0F;
        view.setLayoutParams(params);
        bottomLayout.addView(view);
    }

    /**
     * Fills the bottom slot once; as with the top slot, an empty cache ends the call so a later
     * bus event or retry can fill it.
     */
    public final void showSecondAd() {
        if (isAdFree()) {
            return;
        }
        if (isSecondAdShown) {
            return;
        }
        AdData ad = this.secondAdData;
        if (ad == null) {
            ad = AdCacheManager.getInstance().popAd(secondAd);
            if (ad == null) {
                return;
            }
            this.secondAdData = ad;
        }
        isSecondAdShown = true;
        View adView = ad.getAdView();
        if (adView != null) {
            adContainerBottom.removeAllViews();
            adContainerBottom.addView(adView);
            AdFactoryProvider.centerLayout(adContainerBottom);
        }
        // Choosing any dislike option hides the bottom slot; showing or cancelling the dialog does
        // nothing.
        ad.registerDislike(getHostActivity(), new AdData.AdDislikeListener() {
            @Override
            public void onDislikeSelect(int position, String value) {
                NewsDetailVideoFragment.this.adContainerBottom.setVisibility(View.GONE);
            }

            @Override
            public void onDislikeShow() {}

            @Override
            public void onDislikeCancel() {}
        });
    }

    /**
     * Resets the per-page counters, creates the reporter and the three ad requests, and reads the
     * three button switches.
     */
    @Override
    public void initData(@Nullable Bundle bundle) {
        retryCount = 0;
        isExiting = false;
        try {
            NewsDetailInfo info = this.detailParams;
            FeedItem feedItem = info.feedItem;
            // The reporter's key is createdAt for pinned items and the group id otherwise; the
            // from gid is passed both as a positive-value flag and as itself.
            this.reporter = new EventReporter(this.detailParams.category, info.feedItem, info.getFromGid() > 0L,
                    info.getFromGid(), false, info.getScene(),
                    feedItem != null && feedItem.pinned ? feedItem.createdAt : info.groupId, info.toMap());
        } catch (Throwable e) {
            // A failed construction is only logged; the reporter-gated reports below are then
            // skipped.
            LogUtils.logError(StringDecoder.decodeString(new byte[]{}, 63),
                    StringDecoder.decodeString(new byte[]{}, 89), null);
        }
        EventReporter reporter = this.reporter;
        // reportEnd returning true gates the enter callbacks to the host and luck listeners.
        if (reporter != null && reporter.reportEnd()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(NativeStringDecoder.decodeString(new byte[]{}, 156), this.detailParams.feedItem.createdAt);
            map.put(NativeStringDecoder.decodeString(new byte[]{}, 207), this.detailParams.feedId);
            map.put(NativeStringDecoder.decodeString(new byte[]{}, 119), this.reporter.resolveEventType());
            map.put(NativeStringDecoder.decodeString(new byte[]{}, 217), this.detailParams.feedItem.adFree);
            map.put(NativeStringDecoder.decodeString(new byte[]{}, 196), this.detailParams.feedItem.getReportExtra());
            map.put(NativeStringDecoder.decodeString(new byte[]{}, 63), this.detailParams.feedItem.typeCode);
            map.put(NativeStringDecoder.decodeString(new byte[]{}, 198), this.detailParams.feedItem.getReportTag());
            String s = NativeStringDecoder.decodeString(new byte[]{}, 200);
            StringAppender.addItemValue(this.detailParams.feedItem, map, s);
            String s1 = StringDecoder.decodeString(new byte[]{}, 15);
            StringAppender.addItemExtra(this.detailParams.feedItem, map, s1);
            map.put(StringDecoder.decodeString(new byte[]{}, 66), this.detailParams.feedItem.sourceTag);
            if (this.detailParams.feedItem.author != null) {
                map.put(NativeStringDecoder.decodeString(new byte[]{}, 111), this.detailParams.feedItem.author.startUrl);
            }
            map.put(StringDecoder.decodeString(new byte[]{}, 135), this.detailParams.feedItem.adFree);
            map.put(NativeStringDecoder.decodeString(new byte[]{}, 121), this.detailParams.feedItem.extra);
            NewsDetailInfo info = this.detailParams;
            if (info != null) {
                DPWidgetNewsParams newsParams = info.newsParams;
                if (newsParams != null) {
                    IDPNewsListener mListener = newsParams.mListener;
                    if (mListener != null) {
                        mListener.onDPNewsDetailEnter(map);
                    }
                }
            }
            IDPLuckListener startListener = LuckViewProvider.startListener;
            if (startListener != null) {
                startListener.onDPNewsDetailEnter(map);
            }
        }
        // busListener is registered before the loads start so arrival events for them reach it.
        AdPlayerRegistry.getInstance().addListener(busListener);
        NewsDetailInfo info = this.detailParams;
        if (info != null) {
            DPWidgetNewsParams newsParams = info.newsParams;
            if (newsParams != null) {
                IDPAdListener mAdListener = newsParams.mAdListener;
                firstAdCodeId = newsParams.mVideoFirstAdCodeId;
                // The top request uses width 0 and a count of 3; bottom and related requests use
                // the screen width in dp minus 8 and a count of 2. Example: if pxToDp gives 360
                // the width is 352.
                firstAdInfo = createAdItem(firstAdCodeId, 0);
                loadAdInto(firstAdInfo, 3, mAdListener);
                String secondCodeId = secondAdCodeId = this.detailParams.newsParams.mVideoSecondAdCodeId;
                // measureScreen refreshes screenWidth before each width is computed.
                ScreenUtils2.measureScreen(AppContextHolder.appContext);
                secondAd = createAdItem(secondCodeId, ScreenUtils2.pxToDp(ScreenUtils2.screenWidth) - 8);
                loadAdInto(secondAd, 2, mAdListener);
                String mRelatedAdCodeId = this.detailParams.newsParams.mRelatedAdCodeId;
                ScreenUtils2.measureScreen(AppContextHolder.appContext);
                relatedAd = createAdItem(mRelatedAdCodeId, ScreenUtils2.pxToDp(ScreenUtils2.screenWidth) - 8);
                loadAdInto(relatedAd, 2, mAdListener);
            }
        }
        // Each button is on only when its remote switch equals 1; any other value turns it off.
        isLikeEnabled = SettingsManager.getInstance().config.likeSwitch == 1;
        isFavorEnabled = SettingsManager.getInstance().config.favorSwitch == 1;
        isShareEnabled = SettingsManager.getInstance().config.shareSwitch == 1;
    }

    /**
     * Adds the favor button or a placeholder; its state comes from archived or the secondary cache
     * flag.
     */
    public final void bindFavorButton() {
        if (isFavorEnabled) {
            favorImageWidth = getHostResources().getDimensionPixelSize(R.dimen.ttdp_news_detail_favor_img_width);
            favorImageHeight = getHostResources().getDimensionPixelSize(R.dimen.ttdp_news_detail_favor_img_height);
            FeedItem feedItem = detailParams.feedItem;
            if (feedItem != null && (feedItem.archived || UsageCache.getInstance().hasSecondaryFlag(detailParams.feedItem.createdAt))) {
                setLikeIcon(favorButton, R.drawable.ttdp_news_favor, R.string.ttdp_news_has_favor_text, favorImageWidth, favorImageHeight);
            } else {
                setLikeIcon(favorButton, R.drawable.ttdp_news_unfavor, R.string.ttdp_news_favor_text, favorImageWidth, favorImageHeight);
            }
            addActionView(favorButton);
            favorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedItem itemData = NewsDetailVideoFragment.this.detailParams.feedItem;
                    if (itemData == null) {
                        return;
                    }
                    long groupId = itemData.createdAt;
                    boolean favored;
                    // Favored when either source says so; the click sets the icon and model to the
                    // opposite and shows a matching toast.
                    if (!itemData.archived && !UsageCache.getInstance().hasSecondaryFlag(groupId)) {
                        favored = false;
                    } else {
                        favored = true;
                    }
                    if (favored) {
                        NewsDetailVideoFragment fragment = NewsDetailVideoFragment.this;
                        fragment.setLikeIcon(fragment.favorButton, R.drawable.ttdp_news_unfavor, R.string.ttdp_news_favor_text,
                                fragment.favorImageWidth, fragment.favorImageHeight);
                        NewsDetailVideoFragment current = NewsDetailVideoFragment.this;
                        current.detailParams.feedItem.archived = false;
                        ToastUtils.showToast(current.getHostActivity(),
                                NewsDetailVideoFragment.this.getHostResources().getString(R.string.ttdp_news_favor_cancel_text),
                                DPToastType.NONE);
                        UsageCache cache = UsageCache.getInstance();
                        // The cache is updated under category 2 only for positive keys; the icon
                        // and model change regardless.
                        if (groupId > 0L) {
                            cache.updateFlag(false, String.valueOf(groupId), 2);
                        }
                    } else {
                        NewsDetailVideoFragment fragment = NewsDetailVideoFragment.this;
                        fragment.setLikeIcon(fragment.favorButton, R.drawable.ttdp_news_favor, R.string.ttdp_news_has_favor_text,
                                fragment.favorImageWidth, fragment.favorImageHeight);
                        NewsDetailVideoFragment current = NewsDetailVideoFragment.this;
                        current.detailParams.feedItem.archived = true;
                        ToastUtils.showToast(current.getHostActivity(),
                                NewsDetailVideoFragment.this.getHostResources().getString(R.string.ttdp_news_favor_success_text),
                                DPToastType.NONE);
                        UsageCache cache = UsageCache.getInstance();
                        if (groupId > 0L) {
                            cache.updateFlag(true, String.valueOf(groupId), 2);
                        }
                    }
                    // The FavorEvent carries the new state.
                    FavorEvent favorEvent = new FavorEvent();
                    favorEvent.itemId = groupId;
                    favorEvent.favored = !favored;
                    AdPlayerRegistry.getInstance().register(favorEvent);
                    EventReporter reporter = NewsDetailVideoFragment.this.reporter;
                    // The host hears of it only when reportShow returns true, a listener exists
                    // and favor is enabled; archived is the last value in the map.
                    if (reporter != null && reporter.reportShow()) {
                        NewsDetailVideoFragment fragment = NewsDetailVideoFragment.this;
                        NewsDetailInfo info = fragment.detailParams;
                        if (info != null) {
                            DPWidgetNewsParams newsParams = info.newsParams;
                            if (newsParams != null && newsParams.mListener != null && fragment.isFavorEnabled) {
                                HashMap<String, Object> map = new HashMap<>();
                                map.put(StringDecoder.decodeString(new byte[]{}, 248), detailParams.feedItem.createdAt);
                                map.put(NativeStringDecoder.decodeString(new byte[]{}, 160), detailParams.feedItem.typeCode);
                                map.put(StringDecoder.decodeString(new byte[]{}, 132), detailParams.feedItem.getReportTag());
                                String s = NativeStringDecoder.decodeString(new byte[]{}, 160);
                                StringAppender.addItemValue(detailParams.feedItem, map, s);
                                String s1 = StringDecoder.decodeString(new byte[]{}, 232);
                                StringAppender.addItemExtra(detailParams.feedItem, map, s1);
                                map.put(StringDecoder.decodeString(new byte[]{}, 189), detailParams.feedItem.sourceTag);
                                if (detailParams.feedItem.author != null) {
                                    map.put(StringDecoder.decodeString(new byte[]{}, 11), detailParams.feedItem.author.startUrl);
                                }
                                map.put(NativeStringDecoder.decodeString(new byte[]{}, 170), detailParams.feedItem.adFree);
                                map.put(NativeStringDecoder.decodeString(new byte[]{}, 202), detailParams.feedItem.extra);
                                map.put(StringDecoder.decodeString(new byte[]{}, 23), detailParams.feedItem.archived);
                                NewsDetailInfo current = detailParams;
                                current.newsParams.mListener.onDPNewsFavor(map,
                                        new FeedItemNativeData(current.feedItem, current.feedId));
                            }
                        }
                    }
                }
            });
        } else {
            addActionView(new TouchInterceptLayout(getHostContext()));
        }
    }

    /**
     * Builds a request for AdCacheManager: code id in action, scene in screen, the params'
     * hashCode in count, feed id in tag, width in code and priority 0.
     */
    public final EventInfo createAdItem(String codeId, int width) {
        String category = detailParams.category;
        EventInfo eventInfo = new EventInfo(category);
        eventInfo.action = codeId;
        eventInfo.screen = detailParams.getScene();
        eventInfo.count = detailParams.newsParams.hashCode();
        eventInfo.tag = detailParams.feedId;
        eventInfo.code = width;
        eventInfo.priority = 0;
        return eventInfo;
    }

    /**
     * Checks the network once on attach and, for items with ads, posts the related-news load after
     * 100 ms.
     */
    @Override
    public void bindPresenter() {
        super.bindPresenter();
        int networkType = NetworkUtils.getNetworkType6(getHostContext());
        // Old and new type are the same value; the listener looks only at the new one.
        networkStateListener.onNetworkChanged(networkType, networkType);
        if (!isAdFree()) {
            // The delayed load casts binder to NewsDetailPresenter, the type createPresenter
            // returns.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((NewsDetailPresenter) NewsDetailVideoFragment.this.binder).loadRelated();
                }
            }, 100L);
        }
    }

    /**
     * Closes the visible span, sends the final progress and exit reports, then releases the
     * player, listeners, web view and ads.
     */
    @Override
    public void destroyView() {
        if (resumeTimestamp > 0L) {
            long played = this.playedDuration;
            this.playedDuration = System.currentTimeMillis() - resumeTimestamp + played;
            resumeTimestamp = 0L;
        }
        // Passing true here sends the progress percentage to the host.
        reportPlayProgress(true);
        EventReporter reporter = this.reporter;
        // reportDuration receives the total visible time and gates the exit callbacks.
        if (reporter != null && reporter.reportDuration(this.playedDuration)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(StringDecoder.decodeString(new byte[]{}, 64), this.detailParams.feedItem.createdAt);
            map.put(StringDecoder.decodeString(new byte[]{}, 29), this.detailParams.feedId);
            map.put(StringDecoder.decodeString(new byte[]{}, 80), this.reporter.resolveEventType());
            map.put(StringDecoder.decodeString(new byte[]{}, 41), this.detailParams.feedItem.typeCode);
            map.put(StringDecoder.decodeString(new byte[]{}, 77), this.detailParams.feedItem.getReportTag());
            String s = StringDecoder.decodeString(new byte[]{}, 96);
            StringAppender.addItemValue(this.detailParams.feedItem, map, s);
            String s1 = StringDecoder.decodeString(new byte[]{}, 254);
            StringAppender.addItemExtra(this.detailParams.feedItem, map, s1);
            map.put(NativeStringDecoder.decodeString(new byte[]{}, 92), this.detailParams.feedItem.sourceTag);
            if (this.detailParams.feedItem.author != null) {
                map.put(StringDecoder.decodeString(new byte[]{}, 48), this.detailParams.feedItem.author.startUrl);
            }
            map.put(StringDecoder.decodeString(new byte[]{}, 18), this.detailParams.feedItem.adFree);
            map.put(StringDecoder.decodeString(new byte[]{}, 130), this.detailParams.feedItem.extra);
            NewsDetailInfo info = this.detailParams;
            if (info != null) {
                DPWidgetNewsParams newsParams = info.newsParams;
                if (newsParams != null) {
                    IDPNewsListener mListener = newsParams.mListener;
                    if (mListener != null) {
                        mListener.onDPNewsDetailExit(map);
                    }
                }
            }
            IDPLuckListener startListener = LuckViewProvider.startListener;
            if (startListener != null) {
                startListener.onDPNewsDetailExit(map);
            }
        }
        DPPlayerView player = videoPlayer;
        if (player != null) {
            // The player gets oOOOOoo before the web and ad teardown.
            player.oOOOOoo();
        }
        // Skipped when a related item finished the page through resetPlayer.
        if (!isFinishRequested) {
            NewsDetailInfo info = this.detailParams;
            if (info != null) {
                DPWidgetNewsParams newsParams = info.newsParams;
                if (newsParams != null && newsParams.mListener != null) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put(NativeStringDecoder.decodeString(new byte[]{}, 60), this.detailParams.feedItem.createdAt);
                    map.put(NativeStringDecoder.decodeString(new byte[]{}, 70), this.detailParams.feedId);
                    map.put(NativeStringDecoder.decodeString(new byte[]{}, 55), this.reporter.resolveEventType());
                    this.detailParams.newsParams.mListener.onDPNewsDetailExitOnce(map);
                }
            }
        }
        AdPlayerRegistry registry = AdPlayerRegistry.getInstance();
        AdPlayerCallback listener = this.busListener;
        try {
            // Removal errors are swallowed; busListener may already have removed itself once both
            // ads were shown.
            registry.listeners.remove(listener);
        } catch (Throwable e) {}
        // The bridge is destroyed before the web view is recycled and destroyed, and the field is
        // then cleared.
        JsBridge bridge = webBridge;
        if (bridge != null) {
            bridge.destroy();
        }
        WebViewUtils.recycleActivityView(getHostContext(), commentWebView);
        WebViewUtils.destroyWebView(commentWebView);
        commentWebView = null;
        videoAd = null;
        // Only the bottom ad gets destroy; the top ad reference is cleared.
        AdData second = this.secondAdData;
        if (second != null) {
            second.destroy();
            this.secondAdData = null;
        }
        commentFragment = null;
    }

    /**
     * Starts a load of adCount ads for the request with the host's ad listener, then calls hasAd
     * with 0 on the same request.
     */
    public final void loadAdInto(EventInfo request, int adCount, IDPAdListener listener) {
        AdCacheManager.getInstance().loadAd(adCount, request, listener);
        AdCacheManager.getInstance().hasAd(request, 0);
    }

    /**
     * Resumes tracking: registers network callbacks, opens a new visible span, resumes a player
     * that was playing and not finished, and restores saved UI flags.
     */
    @Override
    public void onShow() {
        super.onShow();
        NetworkMonitor.register(networkStateListener);
        // A span still open from an earlier show is added before the new one starts, so time is
        // kept when onShow runs twice in a row.
        if (resumeTimestamp > 0L) {
            long played = this.playedDuration;
            this.playedDuration = System.currentTimeMillis() - resumeTimestamp + played;
        }
        resumeTimestamp = System.currentTimeMillis();
        DPPlayerView player = videoPlayer;
        // oO0O0ooo is called only when playback was running at hide time and has not completed.
        if (player != null && !isPlayCompleted && wasPlayingOnPause) {
            player.oO0O0ooo();
        }
        if (savedUiVisibility > -1) {
            try {
                getHostActivity().getWindow().getDecorView().setSystemUiVisibility(savedUiVisibility);
            } catch (Throwable e) {}
        }
    }

    /**
     * The presenter receives the params, the related ad code id and the relatedAd request as they
     * stand when this runs.
     */
    @Override
    public Binder2 createPresenter() {
        NewsDetailPresenter loader = new NewsDetailPresenter();
        NewsDetailInfo info = this.detailParams;
        loader.detailParams = info;
        if (info != null) {
            DPWidgetNewsParams newsParams = info.newsParams;
            if (newsParams != null) {
                loader.relatedAdCodeId = newsParams.mRelatedAdCodeId;
            }
        }
        loader.relatedAdRequest = relatedAd;
        return loader;
    }

    /**
     * Called from onViewReady only with a player present; a missing item gives a null source, and
     * oO0O0ooo follows the source in every case.
     */
    public final void bindVideoUrl() {
        FeedItem feedItem = detailParams.feedItem;
        // Prefer the video model, fall back to the video info
        if (feedItem != null && feedItem.scale != null) {
            videoPlayer.setUrl(feedItem.scale);
        } else {
            videoPlayer.setUrl(feedItem != null ? feedItem.timeline : null);
        }
        videoPlayer.oO0O0ooo();
    }

    /**
     * Empty: this page ignores this list.
     */
    @Override
    public void onAdViewsLoaded(List list) {}
}
