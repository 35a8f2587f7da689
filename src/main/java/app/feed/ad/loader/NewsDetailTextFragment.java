/*
 * Runs a native news-detail screen. One vertical scroller holds a news WebView, two ad slots, a
 * related-news list, a search-word grid and a comment WebView, with a like/favor/share bar at the
 * bottom. initData builds the EventReporter, sends the enter callbacks, registers busListener and
 * starts three ad requests. onViewReady binds the views, lays out the bottom bar, wires both
 * WebViews through initWebViews and starts loading them, and the presenter later hands related
 * news and search words back. Page callbacks and JS bridge calls from either WebView update the
 * status views and post ScrollRunnable checks on a main-looper handler, while onShow, onHide and
 * destroyView track read time and destroyView sends the exit reports and tears everything down.
 */
package app.feed.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPLuckListener;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.act.DPSearchActivity;
import com.bytedance.sdk.dp.core.bunewsdetail.DPNewsRelatedView;
import com.bytedance.sdk.dp.core.bunewsdetail.DPNewsStatusView;
import com.bytedance.sdk.dp.core.privacy.DPPrivacySettingActivity;
import com.bytedance.sdk.dp.core.view.scroll.DPScrollerLayout;
import com.bytedance.sdk.dp.core.view.swipe.DPSwipeBackLayout;
import com.bytedance.sdk.dp.core.web.DPWebView;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.ad.loader.AdCacheManager;
import app.ad.loader.AdData;
import app.ad.loader.AdFactoryProvider;
import app.dp.base.BaseAdapter;
import app.jsbridge.JsBridge;
import app.jsbridge.JsBridgeListener;
import app.jsbridge.JsRequest;
import app.jsbridge.JsResponse;
import app.event.bus.AdPlayerRegistry;
import app.event.bus.BusEvent;
import app.event.bus.AdPlayerCallback;
import app.ads.parse.json.JsonStringCallback;
import app.draw.comment.DrawCommentFragment;
import app.draw.comment.DrawCommentFragment2;
import app.content.sdk.core.internal.busevent.AdRecord;
import app.dp.sdk.core.main.event.DetailRenderEvent;
import app.dp.sdk.core.main.event.FavorEvent;
import app.dp.sdk.core.main.event.LikeEvent;
import feed.fragment.BaseWidget;
import feed.fragment.Binder2;
import feed.fragment.PresenterWidget;
import app.feed.core.AppContextHolder;
import app.feed.core.AppInfoHolder;
import app.feed.core.LuckViewProvider;
import app.feed.core.ServerClock;
import app.dp.adapter.ItemViewHolder;
import sdk.event.EventBuilder;
import app.feed.model.FeedItem;
import app.net.client.ApiRequest;
import app.ads.sdk.feed.core.api.ApiHost;
import app.feed.core.SdkSettings;
import app.common.format.builder.StringAppender;
import app.config.remote2.SettingsManager;
import draw.share.dialog.ShareDialog;
import app.bitmap.util.AppInfo;
import app.bitmap.util.FileUtils;
import app.bitmap.util.HashUtils;
import app.bitmap.util.JsonHelper;
import app.bitmap.util.LogUtils;
import app.bitmap.util.NetworkUtils;
import app.bitmap.util.ScreenUtils2;
import app.bitmap.util.ToastUtils;
import app.bitmap.util.UsageCache;
import app.bitmap.util.ViewBitmapCapture;
import app.bitmap.util.WeakHandler;
import app.web.event.EventWebChromeClient;
import app.web.event.EventWebViewClient;
import app.web.event.WebEventListener;
import app.feed.ad.loader.core.widget.GridItemDecoration;
import app.ad.loader.EventInfo;
import dpsdk.lib.core.main.ui.widget.MultiClickListener;
import dpsdk.lib.core.main.ui.widget.like.LikeListener;
import dpsdk.lib.core.main.ui.widget.like.TouchHelper;
import dpsdk.lib.core.main.ui.widget.like.TouchHelperFactory;
import app.feed.nativedata.FeedItemNativeData;
import app.feed.ad.loader.ui.web.BlankDetector;
import app.web.clients.WebViewSettings;
import app.web.clients.WebViewUtils;
import app.obf.helpers.report.impl.ReportHelper;
import app.obf.strings.decoder.impl.StringDecoder;

import org.json.JSONObject;

/**
 * Implements NewsDetailContract so the presenter can hand back related news and search words. It
 * implements WeakHandler.MessageCallback so it can own a main-looper WeakHandler, but onMessage is
 * empty, so the handler is only used for posted runnables.
 */
public class NewsDetailTextFragment extends PresenterWidget implements NewsDetailContract, WeakHandler.MessageCallback {
    public int favorImgHeight;
    public View bottomDivideLine;
    public DPNewsStatusView commentStatusView;
    public boolean likeEnabled;
    public int shareImageWidth;
    /**
     * Request built in initData for the second ad slot; loadSecondAd pops a cached ad for it from
     * AdCacheManager.
     */
    public EventInfo secondAdRequest;
    public LikeView favorView;
    public FrameLayout commentScrollContainer;
    /**
     * Ad code id of the second slot; busListener compares each AdRecord key with it to learn that
     * this slot's ad may now be in the cache.
     */
    public String secondAdCodeId;
    public DrawCommentFragment commentFragment;
    public TextView searchTitleView;
    public String firstAdCodeId;
    public int shareImageHeight;
    public TextView sourceView;
    public LinearLayout bottomLayout;
    public JsBridge newsBridge;
    public int likeImageWidth;
    public AdData secondAd;
    public boolean shareEnabled;
    public TextView titleView;
    public boolean favorEnabled;
    public DPWebView commentWebView;
    public SearchWordAdapter searchAdapter;
    public RecyclerView searchRecyclerView;
    /**
     * elapsedRealtime stamp taken at the start of initData; the blank-screen report subtracts it
     * to measure how long the page took to render.
     */
    public long createTime;
    /**
     * Created lazily in setupLikeButton, and only when likes are enabled; onLikeTouch hands
     * touches to it and returns false while it is null.
     */
    public TouchHelper likeCancelDrawer;
    public DPScrollerLayout scrollerLayout;
    public FrameLayout ad1Container;
    public EventReporter reporter;
    public EventInfo relatedAdRequest;
    public LikeView shareView;
    public DPNewsRelatedView relatedView;
    public DPNewsStatusView newsStatusView;
    public DPWebView newsWebView;
    public int likeImageHeight;
    public FrameLayout ad2Container;
    public ShareDialog shareDialog;
    public EventInfo firstAdRequest;
    public int favorImgWidth;
    public AdData firstAd;
    public LikeView likeView;
    public JsBridge commentBridge;
    /**
     * Set as soon as the first slot is filled, so later AdRecord events and retry taps do not
     * replace the ad already on screen.
     */
    public boolean firstAdShown = false;
    public boolean secondAdShown = false;
    /**
     * Accumulated visible time in milliseconds; onShow, onHide and destroyView each add the span
     * since resumeTime, and destroyView passes the total to reportDuration.
     */
    public long readDuration = 0L;
    /**
     * Wall-clock time of the last onShow, or 0 while hidden; a nonzero value means a visible span
     * is still open and has not yet been added to readDuration.
     */
    public long resumeTime = 0L;
    /**
     * Page height reported by the news page through the JS bridge, before scaling;
     * updateReadProgress takes the larger of it and the WebView's own content height.
     */
    public int webContentHeight = 0;
    /**
     * Visible part of the news WebView; its only update is the snapshot taken when the page
     * reports it is ready. updateReadProgress uses its bottom while the WebView top is still on
     * screen.
     */
    public Rect newsVisibleRect = new Rect();
    /**
     * Highest read percentage seen so far, only ever raised and held between 0 and 100;
     * destroyView reports it.
     */
    public int maxReadPercent = 0;
    /**
     * Set when the article URL itself fails, so later page-finished or progress callbacks leave
     * the error view showing; the news retry button clears it.
     */
    public boolean newsLoadFailed = false;
    /**
     * Same role as newsLoadFailed, for the comment page URL.
     */
    public boolean commentLoadFailed = false;
    /**
     * Posts scroll checks and the delayed related-news load on the main thread; onPresenterPause
     * and destroyView drop everything still pending on it.
     */
    public WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);
    /**
     * Set when a related article is opened, which finishes this screen; destroyView then skips the
     * once-per-exit host callback.
     */
    public boolean relatedOpened = false;
    /**
     * Makes the blank-screen check run at most once, on the first DetailRenderEvent.
     */
    public boolean blankChecked = false;
    /**
     * Touch and click listener for the like button; a click flips the liked state locally,
     * announces it on the bus and may tell the host app.
     */
    public LikeListener likeTouchListener = new LikeListener() {
        @Override
        public void onLikeClick(View view) {
            FeedItem feedItem = NewsDetailTextFragment.this.mDetailParams.feedItem;
            if (feedItem == null) {
                return;
            }
            // The item's createdAt value is the key used for the like flag in UsageCache and in
            // the LikeEvent.
            long itemId = feedItem.createdAt;
            // An item counts as liked if either the feed data or the local cache says so, so a
            // like stored only in the cache still shows as liked here.
            boolean liked = feedItem.enabled || UsageCache.getInstance().hasPrimaryFlag(itemId);
            // Already liked: switch the button back to the unliked icon and text and clear both
            // the item flag and the cache flag; the else branch does the reverse.
            if (liked) {
                NewsDetailTextFragment fragment = NewsDetailTextFragment.this;
                // The redraw reuses the icon size that setupLikeButton computed.
                fragment.setupActionButton(fragment.likeView, R.drawable.ttdp_news_unlike, R.string.ttdp_news_like_text,
                        fragment.likeImageWidth, fragment.likeImageHeight);
                NewsDetailTextFragment.this.mDetailParams.feedItem.enabled = false;
                UsageCache.getInstance().clearPrimaryFlag(itemId);
            } else {
                NewsDetailTextFragment fragment = NewsDetailTextFragment.this;
                fragment.setupActionButton(fragment.likeView, R.drawable.ttdp_news_like, R.string.ttdp_news_has_like_text,
                        fragment.likeImageWidth, fragment.likeImageHeight);
                NewsDetailTextFragment.this.mDetailParams.feedItem.enabled = true;
                UsageCache.getInstance().setPrimaryFlag(itemId);
            }
            // The event carries the new state, the inverse of what was read above, and is handed
            // to the shared AdPlayerRegistry bus.
            LikeEvent likeEvent = new LikeEvent();
            likeEvent.itemId = itemId;
            likeEvent.liked = !liked;
            AdPlayerRegistry.getInstance().register(likeEvent);
            EventReporter detailReporter = NewsDetailTextFragment.this.reporter;
            // The host listener is told only when the reporter allows a click report, newsParams
            // has a listener and likes are enabled. The map carries the item id, title, type, info
            // and extra fields, source, author start URL, flags and finally the new like state.
            if (detailReporter != null && detailReporter.reportClick()) {
                NewsDetailTextFragment fragment = NewsDetailTextFragment.this;
                NewsDetailInfo detailParams = fragment.mDetailParams;
                if (detailParams != null) {
                    DPWidgetNewsParams widgetParams = detailParams.newsParams;
                    if (widgetParams != null && widgetParams.mListener != null && fragment.likeEnabled) {
                        FeedItem item = NewsDetailTextFragment.this.mDetailParams.feedItem;
                        HashMap<String, Object> map = new HashMap<>();
                        map.put(NativeStringDecoder.decode(new byte[]{}, 225), item.createdAt);
                        map.put(StringDecoder.decode(new byte[]{}, 48), item.title);
                        map.put(StringDecoder.decode(new byte[]{}, 223), item.typeCode);
                        String infoKey = NativeStringDecoder.decode(new byte[]{}, 155);
                        ReportHelper.putItemInfo(item, map, infoKey);
                        String extraKey = StringDecoder.decode(new byte[]{}, 205);
                        ReportHelper.putItemExtra(item, map, extraKey);
                        map.put(NativeStringDecoder.decode(new byte[]{}, 33), item.sourceTag);
                        if (item.author != null) {
                            map.put(NativeStringDecoder.decode(new byte[]{}, 82), item.author.startUrl);
                        }
                        map.put(NativeStringDecoder.decode(new byte[]{}, 57), item.adFree);
                        map.put(NativeStringDecoder.decode(new byte[]{}, 158), item.attachments);
                        map.put(NativeStringDecoder.decode(new byte[]{}, 210), item.enabled);
                        NewsDetailInfo params = NewsDetailTextFragment.this.mDetailParams;
                        params.newsParams.mListener.onDPNewsLike(map, new FeedItemNativeData(params.feedItem, params.category));
                    }
                }
            }
        }

        @Override
        public boolean onLikeTouch(View view, MotionEvent event) {
            NewsDetailTextFragment fragment = NewsDetailTextFragment.this;
            TouchHelper drawer = fragment.likeCancelDrawer;
            if (drawer != null) {
                FeedItem feedItem = fragment.mDetailParams.feedItem;
                // The drawer is told whether the item is currently liked, and its return value
                // decides whether the touch is consumed.
                return drawer.handleTouch(view, feedItem != null && feedItem.enabled, event);
            }
            return false;
        }
    };
    /**
     * Handles calls from the comment WebView's JS bridge: one method can open the native comment
     * panel, another asks for a layout recheck, and anything else is ignored.
     */
    public JsBridgeListener commentJsListener = new JsBridgeListener() {
        @Override
        public void onInvoke(String method, JsRequest request) {
            if (StringDecoder.decode(new byte[]{}, 75).equals(method)) {
                // The payload's type field decides whether the comment panel is opened; other
                // types do nothing.
                String type = JsonHelper.getString(request.payload, NativeStringDecoder.decode(new byte[]{}, 143));
                if (NativeStringDecoder.decode(new byte[]{}, 186).equals(type)) {
                    String commentId = JsonHelper.getString(request.payload, StringDecoder.decode(new byte[]{}, 148));
                    // The count is read from a nested object in the payload and is passed to the
                    // panel together with the comment id.
                    int count = JsonHelper.getInt(JsonHelper.getJSONObject(request.payload,
                            StringDecoder.decode(new byte[]{}, 223)), StringDecoder.decode(new byte[]{}, 17));
                    boolean supportMode = NewsDetailTextFragment.this.hasSupportFragment();
                    NewsDetailInfo params = NewsDetailTextFragment.this.mDetailParams;
                    DrawCommentFragment fragment = DrawCommentFragment.newInstance(supportMode, params.feedItem, params.category,
                            commentId, count);
                    NewsDetailTextFragment.this.mDetailParams.getScene();
                    // Swipe-back is enabled both through the flag and directly on the swipe
                    // layout, if that layout already exists.
                    fragment.gestureEnabled = true;
                    DPSwipeBackLayout swipeLayout = fragment.swipeBackLayout;
                    if (swipeLayout != null) {
                        swipeLayout.setEnableGesture(true);
                    }
                    // These callbacks keep commentFragment pointing at the open panel, which
                    // canBackPress relies on. On the host activity they call oO00O0O0 with false
                    // when the panel opens and true when it closes.
                    fragment.callback = new DrawCommentFragment2.FragmentListener() {
                        @Override
                        public void onClose(BaseWidget closed) {
                            if (closed instanceof DrawCommentFragment) {
                                NewsDetailTextFragment detail = NewsDetailTextFragment.this;
                                if (detail.commentFragment != null) {
                                    detail.commentFragment = null;
                                }
                            }
                            if (NewsDetailTextFragment.this.getHostActivity() instanceof DPNewsDetailActivity) {
                                ((DPNewsDetailActivity) NewsDetailTextFragment.this.getHostActivity()).oO00O0O0(true);
                            }
                        }

                        @Override
                        public void onOpen(BaseWidget opened) {
                            if (opened instanceof DrawCommentFragment) {
                                NewsDetailTextFragment.this.commentFragment = (DrawCommentFragment) opened;
                            }
                            if (NewsDetailTextFragment.this.getHostActivity() instanceof DPNewsDetailActivity) {
                                ((DPNewsDetailActivity) NewsDetailTextFragment.this.getHostActivity()).oO00O0O0(false);
                            }
                        }
                    };
                    // The panel goes into the text container; both the support and the legacy
                    // child fragment managers are passed, and attachTo chooses between them.
                    fragment.attachTo(NewsDetailTextFragment.this.getSupportChildFragmentManager(),
                            NewsDetailTextFragment.this.getLegacyChildFragmentManager(), R.id.ttdp_detail_text_container);
                }
            } else if (NativeStringDecoder.decode(new byte[]{}, 20).equals(method)) {
                // The comment page asked for a recheck, so a ScrollRunnable is posted after 50 ms.
                NewsDetailTextFragment.postScrollCheck(NewsDetailTextFragment.this, 50L);
            }
        }

        @Override
        public void onRegister(String method, JsRequest request) {}
    };
    /**
     * Handles calls from the news WebView's JS bridge: page-ready with a height reply, content
     * height, analytics events, style settings and a comment-ready signal.
     */
    public JsBridgeListener newsJsListener = new JsBridgeListener() {
        @Override
        public void onInvoke(String method, JsRequest request) {
            // Page-ready call. When the page wants a reply, it is told the height left for the
            // article and the visible rect is snapshotted for read progress.
            if (NativeStringDecoder.decode(new byte[]{}, 84).equals(method)) {
                if (request.hasCallbackId()) {
                    // Screen metrics are refreshed before they are read below.
                    ScreenUtils2.init(NewsDetailTextFragment.this.getHostContext());
                    // The height budget in px is two screens minus the status bar, 48 dp and 85
                    // dp. Each ad slot then subtracts its measured height, or 200 dp if it is not
                    // yet taller than 30 dp. For a 2000 px screen at density 2 with a 50 px status
                    // bar and empty slots: 4000 − 50 − 96 − 170 − 400 − 400 = 2884 px, sent back
                    // as about 1442 dp.
                    int available = ScreenUtils2.screenHeight * 2
                            - ScreenUtils2.getStatusBarHeight(NewsDetailTextFragment.this.getHostContext())
                            - ScreenUtils2.dpToPx(48.0F)
                            - ScreenUtils2.dpToPx(85.0F);
                    int defaultAdHeight = ScreenUtils2.dpToPx(200.0F);
                    int remaining = available - (NewsDetailTextFragment.this.ad1Container.getMeasuredHeight()
                            > ScreenUtils2.dpToPx(30.0F)
                            ? NewsDetailTextFragment.this.ad1Container.getMeasuredHeight() : defaultAdHeight)
                            - (NewsDetailTextFragment.this.ad2Container.getMeasuredHeight()
                            > ScreenUtils2.dpToPx(30.0F)
                            ? NewsDetailTextFragment.this.ad2Container.getMeasuredHeight() : defaultAdHeight);
                    NewsDetailTextFragment fragment = NewsDetailTextFragment.this;
                    fragment.newsWebView.getLocalVisibleRect(fragment.newsVisibleRect);
                    NewsDetailTextFragment.postScrollCheck(NewsDetailTextFragment.this, 50L);
                    JsResponse response = new JsResponse();
                    response.callbackId = request.callbackId;
                    response.put(StringDecoder.decode(new byte[]{}, 155), ScreenUtils2.pxToDp(remaining));
                    response.send(NewsDetailTextFragment.this.newsBridge);
                }
                // Separately from the reply, a global luck listener, when set, is told that the
                // detail finished loading, with the item id, category and event type.
                if (LuckViewProvider.startListener != null) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put(NativeStringDecoder.decode(new byte[]{}, 225),
                            NewsDetailTextFragment.this.mDetailParams.feedItem.createdAt);
                    map.put(StringDecoder.decode(new byte[]{}, 126), NewsDetailTextFragment.this.mDetailParams.category);
                    map.put(NativeStringDecoder.decode(new byte[]{}, 66),
                            NewsDetailTextFragment.this.reporter.resolveEventType());
                    LuckViewProvider.startListener.onDPNewsDetailLoadingOver(map);
                }
            } else {
                // This branch matches when the decoded name ends with the method name rather than
                // equals it.
                if (StringDecoder.decode(new byte[]{}, 114).endsWith(method)) {
                    try {
                        // A parse failure leaves the previous webContentHeight in place.
                        NewsDetailTextFragment.this.webContentHeight = JsonHelper.getInt(request.payload,
                                NativeStringDecoder.decode(new byte[]{}, 14), 0);
                    } catch (Throwable ignored) {
                    }
                } else if (StringDecoder.decode(new byte[]{}, 78).equals(method)) {
                    JSONObject params = request.payload;
                    if (params != null) {
                        // Forwards a page analytics event; one particular event name also triggers
                        // a layout recheck after 50 ms.
                        String event = JsonHelper.getString(params, StringDecoder.decode(new byte[]{}, 172));
                        if (NativeStringDecoder.decode(new byte[]{}, 246).equals(event)) {
                            NewsDetailTextFragment.this.scheduleRefresh(50L);
                        }
                        if (!TextUtils.isEmpty(event)) {
                            JSONObject object = JsonHelper.getJSONObject(request.payload,
                                    StringDecoder.decode(new byte[]{}, 6));
                            // The outside or inside flag from newsParams is added first, then
                            // every key of the payload's nested object is copied into the event.
                            // Two event names get extra item and category fields before it is
                            // sent.
                            HashMap<String, Object> map = new HashMap<>();
                            if (NewsDetailTextFragment.this.mDetailParams.newsParams != null) {
                                map.put(StringDecoder.decode(new byte[]{}, 202),
                                        NewsDetailTextFragment.this.mDetailParams.newsParams.mIsOutside
                                        ? StringDecoder.decode(new byte[]{}, 245)
                                        : NativeStringDecoder.decode(new byte[]{}, 245));
                            }
                            NewsDetailInfo detailParams = NewsDetailTextFragment.this.mDetailParams;
                            String groupId = detailParams.category;
                            String newsId = detailParams.getScene();
                            EventBuilder builder = new EventBuilder(groupId, event, newsId, map);
                            // A missing or empty nested object adds no keys.
                            if (object != null && object.length() > 0) {
                                Iterator<String> iterator = object.keys();
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    builder.putObject(key, object.opt(key));
                                }
                            }
                            if (StringDecoder.decode(new byte[]{}, 174).equals(event)) {
                                builder.putLong(StringDecoder.decode(new byte[]{}, 230),
                                        NewsDetailTextFragment.this.mDetailParams.feedItem.createdAt);
                                builder.putLong(NativeStringDecoder.decode(new byte[]{}, 42),
                                        NewsDetailTextFragment.this.mDetailParams.feedItem.viewCount);
                                builder.putInt(StringDecoder.decode(new byte[]{}, 87),
                                        NewsDetailTextFragment.this.mDetailParams.feedItem.typeId);
                                builder.putString(NativeStringDecoder.decode(new byte[]{}, 35),
                                        NewsDetailTextFragment.this.reporter.resolveEventType());
                                if (!TextUtils.isEmpty(NewsDetailTextFragment.this.mDetailParams.category)) {
                                    builder.putString(NativeStringDecoder.decode(new byte[]{}, 174),
                                            NewsDetailTextFragment.this.mDetailParams.category);
                                }
                                // The from-gid field is sent only when it is positive.
                                if (NewsDetailTextFragment.this.mDetailParams.getFromGid() > 0L) {
                                    builder.putLong(StringDecoder.decode(new byte[]{}, 184),
                                            NewsDetailTextFragment.this.mDetailParams.getFromGid());
                                }
                            }
                            if (StringDecoder.decode(new byte[]{}, 156).equals(event)) {
                                builder.putString(StringDecoder.decode(new byte[]{}, 128),
                                        NewsDetailTextFragment.this.mDetailParams.category);
                            }
                            builder.send();
                        }
                    }
                } else if (NativeStringDecoder.decode(new byte[]{}, 142).equals(method)) {
                    try {
                        // Replies with the current web style and font from SettingsManager,
                        // wrapped in one more object; any failure means no reply is sent.
                        JSONObject object = new JSONObject();
                        JsonHelper.putObject(object, StringDecoder.decode(new byte[]{}, 231),
                                SettingsManager.getInstance().getWebStyle());
                        JsonHelper.putObject(object, StringDecoder.decode(new byte[]{}, 177),
                                SettingsManager.getInstance().getWebFont());
                        JSONObject wrapper = new JSONObject();
                        JsonHelper.putObject(wrapper, StringDecoder.decode(new byte[]{}, 254), object);
                        JsResponse response = new JsResponse();
                        response.callbackId = request.callbackId;
                        response.put(StringDecoder.decode(new byte[]{}, 89), wrapper);
                        response.send(NewsDetailTextFragment.this.newsBridge);
                    } catch (Throwable ignored) {
                    }
                } else if (NativeStringDecoder.decode(new byte[]{}, 168).equals(method)) {
                    NewsDetailTextFragment fragment = NewsDetailTextFragment.this;
                    // The comment area is ready: hide its status view unless the comment page has
                    // already failed.
                    if (!fragment.commentLoadFailed) {
                        FrameLayout statusLayout = fragment.commentStatusView;
                        if (statusLayout != null) {
                            statusLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        @Override
        public void onRegister(String method, JsRequest request) {}
    };
    /**
     * Bus listener registered in initData. AdRecord events retry filling whichever ad slot's code
     * id matches, and the first DetailRenderEvent may start a blank-screen check.
     */
    public AdPlayerCallback busListener = new AdPlayerCallback() {
        @Override
        public void onProgress(BusEvent event) {
            if (event instanceof AdRecord) {
                AdRecord adEvent = (AdRecord) event;
                String firstCodeId = NewsDetailTextFragment.this.firstAdCodeId;
                // A key that matches neither code id, or a null code id, fills nothing.
                if (firstCodeId != null && firstCodeId.equals(adEvent.key)) {
                    NewsDetailTextFragment.this.loadFirstAd();
                } else {
                    String secondCodeId = NewsDetailTextFragment.this.secondAdCodeId;
                    if (secondCodeId != null && secondCodeId.equals(adEvent.key)) {
                        NewsDetailTextFragment.this.loadSecondAd();
                    }
                }
                NewsDetailTextFragment fragment = NewsDetailTextFragment.this;
                boolean firstShown = fragment.firstAdShown;
                // both ad slots are filled, no more ad events are needed
                if (fragment.secondAdShown & firstShown) {
                    // Removal goes straight to the registry's listener list, and any exception
                    // from it is swallowed.
                    AdPlayerRegistry bus = AdPlayerRegistry.getInstance();
                    try {
                        bus.listeners.remove(this);
                    } catch (Throwable ignored) {
                    }
                }
            } else if (event instanceof DetailRenderEvent) {
                NewsDetailTextFragment fragment = NewsDetailTextFragment.this;
                if (!fragment.blankChecked) {
                    fragment.blankChecked = true;
                    // Runs only when the remote setting blankCheckMode is 1. The flag above is set
                    // first, so a disabled check is not retried on later render events either.
                    if (SettingsManager.getInstance().data.blankCheckMode == 1) {
                        // capture the news page and check it for a blank (white) screen
                        BlankDetector detector = BlankDetector.getInstance();
                        String newsId = fragment.mDetailParams.getScene();
                        Map<String, Object> extras = fragment.mDetailParams.toMap();
                        BlankDetector.Report report = new BlankDetector.Report();
                        report.type = 2;
                        report.category = newsId;
                        report.extras = extras;
                        // The report carries a bitmap of the news WebView, the white colour to
                        // compare against, the item, the category and the time elapsed since
                        // createTime.
                        report.bitmap = ViewBitmapCapture.captureWebViewBitmap(fragment.newsWebView);
                        report.backgroundColor = AppContextHolder.appContext.getResources().getColor(R.color.ttdp_white_color);
                        NewsDetailInfo detailParams = fragment.mDetailParams;
                        report.feedItem = detailParams.feedItem;
                        report.groupId = detailParams.category;
                        report.duration = SystemClock.elapsedRealtime() - fragment.createTime;
                        detector.check(report);
                    }
                }
            }
        }
    };
    /**
     * Page events of the news WebView. An error on the article URL shows the error view;
     * finishing, or passing 90% progress, hides the loading view and reveals the bottom bar.
     */
    public WebEventListener newsWebCallback = new WebEventListener() {
        @Override
        public void onReceivedError(String url, int code, String message) {
            String tag = StringDecoder.decode(new byte[]{}, 79);
            StringBuilder builder = new StringBuilder();
            ReportHelper.appendDecodedInt(new byte[]{}, 112, builder, code);
            LogUtils.logDebug(tag,
                    builder.append(NativeStringDecoder.decode(new byte[]{}, 157)).append(String.valueOf(message)).toString(),
                    null);
            // Only errors for the article URL itself mark the page as failed; other errors are
            // only logged.
            if (url != null && url.equals(NewsDetailTextFragment.this.mDetailParams.getSource())) {
                NewsDetailTextFragment fragment = NewsDetailTextFragment.this;
                fragment.newsLoadFailed = true;
                DPNewsStatusView statusView = fragment.newsStatusView;
                if (statusView != null) {
                    statusView.o00Oo0oo();
                }
                NewsDetailTextFragment.postScrollCheck(NewsDetailTextFragment.this, 30L);
            }
        }

        @Override
        public void onPageFinished(String url) {
            NewsDetailTextFragment fragment = NewsDetailTextFragment.this;
            // A failed load keeps its error view, but the recheck and the host's detail-load
            // callback still run.
            if (!fragment.newsLoadFailed) {
                FrameLayout statusView = fragment.newsStatusView;
                if (statusView != null) {
                    statusView.setVisibility(View.GONE);
                    NewsDetailTextFragment.showBottomBar(NewsDetailTextFragment.this);
                }
            }
            NewsDetailTextFragment.postScrollCheck(NewsDetailTextFragment.this, 30L);
            DPWidgetNewsParams widgetParams = NewsDetailTextFragment.this.mDetailParams.newsParams;
            if (widgetParams != null && widgetParams.mListener != null) {
                widgetParams.mListener.onDPNewsDetailLoad();
            }
        }

        @Override
        public void onProgressChanged(int progress) {
            // Hides the loading view once progress passes 90, so the article can show before
            // onPageFinished arrives.
            if (progress > 90) {
                NewsDetailTextFragment fragment = NewsDetailTextFragment.this;
                if (!fragment.newsLoadFailed) {
                    FrameLayout statusView = fragment.newsStatusView;
                    if (statusView != null) {
                        statusView.setVisibility(View.GONE);
                        NewsDetailTextFragment.showBottomBar(NewsDetailTextFragment.this);
                        NewsDetailTextFragment.postScrollCheck(NewsDetailTextFragment.this, 30L);
                    }
                }
            }
        }
    };
    /**
     * Page events of the comment WebView, matched against the comment URL; unlike the news
     * callbacks, they never touch the bottom bar.
     */
    public WebEventListener commentWebCallback = new WebEventListener() {
        @Override
        public void onReceivedError(String url, int code, String message) {
            String tag = NativeStringDecoder.decode(new byte[]{}, 127);
            StringBuilder builder = new StringBuilder();
            ReportHelper.appendDecodedInt(new byte[]{}, 242, builder, code);
            // The code and message are logged before the URL check, so errors for other URLs are
            // logged too.
            ReportHelper.appendAndLog(new byte[]{}, 159, builder, message, tag, null);
            if (url != null && url.equals(NewsDetailTextFragment.this.mDetailParams.getCommentUrl())) {
                NewsDetailTextFragment fragment = NewsDetailTextFragment.this;
                fragment.commentLoadFailed = true;
                DPNewsStatusView statusView = fragment.commentStatusView;
                if (statusView != null) {
                    statusView.o00Oo0oo();
                }
                NewsDetailTextFragment.postScrollCheck(NewsDetailTextFragment.this, 30L);
            }
        }

        @Override
        public void onPageFinished(String url) {
            NewsDetailTextFragment fragment = NewsDetailTextFragment.this;
            if (!fragment.commentLoadFailed) {
                FrameLayout statusLayout = fragment.commentStatusView;
                if (statusLayout != null) {
                    statusLayout.setVisibility(View.GONE);
                }
            }
            NewsDetailTextFragment.postScrollCheck(NewsDetailTextFragment.this, 30L);
        }

        @Override
        public void onProgressChanged(int progress) {
            if (progress > 90) {
                NewsDetailTextFragment fragment = NewsDetailTextFragment.this;
                if (!fragment.commentLoadFailed) {
                    FrameLayout statusLayout = fragment.commentStatusView;
                    if (statusLayout != null) {
                        statusLayout.setVisibility(View.GONE);
                        NewsDetailTextFragment.postScrollCheck(NewsDetailTextFragment.this, 30L);
                    }
                }
            }
        }
    };
    /**
     * Item, category, URLs and host params for this screen, passed in through the constructor.
     */
    public NewsDetailInfo mDetailParams;

    public NewsDetailTextFragment(NewsDetailInfo detailParams) {
        this.mDetailParams = detailParams;
    }

    /**
     * Posts a new ScrollRunnable for the given fragment after the delay; it does the same as
     * scheduleRefresh, but as a static call used from the anonymous listeners.
     */
    public static void postScrollCheck(NewsDetailTextFragment fragment, long delayMillis) {
        fragment.handler.postDelayed(new ScrollRunnable(fragment), delayMillis);
    }

    /**
     * The bar stays hidden unless like, favor or share is enabled. When it shows, the comment
     * container gets 44 dp of bottom padding so its end is not covered by the bar.
     */
    public static void showBottomBar(NewsDetailTextFragment fragment) {
        if (fragment.likeEnabled || fragment.favorEnabled || fragment.shareEnabled) {
            fragment.bottomLayout.setVisibility(View.VISIBLE);
            fragment.bottomDivideLine.setVisibility(View.VISIBLE);
            fragment.commentScrollContainer.setPadding(0, 0, 0, ScreenUtils2.dpToPx(44.0F));
        }
    }

    @Override
    public void onViewReady(View root) {
        findView(R.id.ttdp_detail_text_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NewsDetailTextFragment.this.getHostActivity() != null) {
                    NewsDetailTextFragment.this.getHostActivity().finish();
                }
            }
        });
        this.scrollerLayout = (DPScrollerLayout) findView(R.id.ttdp_detail_text_scroller_layout);
        this.newsStatusView = (DPNewsStatusView) findView(R.id.ttdp_detail_text_status);
        this.commentStatusView = (DPNewsStatusView) findView(R.id.ttdp_detail_text_web_comment_error);
        this.titleView = (TextView) findView(R.id.ttdp_detail_text_title);
        this.sourceView = (TextView) findView(R.id.ttdp_detail_text_source);
        this.newsWebView = (DPWebView) findView(R.id.ttdp_detail_text_web_news);
        this.commentWebView = (DPWebView) findView(R.id.ttdp_detail_text_web_comment);
        this.ad1Container = (FrameLayout) findView(R.id.ttdp_detail_text_ad1);
        this.ad2Container = (FrameLayout) findView(R.id.ttdp_detail_text_ad2);
        this.relatedView = (DPNewsRelatedView) findView(R.id.ttdp_detail_text_related_view);
        this.bottomLayout = (LinearLayout) findView(R.id.ttdp_news_bottom_layout);
        this.bottomDivideLine = findView(R.id.ttdp_news_bottom_divide_line);
        this.commentScrollContainer = (FrameLayout) findView(R.id.ttdp_news_comment_scroll_layout);
        this.searchTitleView = (TextView) findView(R.id.ttdp_search_title);
        this.searchRecyclerView = (RecyclerView) findView(R.id.ttdp_search_recycler_view);
        // The three bottom buttons are created here, but only the setup methods below add them to
        // the bar.
        this.likeView = new LikeView(getHostContext());
        this.favorView = new LikeView(getHostContext());
        this.shareView = new LikeView(getHostContext());
        // Host for the related list. It supplies the related ad request and the params, and
        // reports createdAt for pinned items and groupId otherwise as the group id. On resetPlayer
        // it marks relatedOpened and finishes the activity.
        this.relatedView.setListener(new RelatedNewsAdapter.RelatedNewsHost() {
            @Override
            public EventInfo getPlayListener() {
                return NewsDetailTextFragment.this.relatedAdRequest;
            }

            @Override
            public NewsDetailInfo getNewsParams() {
                return NewsDetailTextFragment.this.mDetailParams;
            }

            @Override
            public long getGroupId() {
                NewsDetailInfo detailParams = NewsDetailTextFragment.this.mDetailParams;
                FeedItem feedItem = detailParams.feedItem;
                return feedItem != null && feedItem.pinned ? feedItem.createdAt : detailParams.groupId;
            }

            @Override
            public long getPlayPosition() {
                return NewsDetailTextFragment.this.mDetailParams.feedItem.createdAt;
            }

            @Override
            public void resetPlayer() {
                NewsDetailTextFragment fragment = NewsDetailTextFragment.this;
                fragment.relatedOpened = true;
                if (fragment.getHostActivity() != null) {
                    NewsDetailTextFragment.this.getHostActivity().finish();
                }
            }

            @Override
            public void onChildClick(View view, int position) {
                // A child click removes that row from the related adapter.
                RelatedNewsAdapter adapter = NewsDetailTextFragment.this.relatedView.ooOoOOO;
                if (adapter != null) {
                    adapter.remove(position);
                }
            }
        });
        this.scrollerLayout.setOnVerticalScrollChangeListener(new DPScrollerLayout.oo0Oo0oO_2() {});
        // A multi-click on the title copies the article URL to the clipboard and shows a toast; an
        // empty URL does nothing.
        this.titleView.setOnClickListener(new MultiClickListener() {
            @Override
            public void onMultiClick() {
                super.onMultiClick();
                NewsDetailInfo detailParams = NewsDetailTextFragment.this.mDetailParams;
                if (detailParams != null) {
                    String detailUrl = detailParams.getSource();
                    if (TextUtils.isEmpty(detailUrl)) {
                        return;
                    }
                    AppInfo.copyToClipboard(NewsDetailTextFragment.this.getHostContext(), detailUrl);
                    ToastUtils.showToast(NewsDetailTextFragment.this.getHostContext(),
                            NewsDetailTextFragment.this.getHostResources().getString(R.string.ttdp_str_copy_success),
                            DPToastType.NONE);
                }
            }
        });
        // Each status view gets ooOOOoOo() before its first load and again on every retry, while
        // the page callbacks call o00Oo0oo() on error.
        this.commentStatusView.ooOOOoOo();
        // The comment retry runs only with a network connection. It clears the failed flag,
        // reloads the comment URL and retries both ad slots, which return at once if they are
        // already filled.
        this.commentStatusView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkConnected(NewsDetailTextFragment.this.getHostContext())) {
                    return;
                }
                NewsDetailTextFragment.this.commentLoadFailed = false;
                NewsDetailTextFragment.this.commentStatusView.ooOOOoOo();
                NewsDetailTextFragment.this.commentWebView.loadUrl(NewsDetailTextFragment.this.mDetailParams.getCommentUrl());
                NewsDetailTextFragment.this.loadFirstAd();
                NewsDetailTextFragment.this.loadSecondAd();
            }
        });
        this.newsStatusView.ooOOOoOo();
        // The news retry also reloads the comment page if that had failed too, so one tap recovers
        // both.
        this.newsStatusView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkConnected(NewsDetailTextFragment.this.getHostContext())) {
                    return;
                }
                NewsDetailTextFragment.this.newsLoadFailed = false;
                NewsDetailTextFragment.this.newsStatusView.ooOOOoOo();
                NewsDetailTextFragment.this.newsWebView.loadUrl(NewsDetailTextFragment.this.mDetailParams.getSource());
                if (NewsDetailTextFragment.this.commentLoadFailed) {
                    NewsDetailTextFragment.this.commentLoadFailed = false;
                    NewsDetailTextFragment.this.commentStatusView.ooOOOoOo();
                    NewsDetailTextFragment.this.commentWebView.loadUrl(NewsDetailTextFragment.this.mDetailParams.getCommentUrl());
                }
                NewsDetailTextFragment.this.loadFirstAd();
                NewsDetailTextFragment.this.loadSecondAd();
            }
        });
        this.titleView.setText(this.mDetailParams.getFormat());
        TextView textView = this.sourceView;
        NewsDetailInfo detailParams = this.mDetailParams;
        FeedItem feedItem = detailParams.feedItem;
        // The source line is the label plus a separator when a label exists, followed by the
        // source URL; with no feed item it stays empty.
        String labelStr = "";
        if (feedItem != null) {
            if (feedItem.label != null) {
                StringBuilder builder = ReportHelper.builderOf("").append(detailParams.feedItem.label);
                labelStr = ReportHelper.appendDecoded(new byte[]{}, 210, builder);
            }
            labelStr = ReportHelper.builderOf(labelStr).append(detailParams.getSource()).toString();
        }
        textView.setText(labelStr);
        // the order of the bottom buttons depends on which of them are enabled
        boolean like = this.likeEnabled;
        // Each setup call adds either its button or an equal-weight TouchInterceptLayout
        // placeholder, so the call order fixes which slot each button gets. With only like enabled
        // the order is share, favor, like: two placeholders, then the like button in the rightmost
        // of three slots. With none enabled no branch matches, and the bar stays empty.
        if (like && this.favorEnabled && this.shareEnabled || !like && !this.favorEnabled && this.shareEnabled
                || !like && this.favorEnabled && this.shareEnabled) {
            setupLikeButton();
            setupFavorButton();
            setupShareButton();
        } else if (like && !this.favorEnabled && !this.shareEnabled) {
            setupShareButton();
            setupFavorButton();
            setupLikeButton();
        } else if (!like && this.favorEnabled && !this.shareEnabled || like && this.favorEnabled && !this.shareEnabled) {
            setupShareButton();
            setupLikeButton();
            setupFavorButton();
        } else if (like && !this.favorEnabled && this.shareEnabled) {
            setupFavorButton();
            setupLikeButton();
            setupShareButton();
        }
        // initWebViews runs before the loads so the clients and JS bridges are in place for the
        // first page events.
        initWebViews();
        this.newsWebView.loadUrl(this.mDetailParams.getSource());
        this.commentWebView.loadUrl(this.mDetailParams.getCommentUrl());
        // The search section stays hidden until onSearchWordsLoaded gets a non-empty list.
        this.searchTitleView.setVisibility(View.GONE);
        this.searchRecyclerView.setVisibility(View.GONE);
        this.searchRecyclerView.setLayoutManager(new GridLayoutManager(getHostContext(), 2));
        this.searchRecyclerView.addItemDecoration(new GridItemDecoration(getHostContext(), -1, 8));
        SearchWordAdapter adapter = this.searchAdapter = new SearchWordAdapter(getHostContext());
        this.searchRecyclerView.setAdapter(adapter);
        this.searchAdapter.itemClickListener = new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, ItemViewHolder holder, int position) {
                if (item instanceof WordPair) {
                    if (NewsDetailTextFragment.this.mDetailParams == null) {
                        return;
                    }
                    HashMap<String, Object> variToMap = new HashMap<>();
                    if (NewsDetailTextFragment.this.mDetailParams.newsParams != null) {
                        variToMap.put(StringDecoder.decode(new byte[]{}, 131),
                                NewsDetailTextFragment.this.mDetailParams.newsParams.mIsOutside
                                ? StringDecoder.decode(new byte[]{}, 250)
                                : StringDecoder.decode(new byte[]{}, 8));
                    }
                    WordPair word = (WordPair) item;
                    String hint = word.hint;
                    NewsDetailTextFragment fragment = NewsDetailTextFragment.this;
                    String groupId = fragment.mDetailParams.category;
                    EventReporter detailReporter = fragment.reporter;
                    String category = detailReporter == null ? "" : detailReporter.resolveEventType();
                    FeedItem feedItem = NewsDetailTextFragment.this.mDetailParams.feedItem;
                    DPSearchActivity.oOoooo(hint, groupId, category, feedItem == null ? -1L : feedItem.createdAt,
                            word.word,
                            StringDecoder.decode(new byte[]{}, 180), NewsDetailTextFragment.this.mDetailParams.getScene(),
                            NewsDetailTextFragment.this.mDetailParams.category, "", "", variToMap);
                    String eventGroupId = NewsDetailTextFragment.this.mDetailParams.category;
                    String eventName = NativeStringDecoder.decode(new byte[]{}, 61);
                    String newsId = NewsDetailTextFragment.this.mDetailParams.getScene();
                    EventBuilder builder = new EventBuilder(eventGroupId, eventName, newsId, variToMap);
                    String itemKey = NativeStringDecoder.decode(new byte[]{}, 209);
                    FeedItem eventItem = NewsDetailTextFragment.this.mDetailParams.feedItem;
                    builder.putLong(itemKey, eventItem == null ? -1L : eventItem.createdAt);
                    builder.putString(NativeStringDecoder.decode(new byte[]{}, 78),
                            NewsDetailTextFragment.this.mDetailParams.category);
                    String categoryKey = NativeStringDecoder.decode(new byte[]{}, 173);
                    EventReporter eventReporter = NewsDetailTextFragment.this.reporter;
                    builder.putString(categoryKey, eventReporter == null ? "" : eventReporter.resolveEventType());
                    builder.putString(StringDecoder.decode(new byte[]{}, 107), word.word);
                    builder.putString(NativeStringDecoder.decode(new byte[]{}, 43),
                            StringDecoder.decode(new byte[]{}, 250));
                    builder.putString(StringDecoder.decode(new byte[]{}, 181), "");
                    builder.putString(StringDecoder.decode(new byte[]{}, 34), "");
                    builder.send();
                }
            }

            @Override
            public boolean onItemLongClick(View view, Object item, ItemViewHolder holder, int position) {
                return false;
            }
        };
        // Ad-free items hide both ad slots and the related list. Otherwise both slots are tried
        // now from the ad cache, and busListener retries them when ads arrive later.
        if (isAdHidden()) {
            this.ad1Container.setVisibility(View.GONE);
            this.ad2Container.setVisibility(View.GONE);
            this.relatedView.setVisibility(View.GONE);
        } else {
            loadFirstAd();
            loadSecondAd();
        }
    }

    @Override
    public void onRelatedNewsLoaded(List relatedNews) {
        // Results are dropped if the fragment is detached or its activity is finishing; otherwise
        // the list is shown and a recheck is posted after 50 ms.
        if (isFragmentAdded() && getHostActivity() != null && !getHostActivity().isFinishing()) {
            this.relatedView.ooOoOOO(relatedNews);
            scheduleRefresh(50L);
        }
    }

    @Override
    public boolean canBackPress() {
        DrawCommentFragment fragment = this.commentFragment;
        if (fragment != null) {
            DrawCommentFragment.closeComment(fragment);
            return false;
        }
        return true;
    }

    @Override
    public void onHide() {
        super.onHide();
        // Closes the open visible span: shown at t=1000 and hidden at t=6000 adds 5000 ms.
        // resumeTime goes back to 0, so destroyView does not count the same span twice.
        if (this.resumeTime > 0L) {
            long duration = this.readDuration;
            this.readDuration = System.currentTimeMillis() - this.resumeTime + duration;
            this.resumeTime = 0L;
        }
    }

    /**
     * Fills the first ad slot at most once. It reuses an ad already loaded or pops one from the
     * cache for firstAdRequest; if none is cached it returns without setting the flag, so the next
     * matching AdRecord or a retry tries again.
     */
    public final void loadFirstAd() {
        if (isAdHidden()) {
            return;
        }
        if (this.firstAdShown) {
            return;
        }
        AdData ad = this.firstAd;
        if (ad == null) {
            ad = AdCacheManager.getInstance().popAd(this.firstAdRequest);
            if (ad == null) {
                return;
            }
            this.firstAd = ad;
        }
        // The flag is set before the view check, so an ad without a view still counts as shown.
        this.firstAdShown = true;
        View view = ad.getAdView();
        if (view != null) {
            this.ad1Container.removeAllViews();
            this.ad1Container.addView(view);
            AdFactoryProvider.centerLayout(this.ad1Container);
        }
        // Choosing a dislike reason hides the whole first slot.
        ad.registerDislike(getHostActivity(), new AdData.AdDislikeListener() {
            @Override
            public void onDislikeSelect(int position, String value) {
                NewsDetailTextFragment.this.ad1Container.setVisibility(View.GONE);
            }

            @Override
            public void onDislikeShow() {}

            @Override
            public void onDislikeCancel() {}
        });
    }

    /**
     * Starts a load for the request with the host's ad listener, then calls hasAd on it;
     * loadFirstAd and loadSecondAd later pop the result from the same cache.
     */
    public final void requestAd(EventInfo request, IDPAdListener adListener) {
        AdCacheManager.getInstance().loadAd(2, request, adListener);
        AdCacheManager.getInstance().hasAd(request, 0);
    }

    @Override
    public void onPresenterPause() {
        // Drops pending scroll checks and the delayed related-news load while the screen is
        // paused.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public Object provideLayout() {
        return R.layout.ttdp_frag_detail_text;
    }

    /**
     * Same as postScrollCheck, applied to this fragment.
     */
    public final void scheduleRefresh(long delayMillis) {
        this.handler.postDelayed(new ScrollRunnable(this), delayMillis);
    }

    /**
     * Sets the text, the icon and an explicit image size in px on one bottom button, and ignores a
     * null button. Both toggle handlers call it to switch between the two states.
     */
    public final void setupActionButton(LikeView iconTextView, @DrawableRes int icon, @StringRes int text, int width,
            int height) {
        if (iconTextView == null) {
            return;
        }
        String string = getHostContext().getString(text);
        iconTextView.textView.setText(string);
        iconTextView.imageView.setImageResource(icon);
        LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(-2, -2);
        imageLayoutParams.width = width;
        imageLayoutParams.height = height;
        iconTextView.imageView.setLayoutParams(imageLayoutParams);
    }

    /**
     * Both WebViews get the same base settings with zoom and hardware acceleration off. Each gets
     * an event client and a chrome client wrapping its callback set, plus its own JsBridge whose
     * listener sends calls to the matching JS listener.
     */
    public final void initWebViews() {
        Activity activity = getHostActivity();
        WebViewSettings newsSettings = new WebViewSettings(activity);
        newsSettings.supportZoom = false;
        newsSettings.hardwareAccelerated = false;
        newsSettings.applySettings(this.newsWebView);
        WebSettings webSettings = this.newsWebView.getSettings();
        // Only the news WebView gets an app cache of 100 MB (104857600 bytes) in a directory under
        // the app files, with cache mode 1, LOAD_CACHE_ELSE_NETWORK; any failure here is ignored.
        if (webSettings != null) {
            try {
                webSettings.setAppCacheEnabled(true);
                webSettings.setAppCacheMaxSize(104857600L);
                webSettings.setAppCachePath(FileUtils.getDirectory(AppContextHolder.appContext,
                        StringDecoder.decode(new byte[]{}, 217)).getAbsolutePath());
                webSettings.setCacheMode(1);
            } catch (Throwable ignored) {
            }
        }
        this.newsWebView.setWebViewClient(new EventWebViewClient(this.newsWebCallback));
        this.newsWebView.setWebChromeClient(new EventWebChromeClient(this.newsWebCallback));
        DPWebView newsView = this.newsWebView;
        JsBridge newsJsBridge = new JsBridge(newsView);
        newsJsBridge.listener = this.newsJsListener;
        this.newsBridge = newsJsBridge;
        Activity commentActivity = getHostActivity();
        WebViewSettings commentSettings = new WebViewSettings(commentActivity);
        commentSettings.supportZoom = false;
        commentSettings.hardwareAccelerated = false;
        commentSettings.applySettings(this.commentWebView);
        this.commentWebView.setWebViewClient(new EventWebViewClient(this.commentWebCallback));
        this.commentWebView.setWebChromeClient(new EventWebChromeClient(this.commentWebCallback));
        DPWebView commentView = this.commentWebView;
        JsBridge commentJsBridge = new JsBridge(commentView);
        commentJsBridge.listener = this.commentJsListener;
        this.commentBridge = commentJsBridge;
    }

    /**
     * With likes enabled, this sizes the icon and picks the liked or unliked state from the item
     * flag or the cache. It then adds the button and wires likeTouchListener; otherwise a
     * placeholder keeps the slot.
     */
    public final void setupLikeButton() {
        if (this.likeEnabled) {
            if (this.likeCancelDrawer == null) {
                this.likeCancelDrawer = TouchHelperFactory.create(getHostActivity());
            }
            Resources resources = getHostResources();
            int likeImgHeight = R.dimen.ttdp_news_detail_like_img_height;
            // Width and height are both read from the like image height dimension.
            this.likeImageWidth = resources.getDimensionPixelSize(likeImgHeight);
            this.likeImageHeight = getHostResources().getDimensionPixelSize(likeImgHeight);
            FeedItem feedItem = this.mDetailParams.feedItem;
            if (feedItem != null && (feedItem.enabled
                    || UsageCache.getInstance().hasPrimaryFlag(this.mDetailParams.feedItem.createdAt))) {
                setupActionButton(this.likeView, R.drawable.ttdp_news_like, R.string.ttdp_news_has_like_text,
                        this.likeImageWidth, this.likeImageHeight);
            } else {
                setupActionButton(this.likeView, R.drawable.ttdp_news_unlike, R.string.ttdp_news_like_text,
                        this.likeImageWidth, this.likeImageHeight);
            }
            addBottomView(this.likeView);
            this.likeView.setOnTouchListener(this.likeTouchListener);
        } else {
            addBottomView(new TouchInterceptLayout(getHostContext()));
        }
    }

    /**
     * With sharing enabled, this adds the share button, whose click opens a ShareDialog that is
     * created once and reused; otherwise a placeholder keeps the slot.
     */
    public final void setupShareButton() {
        if (this.shareEnabled) {
            this.shareImageWidth = getHostResources().getDimensionPixelSize(R.dimen.ttdp_news_detail_share_img_width);
            int height = this.shareImageHeight = getHostResources().getDimensionPixelSize(R.dimen.ttdp_news_detail_share_img_height);
            setupActionButton(this.shareView, R.drawable.ttdp_news_share, R.string.ttdp_news_share_text,
                    this.shareImageWidth, height);
            addBottomView(this.shareView);
            this.shareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsDetailTextFragment fragment = NewsDetailTextFragment.this;
                    if (fragment.shareDialog == null) {
                        Activity activity = fragment.getHostActivity();
                        fragment.shareDialog = new ShareDialog(activity);
                    }
                    ShareDialog dialog = NewsDetailTextFragment.this.shareDialog;
                    dialog.shareListener = new ShareDialog.ActionHandler() {
                        @Override
                        public void onShareSelected(String action) {
                            // The chosen action is matched by hash and then by string. One value
                            // copies the item's region field to the clipboard, another calls
                            // DPPrivacySettingActivity.o0O000O0(), and any other action leaves
                            // which at -1 and does nothing.
                            int hashCode = action.hashCode();
                            int which;
                            if (hashCode != 1052233881) {
                                if (hashCode == 1505434244 && action.equals(NativeStringDecoder.decode(new byte[]{}, 3))) {
                                    which = 0;
                                } else {
                                    which = -1;
                                }
                            } else if (action.equals(StringDecoder.decode(new byte[]{}, 35))) {
                                which = 1;
                            } else {
                                which = -1;
                            }
                            if (which != 0) {
                                if (which == 1) {
                                    DPPrivacySettingActivity.o0O000O0();
                                }
                            } else {
                                try {
                                    FeedItem feedItem = NewsDetailTextFragment.this.mDetailParams.feedItem;
                                    if (feedItem == null) {
                                        return;
                                    }
                                    String shareUrl = feedItem.region;
                                    if (TextUtils.isEmpty(shareUrl)) {
                                        return;
                                    }
                                    // A missing item or an empty value returns before copying, and
                                    // any exception during the copy is swallowed.
                                    AppInfo.copyToClipboard(AppContextHolder.appContext, shareUrl);
                                    Context context = AppContextHolder.appContext;
                                    ToastUtils.showToast(NewsDetailTextFragment.this.getHostActivity(),
                                            context.getResources().getString(R.string.ttdp_str_copy_success),
                                            DPToastType.NONE);
                                } catch (Throwable ignored) {
                                }
                            }
                        }
                    };
                    // The dialog options are set before each show: removeOptionB gets whether the
                    // item exists, and the other two get false.
                    dialog.removeOptionC(false);
                    NewsDetailTextFragment detail = NewsDetailTextFragment.this;
                    detail.shareDialog.removeOptionB(detail.mDetailParams.feedItem != null);
                    NewsDetailTextFragment.this.shareDialog.removeOptionA(false);
                    NewsDetailTextFragment.this.shareDialog.show();
                }
            });
        } else {
            addBottomView(new TouchInterceptLayout(getHostContext()));
        }
    }

    @Override
    public void pause() {
        super.pause();
        // Read progress is sampled on pause, so maxReadPercent reflects the last scroll position
        // before the screen goes away.
        updateReadProgress();
    }

    /**
     * Builds an ad request for one code id: scene from the params, their map as extras, the
     * newsParams hash as count and the category as tag. The width is the screen width in dp minus
     * 8, so 1080 px at density 3 gives 360 − 8 = 352. newsParams must be non-null here, and
     * initData calls this only inside that check.
     */
    public final EventInfo buildAdRequest(String codeId) {
        String newsId = this.mDetailParams.getScene();
        EventInfo request = new EventInfo(newsId);
        request.action = codeId;
        request.extras = this.mDetailParams.toMap();
        request.count = this.mDetailParams.newsParams.hashCode();
        request.tag = this.mDetailParams.category;
        ScreenUtils2.init(AppContextHolder.appContext);
        request.code = ScreenUtils2.pxToDp(ScreenUtils2.screenWidth) - 8;
        request.priority = 0;
        return request;
    }

    /**
     * Mirrors loadFirstAd for the second slot, with its own request, cached ad and shown flag.
     */
    public final void loadSecondAd() {
        if (isAdHidden()) {
            return;
        }
        if (this.secondAdShown) {
            return;
        }
        AdData ad = this.secondAd;
        if (ad == null) {
            ad = AdCacheManager.getInstance().popAd(this.secondAdRequest);
            if (ad == null) {
                return;
            }
            this.secondAd = ad;
        }
        this.secondAdShown = true;
        View view = ad.getAdView();
        if (view != null) {
            this.ad2Container.removeAllViews();
            this.ad2Container.addView(view);
            AdFactoryProvider.centerLayout(this.ad2Container);
        }
        ad.registerDislike(getHostActivity(), new AdData.AdDislikeListener() {
            @Override
            public void onDislikeSelect(int position, String value) {
                NewsDetailTextFragment.this.ad2Container.setVisibility(View.GONE);
            }

            @Override
            public void onDislikeShow() {}

            @Override
            public void onDislikeCancel() {}
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Taken before anything else, so the blank-check duration covers the whole load.
        this.createTime = SystemClock.elapsedRealtime();
        try {
            NewsDetailInfo detailParams = this.mDetailParams;
            FeedItem feedItem = detailParams.feedItem;
            // Pinned items use their own createdAt as the group id and others use the params'
            // groupId, the same rule as the related view host's getGroupId.
            long groupItemId = feedItem != null && feedItem.pinned ? feedItem.createdAt : detailParams.groupId;
            this.reporter = new EventReporter(detailParams.category, detailParams.feedItem, detailParams.getFromGid() > 0L,
                    detailParams.getFromGid(), false, detailParams.getScene(), groupItemId,
                    detailParams.toMap());
        } catch (Throwable th) {
            // If building the reporter fails, it stays null and only a debug line is logged.
            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 40), StringDecoder.decode(new byte[]{}, 234), null);
        }
        EventReporter detailReporter = this.reporter;
        // The enter callbacks to the host listener and to the global luck listener are sent only
        // when reportEnd() allows it.
        if (detailReporter != null && detailReporter.reportEnd()) {
            FeedItem feedItem = this.mDetailParams.feedItem;
            HashMap<String, Object> map = new HashMap<>();
            map.put(StringDecoder.decode(new byte[]{}, 196), feedItem.createdAt);
            map.put(StringDecoder.decode(new byte[]{}, 166), this.mDetailParams.category);
            map.put(NativeStringDecoder.decode(new byte[]{}, 16), this.reporter.resolveEventType());
            map.put(NativeStringDecoder.decode(new byte[]{}, 134), feedItem.adFree);
            map.put(StringDecoder.decode(new byte[]{}, 192), feedItem.isPromo());
            map.put(StringDecoder.decode(new byte[]{}, 175), feedItem.title);
            map.put(NativeStringDecoder.decode(new byte[]{}, 88), feedItem.typeCode);
            String infoKey = StringDecoder.decode(new byte[]{}, 105);
            ReportHelper.putItemInfo(feedItem, map, infoKey);
            String extraKey = StringDecoder.decode(new byte[]{}, 223);
            ReportHelper.putItemExtra(feedItem, map, extraKey);
            map.put(StringDecoder.decode(new byte[]{}, 100), feedItem.sourceTag);
            if (feedItem.author != null) {
                map.put(StringDecoder.decode(new byte[]{}, 142), feedItem.author.startUrl);
            }
            map.put(StringDecoder.decode(new byte[]{}, 30), feedItem.adFree);
            map.put(NativeStringDecoder.decode(new byte[]{}, 213), feedItem.attachments);
            NewsDetailInfo detailParams = this.mDetailParams;
            if (detailParams != null) {
                DPWidgetNewsParams widgetParams = detailParams.newsParams;
                if (widgetParams != null) {
                    IDPNewsListener listener = widgetParams.mListener;
                    if (listener != null) {
                        listener.onDPNewsDetailEnter(map);
                    }
                }
            }
            IDPLuckListener luckListener = LuckViewProvider.startListener;
            if (luckListener != null) {
                luckListener.onDPNewsDetailEnter(map);
            }
        }
        // Registered before the ad requests below, so AdRecord events for them can reach
        // busListener.
        AdPlayerRegistry.getInstance().addListener(this.busListener);
        NewsDetailInfo detailParams = this.mDetailParams;
        if (detailParams != null) {
            DPWidgetNewsParams widgetParams = detailParams.newsParams;
            if (widgetParams != null) {
                IDPAdListener adListener = widgetParams.mAdListener;
                // Three requests are built and started, two for the fixed ad slots and one for the
                // related list, all reporting to the host's ad listener. The two slot code ids are
                // kept so busListener can match AdRecord keys.
                this.firstAdCodeId = widgetParams.mNewsFirstAdCodeId;
                this.firstAdRequest = buildAdRequest(this.firstAdCodeId);
                requestAd(this.firstAdRequest, adListener);
                this.secondAdCodeId = this.mDetailParams.newsParams.mNewsSecondAdCodeId;
                this.secondAdRequest = buildAdRequest(this.secondAdCodeId);
                requestAd(this.secondAdRequest, adListener);
                this.relatedAdRequest = buildAdRequest(this.mDetailParams.newsParams.mRelatedAdCodeId);
                requestAd(this.relatedAdRequest, adListener);
            }
        }
        // Each bottom button is enabled only when its remote setting equals 1; onViewReady's bar
        // layout reads these flags.
        this.likeEnabled = SettingsManager.getInstance().data.likeMode == 1;
        this.favorEnabled = SettingsManager.getInstance().data.favorMode == 1;
        this.shareEnabled = SettingsManager.getInstance().data.shareMode == 1;
    }

    @Override
    public void onSearchWordsLoaded(List words) {
        // Ignored once the fragment is detached or its activity is finishing. A null or empty list
        // leaves the search section hidden but still posts a recheck.
        if (isFragmentAdded() && getHostActivity() != null && !getHostActivity().isFinishing()) {
            if (words != null && !words.isEmpty()) {
                this.searchRecyclerView.setVisibility(View.VISIBLE);
                this.searchTitleView.setVisibility(View.VISIBLE);
                this.searchAdapter.setItems(words);
            }
            scheduleRefresh(50L);
        }
    }

    /**
     * Mirrors setupLikeButton for favorites. It uses the item's archived flag and the cache's
     * secondary flag, and a click listener instead of a touch listener.
     */
    public final void setupFavorButton() {
        if (this.favorEnabled) {
            this.favorImgWidth = getHostResources().getDimensionPixelSize(R.dimen.ttdp_news_detail_favor_img_width);
            this.favorImgHeight = getHostResources().getDimensionPixelSize(R.dimen.ttdp_news_detail_favor_img_height);
            FeedItem feedItem = this.mDetailParams.feedItem;
            if (feedItem != null && (feedItem.archived
                    || UsageCache.getInstance().hasSecondaryFlag(this.mDetailParams.feedItem.createdAt))) {
                setupActionButton(this.favorView, R.drawable.ttdp_news_favor, R.string.ttdp_news_has_favor_text,
                        this.favorImgWidth, this.favorImgHeight);
            } else {
                setupActionButton(this.favorView, R.drawable.ttdp_news_unfavor, R.string.ttdp_news_favor_text,
                        this.favorImgWidth, this.favorImgHeight);
            }
            addBottomView(this.favorView);
            this.favorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedItem feedItem = NewsDetailTextFragment.this.mDetailParams.feedItem;
                    if (feedItem == null) {
                        return;
                    }
                    long feedItemId = feedItem.createdAt;
                    // Same toggle as for likes, with the state read from the item or the cache.
                    // The cache is updated under type 2 only for positive ids, while the item
                    // flag, the icon and the toast change in every case.
                    boolean favored = feedItem.archived || UsageCache.getInstance().hasSecondaryFlag(feedItemId);
                    if (favored) {
                        NewsDetailTextFragment fragment = NewsDetailTextFragment.this;
                        fragment.setupActionButton(fragment.favorView, R.drawable.ttdp_news_unfavor,
                                R.string.ttdp_news_favor_text, fragment.favorImgWidth, fragment.favorImgHeight);
                        NewsDetailTextFragment.this.mDetailParams.feedItem.archived = false;
                        ToastUtils.showToast(NewsDetailTextFragment.this.getHostActivity(),
                                NewsDetailTextFragment.this.getHostResources().getString(R.string.ttdp_news_favor_cancel_text),
                                DPToastType.NONE);
                        UsageCache cache = UsageCache.getInstance();
                        if (feedItemId > 0L) {
                            cache.updateFlag(false, String.valueOf(feedItemId), 2);
                        }
                    } else {
                        NewsDetailTextFragment fragment = NewsDetailTextFragment.this;
                        fragment.setupActionButton(fragment.favorView, R.drawable.ttdp_news_favor,
                                R.string.ttdp_news_has_favor_text, fragment.favorImgWidth, fragment.favorImgHeight);
                        NewsDetailTextFragment.this.mDetailParams.feedItem.archived = true;
                        ToastUtils.showToast(NewsDetailTextFragment.this.getHostActivity(),
                                NewsDetailTextFragment.this.getHostResources().getString(R.string.ttdp_news_favor_success_text),
                                DPToastType.NONE);
                        UsageCache cache = UsageCache.getInstance();
                        if (feedItemId > 0L) {
                            cache.updateFlag(true, String.valueOf(feedItemId), 2);
                        }
                    }
                    // The favor event and host callback follow the like pattern, but the host is
                    // told only when reportShow() allows it and favorites are enabled.
                    FavorEvent favorEvent = new FavorEvent();
                    favorEvent.itemId = feedItemId;
                    favorEvent.favored = !favored;
                    AdPlayerRegistry.getInstance().register(favorEvent);
                    EventReporter detailReporter = NewsDetailTextFragment.this.reporter;
                    if (detailReporter != null && detailReporter.reportShow()) {
                        NewsDetailTextFragment fragment = NewsDetailTextFragment.this;
                        NewsDetailInfo detailParams = fragment.mDetailParams;
                        if (detailParams != null) {
                            DPWidgetNewsParams widgetParams = detailParams.newsParams;
                            if (widgetParams != null && widgetParams.mListener != null && fragment.favorEnabled) {
                                FeedItem item = NewsDetailTextFragment.this.mDetailParams.feedItem;
                                HashMap<String, Object> map = new HashMap<>();
                                map.put(StringDecoder.decode(new byte[]{}, 149), item.createdAt);
                                map.put(NativeStringDecoder.decode(new byte[]{}, 45), item.title);
                                map.put(NativeStringDecoder.decode(new byte[]{}, 229), item.typeCode);
                                String infoKey = StringDecoder.decode(new byte[]{}, 159);
                                ReportHelper.putItemInfo(item, map, infoKey);
                                String extraKey = NativeStringDecoder.decode(new byte[]{}, 188);
                                ReportHelper.putItemExtra(item, map, extraKey);
                                map.put(StringDecoder.decode(new byte[]{}, 138), item.sourceTag);
                                if (item.author != null) {
                                    map.put(StringDecoder.decode(new byte[]{}, 206), item.author.startUrl);
                                }
                                map.put(StringDecoder.decode(new byte[]{}, 160), item.adFree);
                                map.put(NativeStringDecoder.decode(new byte[]{}, 78), item.attachments);
                                map.put(NativeStringDecoder.decode(new byte[]{}, 10), item.archived);
                                NewsDetailInfo params = NewsDetailTextFragment.this.mDetailParams;
                                params.newsParams.mListener.onDPNewsFavor(map,
                                        new FeedItemNativeData(params.feedItem, params.category));
                            }
                        }
                    }
                }
            });
        } else {
            addBottomView(new TouchInterceptLayout(getHostContext()));
        }
    }

    @Override
    public void bindPresenter() {
        super.bindPresenter();
        // The related-news load is delayed by 100 ms on the handler, is skipped for ad-free items,
        // and is dropped if the screen pauses first.
        if (!isAdHidden()) {
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((NewsDetailPresenter) NewsDetailTextFragment.this.binder).loadRelated();
                }
            }, 100L);
        }
    }

    /**
     * Updates maxReadPercent from the scroll state. The denominator is the larger of the WebView
     * content height and the page-reported height, both scaled, and it is at least 1.
     */
    public final void updateReadProgress() {
        int ownScrollY = this.scrollerLayout.getOwnScrollY();
        float contentHeight = this.newsWebView.getContentHeight();
        int scaledHeight = Math.round(this.newsWebView.getScale() * contentHeight);
        float reportedHeight = this.webContentHeight;
        int max = Math.max(scaledHeight, Float.valueOf(this.newsWebView.getScale() * reportedHeight).intValue());
        if (max <= 0) {
            max = 1;
        }
        int percent;
        // While the outer scroller has not passed the WebView top, progress is the bottom of the
        // rect captured at page-ready, so a bottom of 1200 over a 4000 px page gives 30. Once the
        // outer scroller is past the top and the WebView has scrolled itself, progress is (WebView
        // scrollY + height) over max; otherwise it is 0.
        if (ownScrollY >= 0 && ownScrollY <= this.newsWebView.getTop()) {
            percent = Math.round(this.newsVisibleRect.bottom * 100.0F / max);
        } else if (ownScrollY > this.newsWebView.getTop() && this.newsWebView.getScrollY() > 0) {
            int measuredHeight = this.newsWebView.getMeasuredHeight();
            percent = Math.round((this.newsWebView.getScrollY() + measuredHeight) * 100.0F / max);
        } else {
            percent = 0;
        }
        // Only a higher value is stored, and it is then clamped to 0..100, so a raw 130 from a
        // short page stores 100.
        if (percent > this.maxReadPercent) {
            this.maxReadPercent = percent;
            if (percent < 0) {
                this.maxReadPercent = 0;
            } else if (percent > 100) {
                this.maxReadPercent = 100;
            }
        }
    }

    /**
     * Tears down in order: stop pending runnables, close the open read span, send the
     * read-percent, exit and exit-once reports, then destroy the bridges, leave the bus, recycle
     * and destroy both WebViews, and release both ads.
     */
    @Override
    public void destroyView() {
        // Cleared first, so no delayed runnable runs against the WebViews that are nulled below.
        this.handler.removeCallbacksAndMessages(null);
        if (this.resumeTime > 0L) {
            long duration = this.readDuration;
            this.readDuration = System.currentTimeMillis() - this.resumeTime + duration;
            this.resumeTime = 0L;
        }
        EventReporter detailReporter = this.reporter;
        if (detailReporter != null) {
            int percent = this.maxReadPercent;
            boolean reported;
            // The read-percent event needs an item and a non-empty event id on the reporter, and
            // the duration field is added only if the reporter has one. The host hears the percent
            // through onDPNewsOtherA only when this event was sent.
            if (detailReporter.item != null && !TextUtils.isEmpty(detailReporter.eventId)) {
                String groupId = detailReporter.eventId;
                String eventName = NativeStringDecoder.decode(new byte[]{}, 181);
                String category = detailReporter.sessionId;
                Map<String, Object> extras = detailReporter.params;
                EventBuilder eventBuilder = new EventBuilder(groupId, eventName, category, extras);
                eventBuilder.putLong(StringDecoder.decode(new byte[]{}, 52), detailReporter.item.createdAt);
                eventBuilder.putString(StringDecoder.decode(new byte[]{}, 192), detailReporter.eventId);
                eventBuilder.putString(StringDecoder.decode(new byte[]{}, 145), detailReporter.resolveEventType());
                eventBuilder.putLong(StringDecoder.decode(new byte[]{}, 163), percent);
                if (detailReporter.hasDuration) {
                    eventBuilder.putLong(NativeStringDecoder.decode(new byte[]{}, 163), detailReporter.duration);
                }
                eventBuilder.send();
                reported = true;
            } else {
                reported = false;
            }
            if (reported) {
                NewsDetailInfo detailParams = this.mDetailParams;
                if (detailParams != null) {
                    DPWidgetNewsParams widgetParams = detailParams.newsParams;
                    if (widgetParams != null && widgetParams.mListener != null) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put(NativeStringDecoder.decode(new byte[]{}, 25), this.mDetailParams.feedItem.createdAt);
                        map.put(StringDecoder.decode(new byte[]{}, 237), this.maxReadPercent);
                        map.put(NativeStringDecoder.decode(new byte[]{}, 226), this.mDetailParams.category);
                        map.put(StringDecoder.decode(new byte[]{}, 240), this.reporter.resolveEventType());
                        this.mDetailParams.newsParams.mListener.onDPNewsOtherA(map);
                    }
                }
            }
        }
        EventReporter exitReporter = this.reporter;
        // The exit callbacks depend on reportDuration accepting the total read time.
        if (exitReporter != null && exitReporter.reportDuration(this.readDuration)) {
            FeedItem feedItem = this.mDetailParams.feedItem;
            HashMap<String, Object> map = new HashMap<>();
            map.put(StringDecoder.decode(new byte[]{}, 213), feedItem.createdAt);
            map.put(NativeStringDecoder.decode(new byte[]{}, 124), this.mDetailParams.category);
            map.put(StringDecoder.decode(new byte[]{}, 225), this.reporter.resolveEventType());
            map.put(NativeStringDecoder.decode(new byte[]{}, 88), feedItem.title);
            map.put(StringDecoder.decode(new byte[]{}, 87), feedItem.typeCode);
            String infoKey = StringDecoder.decode(new byte[]{}, 13);
            ReportHelper.putItemInfo(feedItem, map, infoKey);
            String extraKey = StringDecoder.decode(new byte[]{}, 188);
            ReportHelper.putItemExtra(feedItem, map, extraKey);
            map.put(StringDecoder.decode(new byte[]{}, 119), feedItem.sourceTag);
            if (feedItem.author != null) {
                map.put(NativeStringDecoder.decode(new byte[]{}, 41), feedItem.author.startUrl);
            }
            map.put(StringDecoder.decode(new byte[]{}, 173), feedItem.adFree);
            map.put(StringDecoder.decode(new byte[]{}, 46), feedItem.attachments);
            NewsDetailInfo detailParams = this.mDetailParams;
            if (detailParams != null) {
                DPWidgetNewsParams widgetParams = detailParams.newsParams;
                if (widgetParams != null) {
                    IDPNewsListener listener = widgetParams.mListener;
                    if (listener != null) {
                        listener.onDPNewsDetailExit(map);
                    }
                }
            }
            IDPLuckListener luckListener = LuckViewProvider.startListener;
            if (luckListener != null) {
                luckListener.onDPNewsDetailExit(map);
            }
        }
        // Skipped when the screen closed because a related article was opened.
        if (!this.relatedOpened) {
            NewsDetailInfo detailParams = this.mDetailParams;
            if (detailParams != null) {
                DPWidgetNewsParams widgetParams = detailParams.newsParams;
                if (widgetParams != null && widgetParams.mListener != null) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put(StringDecoder.decode(new byte[]{}, 158), this.mDetailParams.feedItem.createdAt);
                    map.put(StringDecoder.decode(new byte[]{}, 52), this.mDetailParams.category);
                    map.put(StringDecoder.decode(new byte[]{}, 215), this.reporter.resolveEventType());
                    this.mDetailParams.newsParams.mListener.onDPNewsDetailExitOnce(map);
                }
            }
        }
        // Both bridges are destroyed before their WebViews are recycled and destroyed.
        JsBridge newsJsBridge = this.newsBridge;
        if (newsJsBridge != null) {
            newsJsBridge.destroy();
        }
        JsBridge commentJsBridge = this.commentBridge;
        if (commentJsBridge != null) {
            commentJsBridge.destroy();
        }
        AdPlayerRegistry bus = AdPlayerRegistry.getInstance();
        AdPlayerCallback listener = this.busListener;
        try {
            // busListener may already have removed itself once both ads showed; errors from this
            // removal are ignored.
            bus.listeners.remove(listener);
        } catch (Throwable ignored) {
        }
        // Each WebView is recycled against the host context and then destroyed, and the fields are
        // nulled so later code cannot reach the destroyed views.
        WebViewUtils.recycleActivityView(getHostContext(), this.newsWebView);
        WebViewUtils.destroyWebView(this.newsWebView);
        WebViewUtils.recycleActivityView(getHostContext(), this.commentWebView);
        WebViewUtils.destroyWebView(this.commentWebView);
        this.newsWebView = null;
        this.commentWebView = null;
        // Loaded ads are destroyed and released whether or not they were ever shown.
        AdData ad1 = this.firstAd;
        if (ad1 != null) {
            ad1.destroy();
            this.firstAd = null;
        }
        AdData ad2 = this.secondAd;
        if (ad2 != null) {
            ad2.destroy();
            this.secondAd = null;
        }
        this.commentFragment = null;
    }

    /**
     * Every bottom child gets width 0 and weight 1, so buttons and placeholders share the bar
     * equally; the height comes from the like layout dimension.
     */
    public final void addBottomView(FrameLayout bottomView) {
        if (bottomView == null) {
            return;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                getHostResources().getDimensionPixelSize(R.dimen.ttdp_news_detail_like_layout_height));
        params.weight = 1.0f;
        bottomView.setLayoutParams(params);
        this.bottomLayout.addView(bottomView);
    }

    @Override
    public void onShow() {
        super.onShow();
        // If a span is still open because onShow ran twice without onHide, it is counted before
        // being restarted, so no time is lost.
        if (this.resumeTime > 0L) {
            long duration = this.readDuration;
            this.readDuration = System.currentTimeMillis() - this.resumeTime + duration;
        }
        this.resumeTime = System.currentTimeMillis();
    }

    /**
     * Creates the presenter with the params, the related ad code id and relatedAdRequest. When ads
     * are allowed and searchWordMode is 1, it also starts the search-word request, whose result
     * goes to SearchWordsCallback.
     */
    @Override
    public Binder2 createPresenter() {
        NewsDetailPresenter detailPresenter = new NewsDetailPresenter();
        NewsDetailInfo detailParams = this.mDetailParams;
        detailPresenter.detailParams = detailParams;
        if (detailParams != null) {
            DPWidgetNewsParams widgetParams = detailParams.newsParams;
            if (widgetParams != null) {
                detailPresenter.relatedAdCodeId = widgetParams.mRelatedAdCodeId;
            }
        }
        detailPresenter.relatedAdRequest = this.relatedAdRequest;
        if (!isAdHidden() && SettingsManager.getInstance().data.searchWordMode == 1) {
            NewsDetailInfo presenterParams = detailPresenter.detailParams;
            if (presenterParams != null && presenterParams.feedItem != null) {
                                NewsDetailInfo info = detailPresenter.detailParams;
                String groupId = info.category;
                long itemId = info.feedItem.createdAt;
                SearchWordsCallback callback = new SearchWordsCallback(detailPresenter);
                // The request URL is the API base URL plus a fixed suffix, with two headers, one
                // of them a random token. It is signed: a hash over the nonce,
                // SdkSettings.secretKey and a server-clock timestamp is sent with the nonce and
                // timestamp, along with the channel, session id, item id and category.
                ApiRequest request = new ApiRequest();
                StringBuilder builder = new StringBuilder()
                        .append(ApiHost.getBaseUrl());
                request.url = ReportHelper.appendDecodedSuffix(new byte[]{}, 64, builder);
                request.addHeader(NativeStringDecoder.decode(new byte[]{}, 7), StringDecoder.decode(new byte[]{}, 123));
                request.addHeader(StringDecoder.decode(new byte[]{}, 141), HashUtils.randomToken());
                String nonce = HashUtils.randomShortId();
                String timestamp = StringAppender.formatTime(ServerClock.instance, 1000L);
                String sign = HashUtils.sortAndHash(nonce, SdkSettings.secretKey, timestamp);
                HashMap<String, String> map = new HashMap<>();
                map.put(NativeStringDecoder.decode(new byte[]{}, 177), StringDecoder.decode(new byte[]{}, 21));
                map.put(StringDecoder.decode(new byte[]{}, 17), nonce);
                map.put(NativeStringDecoder.decode(new byte[]{}, 182), timestamp);
                map.put(StringDecoder.decode(new byte[]{}, 7), sign);
                map.put(NativeStringDecoder.decode(new byte[]{}, 196), SdkSettings.channel);
                map.put(NativeStringDecoder.decode(new byte[]{}, 107), AppInfoHolder.getInstance().getSessionId());
                map.put(NativeStringDecoder.decode(new byte[]{}, 234), String.valueOf(itemId));
                map.put(NativeStringDecoder.decode(new byte[]{}, 136), groupId);
                request.params = map;
                request.execute(new JsonStringCallback(callback));
            }
        }
        return detailPresenter;
    }

    /**
     * Ads, related news and search words all depend on the item's adFree flag; feedItem is
     * dereferenced here, so it must be non-null.
     */
    public final boolean isAdHidden() {
        return this.mDetailParams.feedItem.adFree;
    }

    @Override
    public void onMessage(Message msg) {}
}
