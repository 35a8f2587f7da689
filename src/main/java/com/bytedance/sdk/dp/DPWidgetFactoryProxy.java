/*
 * Exposes the SDK's public widget factory: each call turns caller parameters into a fragment to
 * embed, an activity launch, a network load reported through a callback, an analytics event, or an
 * encrypted API parameter string. Most methods follow one path: log whether params were given,
 * replace null with an obtain() default, fill ad code ids through AdCodeIdBinder, log the final
 * params, then hand off to a fragment, activity or loader. The class keeps no fields of its own.
 * Shared state lives in static holders such as SdkSettings, ConfigHolder, SharedHolder,
 * InstanceHolder and BuildFlags, and some of them are created lazily here.
 */
package com.bytedance.sdk.dp;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.act.DPNewsDetailActivity;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import dp.bubble.card.BubbleCard;
import app.widget.textchain.TextChainComponent;
import app.widget.textchain.TextChainLoader;
import app.feed.ad.loader.NewsDetailInfo;
import app.livecard.core.LiveCardFragment;
import app.ads.config.AdCodeIdBinder;
import app.ads.config.ConfigHolder;
import app.callbacks.ReportClient;
import app.banner.view.BannerLoadCallback;
import app.banner.view.BannerState;
import app.feed.core.ExposureTracker;
import app.feed.core.InstanceHolder;
import app.feed.core.SdkSettings;
import app.draw.comment.DrawFragment;
import app.grid.GridFragment;
import app.live.entrance.LiveEntranceApi;
import app.feed.model.FeedItem;
import app.feed.nativedata.ItemDecoder;
import app.feed.nativedata.LoadState;
import app.feed.nativedata.ParamsNewsCallback;
import app.feed.newscard.holder.NewsOneTabFragment;
import app.feed.newscard.holder.NewsTabFragment;
import app.feed.newscard.holder.SharedHolder;
import app.video.bridge.BuildFlags;
import draw.push.widget.PushLoadCallback;
import draw.push.widget.PushLoadState;
import app.position.event.PositionEventReporter;
import app.ads.parse.json.AdRequestBuilder;
import app.ads.parse.json.JsonResponseParser;
import app.drama.feed.video.ShareDataLoader;
import app.feed.drawplay.NativeAdLoader;
import app.feed.drawplay.NativeFeed;
import app.feed.nativedata.NewsLoadCallback;
import sdk.event.EventBuilder;
import app.bitmap.util.AesCipher;
import app.bitmap.util.HashUtils;
import app.bitmap.util.JsonHelper;
import app.bitmap.util.KeyValueLookup;
import app.bitmap.util.LogUtils;
import app.bitmap.util.Reflector;
import app.bitmap.util.SignedStringDecoder;
import app.video.card.list.VideoCardAdRequester;
import dpsdk.strings.builder.util.StringAppender;
import dpsdk.strings.codec.bytes.util.StringDecoder;

import org.json.JSONObject;

/**
 * Stateless. Each call builds its own fragments, state objects, loaders and requests, so calls do
 * not affect one another through this instance.
 */
public final class DPWidgetFactoryProxy implements IDPWidgetFactory {

    public DPWidgetFactoryProxy() {
    }

    @Override
    public IDPWidget createDraw(@Nullable DPWidgetDrawParams params) {
        // Logs only whether params were passed. The full params are logged later, after defaults
        // and ad code ids have been applied.
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 54),
                StringDecoder.decode(new byte[]{}, 114) + (params != null), null);
        // A null params is replaced with a fresh default object, so no later step in this method
        // has to handle null.
        if (params == null) {
            params = DPWidgetDrawParams.obtain();
        }
        // set config adCodeId
        if (SdkSettings.config != null) {
            if (!TextUtils.isEmpty(SdkSettings.config.adCodeId)) {
                params.adCodeId(SdkSettings.config.adCodeId);
            }
            if (!TextUtils.isEmpty(SdkSettings.config.nativeAdCodeId)) {
                params.nativeAdCodeId(SdkSettings.config.nativeAdCodeId);
            }
        }

        LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 5),
                NativeStringDecoder.decode(new byte[]{}, 57) + params.toString(), null);
        // The fragment receives its params through a field instead of a constructor, so it is
        // fully configured before it is returned to the caller.
        DrawFragment drawFragment = new DrawFragment();
        drawFragment.drawParams = params;
        return drawFragment;
    }

    @Override
    public IDPWidget createDoubleFeed(@Nullable DPWidgetGridParams params) {
        LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 21),
                NativeStringDecoder.decode(new byte[]{}, 255) + (params != null), null);
        if (params == null) {
            params = DPWidgetGridParams.obtain();
        }
        // Double feed and grid share GridFragment and differ only by this card style: 2 here, 1 in
        // createGrid.
        params.cardStyle(2);
        // Ad code ids are applied after the style is set, and the params are then logged in their
        // final form.
        AdCodeIdBinder.applyGridCodeIds(params);
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 57),
                StringDecoder.decode(new byte[]{}, 96) + params.toString(), null);
        GridFragment feedFragment = new GridFragment();
        feedFragment.gridParams = params;
        return feedFragment;
    }

    @Override
    public IDPWidget createGrid(@Nullable DPWidgetGridParams params) {
        LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 97),
                StringDecoder.decode(new byte[]{}, 253) + (params != null), null);
        if (params == null) {
            params = DPWidgetGridParams.obtain();
        }
        params.cardStyle(1);
        AdCodeIdBinder.applyGridCodeIds(params);
        LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 113),
                StringDecoder.decode(new byte[]{}, 125) + params.toString(), null);
        GridFragment feedFragment = new GridFragment();
        feedFragment.gridParams = params;
        return feedFragment;
    }

    @Override
    public IDPWidget createNewsTabs(@Nullable DPWidgetNewsParams params) {
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 26),
                StringDecoder.decode(new byte[]{}, 192) + (params != null), null);
        if (params == null) {
            params = DPWidgetNewsParams.obtain();
        }
        // The same news binder is used by createNewsOneTab, pushNews, enterNewsDetail, enterByApi
        // and loadNativeNews, so news ad ids are filled the same way on every news path.
        AdCodeIdBinder.applyNewsCodeIds(params);
        LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 107),
                StringDecoder.decode(new byte[]{}, 250) + params.toString(), null);
        NewsTabFragment fragment = new NewsTabFragment();
        fragment.params = params;
        return fragment;
    }

    @Override
    public IDPWidget createNewsOneTab(@Nullable DPWidgetNewsParams params) {
        LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 180),
                NativeStringDecoder.decode(new byte[]{}, 214) + (params != null), null);
        if (params == null) {
            params = DPWidgetNewsParams.obtain();
        }
        AdCodeIdBinder.applyNewsCodeIds(params);
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 226),
                NativeStringDecoder.decode(new byte[]{}, 141) + params.toString(), null);
        // Unlike the other fragments, this one takes its params through the constructor.
        return new NewsOneTabFragment(params);
    }

    @Override
    public IDPWidget createLiveCard(@Nullable DPWidgetLiveCardParams params) {
        LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 20),
                NativeStringDecoder.decode(new byte[]{}, 232) + (params != null), null);
        if (params == null) {
            params = DPWidgetLiveCardParams.obtain();
        }
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 3),
                NativeStringDecoder.decode(new byte[]{}, 203) + params.toString(), null);
        LiveCardFragment liveCardFragment = new LiveCardFragment();
        liveCardFragment.params = params;
        return liveCardFragment;
    }

    @Override
    public void createLiveEntrance(@NonNull Context context, @NonNull ILiveEntranceCallback callback) {
        // When BuildFlags holds no live API, the call does nothing and the callback is never
        // invoked.
        LiveEntranceApi liveEntranceApi = BuildFlags.liveApi;
        if (liveEntranceApi != null) {
            liveEntranceApi.setLiveEntranceCallback(context, callback);
        }
    }

    @Override
    public void pushNews(@Nullable DPWidgetNewsParams params) {
        LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 190),
                StringDecoder.decode(new byte[]{}, 89) + (params != null), null);
        if (params == null) {
            params = DPWidgetNewsParams.obtain();
        }
        AdCodeIdBinder.applyNewsCodeIds(params);
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 88),
                NativeStringDecoder.decode(new byte[]{}, 238) + params.toString(), null);
        // A push needs a group id. Without one, the method logs an error and returns before any
        // activity starts.
        if (TextUtils.isEmpty(params.mPushGroupId)) {
            LogUtils.logError(StringDecoder.decode(new byte[]{}, 139),
                    StringDecoder.decode(new byte[]{}, 244), null);
            return;
        } else {
            LogUtils.logError(StringDecoder.decode(new byte[]{}, 131),
                    StringDecoder.decode(new byte[]{}, 131) + params.mPushGroupId, null);
        }
        // The detail screen is started with no feed item, only the push group id, the channel
        // category and the params. The resolved flag is false and the load time is zero.
        NewsDetailInfo newsDetailInfo = new NewsDetailInfo();
        newsDetailInfo.resolved = false;
        newsDetailInfo.loadedAt = 0;
        newsDetailInfo.category = params.mChannelCategory;
        newsDetailInfo.feedItem = null;
        newsDetailInfo.pushGroupId = params.mPushGroupId;
        newsDetailInfo.newsParams = params;
        DPNewsDetailActivity.start(newsDetailInfo);
    }

    @Override
    public void loadInnerPush(@Nullable DPWidgetInnerPushParams params,
                              @Nullable final Callback callback) {
        LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 29),
                NativeStringDecoder.decode(new byte[]{}, 64) + (params != null), null);
        if (params == null) {
            params = DPWidgetInnerPushParams.obtain();
        }
        LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 240),
                StringDecoder.decode(new byte[]{}, 138) + params.toString(), null);
        // A new state object is created on every call and carries the params and scene key into
        // the load callback.
        PushLoadState pushLoadState = new PushLoadState();
        String tag = StringDecoder.decode(new byte[]{}, 204);
        pushLoadState.pushParams = params;
        pushLoadState.sceneKey = tag;
        // With no callback, the method only logs. No request is sent and the draw listener is not
        // notified.
        if (callback == null) {
            LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 183),
                    NativeStringDecoder.decode(new byte[]{}, 181), null);
        } else if (!pushLoadState.loading) {
            // The state is marked as loading before the listener is told and before the request
            // goes out.
            pushLoadState.loading = true;
            IDPDrawListener drawListener = params.mListener;
            if (drawListener != null) {
                // The draw listener learns of the request start with a null argument, before the
                // request is sent.
                drawListener.onDPRequestStart(null);
                LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 61),
                        StringDecoder.decode(new byte[]{}, 10), null);
            }
            ReportClient feedApi = ReportClient.getInstance();
            // The load callback wraps the state and the caller's callback, so the response is
            // reported back to the caller through it.
            PushLoadCallback loadCallback = new PushLoadCallback(pushLoadState, callback);
            AdRequestBuilder request = AdRequestBuilder.create();
            request.source = pushLoadState.sceneKey;
            request.type = NativeStringDecoder.decode(new byte[]{}, 30);
            // Scene and article level are read from the params held in the state. getLevel() is
            // called directly, so mArticleLevel must be non-null.
            DPWidgetInnerPushParams stateParams = pushLoadState.pushParams;
            request.scene = stateParams.mScene;
            request.level = stateParams.mArticleLevel.getLevel();
            // No extras are sent with this request.
            feedApi.sendEvent(loadCallback, request, null);
        }
    }

    @Override
    public void enterNewsDetail(@Nullable DPWidgetNewsParams params, long group_id, String item_id) {
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 224),
                NativeStringDecoder.decode(new byte[]{}, 101) + (params != null), null);
        if (params == null) {
            params = DPWidgetNewsParams.obtain();
        }
        AdCodeIdBinder.applyNewsCodeIds(params);
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 229),
                NativeStringDecoder.decode(new byte[]{}, 19) + params.toString(), null);
        // Rebuilds a feed item from the group and item ids. When the result is null, the method
        // returns without doing anything.
        FeedItem feedItem = new ItemDecoder().decodeItem(group_id, item_id);
        if (feedItem != null) {
            // A typeId of 0 opens the article detail screen, with the category taken from the
            // item's description.
            if (feedItem.typeId == 0) {
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 224),
                        StringDecoder.decode(new byte[]{}, 47), null);
                NewsDetailInfo newsDetailInfo = new NewsDetailInfo();
                newsDetailInfo.resolved = false;
                newsDetailInfo.loadedAt = 0;
                newsDetailInfo.feedItem = feedItem;
                newsDetailInfo.category = feedItem.description;
                newsDetailInfo.newsParams = params;
                DPNewsDetailActivity.start(newsDetailInfo);
            } else if (feedItem.typeId == 49) {
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 57),
                        StringDecoder.decode(new byte[]{}, 87), null);
                HashMap<String, Object> extras = new HashMap<>();
                // One extras entry records whether the call came from outside; its value is chosen
                // by mIsOutside.
                extras.put(StringDecoder.decode(new byte[]{}, 217), params.mIsOutside
                        ? NativeStringDecoder.decode(new byte[]{}, 69)
                        : NativeStringDecoder.decode(new byte[]{}, 222));
                DPDrawPlayActivity.startNewsDraw(feedItem, params.mNewsDrawAdCodeId, params.mNewsDrawNativeAdCodeId, params.mScene,
                        params.mListener, params.mAdListener, params.mReportTopPadding, extras);
            }
        }
    }

    @Override
    public void enterVideoDetail(@Nullable DPWidgetVideoParams params, long groupId, String item_id) {
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 191),
                NativeStringDecoder.decode(new byte[]{}, 24) + (params != null), null);
        if (params == null) {
            params = DPWidgetVideoParams.obtain();
        }
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 81),
                StringDecoder.decode(new byte[]{}, 198) + params.toString(), null);
        // As in enterNewsDetail, a null item means nothing is started or reported.
        FeedItem feedItem = new ItemDecoder().decodeItem(groupId, item_id);
        if (feedItem != null) {
            // map the channel name to its type: match by hash code first, then by name
            String channel = params.mChannel;
            int channelType = 0;
            // The hash is compared first and equals() confirms it. channelType starts at 0: a
            // match on the first hash sets 2, a match on the third sets 1, and a match on the
            // second keeps 0. A hash that matches but whose text differs, or any other hash, gives
            // -1. For example, a channel whose hash is 112120299 but whose text differs ends as
            // -1.
            int hashCode = channel.hashCode();
            if (hashCode != -1243789281) {
                if (hashCode != -1168710168) {
                    if (hashCode == 112120299
                            && channel.equals(StringDecoder.decode(new byte[]{}, 129))) {
                        channelType = 1;
                    } else {
                        channelType = -1;
                    }
                } else if (!channel.equals(StringDecoder.decode(new byte[]{}, 75))) {
                    channelType = -1;
                }
            } else if (channel.equals(StringDecoder.decode(new byte[]{}, 89))) {
                channelType = 2;
            } else {
                channelType = -1;
            }
            // Type 0 starts the video player, 1 the draw feed, and 2 the news feed. Type -1 starts
            // nothing and reports nothing. Ad code ids come from the global ConfigHolder, not from
            // the params.
            switch (channelType) {
                case 0:
                    DPDrawPlayActivity.startVideo(feedItem, ConfigHolder.getInstance().config.videoCodeId,
                            ConfigHolder.getInstance().config.videoNativeCodeId,
                            params.mScene, params.mListener, params.mAdListener);
                    // Each launch is followed by a show event that carries the component position
                    // and scene.
                    PositionEventReporter.reportShowEvent(NativeStringDecoder.decode(new byte[]{}, 93),
                            params.mComponentPosition, params.mScene, feedItem, null);
                    break;
                case 1:
                    DPDrawPlayActivity.startDrawFeed(feedItem, ConfigHolder.getInstance().config.videoCodeId,
                            ConfigHolder.getInstance().config.videoNativeCodeId,
                            params.mScene, params.mListener, params.mAdListener);
                    PositionEventReporter.reportShowEvent(StringDecoder.decode(new byte[]{}, 68),
                            params.mComponentPosition, params.mScene, feedItem, null);
                    break;
                case 2:
                    DPDrawPlayActivity.startNewsFeed(feedItem, ConfigHolder.getInstance().config.videoCodeId,
                            ConfigHolder.getInstance().config.videoNativeCodeId,
                            params.mScene, params.mListener, params.mAdListener);
                    PositionEventReporter.reportShowEvent(StringDecoder.decode(new byte[]{}, 12),
                            params.mComponentPosition, params.mScene, feedItem, null);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void enterByApi(DPWidgetNewsParams params, String params_str, IEnterListener listener) {
        LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 236),
                StringDecoder.decode(new byte[]{}, 254) + (params != null), null);
        if (params == null) {
            params = DPWidgetNewsParams.obtain();
        }
        AdCodeIdBinder.applyNewsCodeIds(params);
        LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 96),
                StringDecoder.decode(new byte[]{}, 126) + params.toString(), null);
        // Double-checked lazy creation of the shared holder under its class lock. The inner check
        // stops two threads from each creating an instance.
        if (SharedHolder.instance == null) {
            synchronized (SharedHolder.class) {
                if (SharedHolder.instance == null) {
                    SharedHolder.instance = new SharedHolder();
                }
            }
        }
        Objects.requireNonNull(SharedHolder.instance);
        String paramsStr = params_str;
        // Result codes: -1 for input that is missing, cannot be decoded or cannot be parsed; -2
        // for an item that fails validation; 0 after a screen has been started.
        if (TextUtils.isEmpty(paramsStr)) {
            if (listener != null) {
                listener.onEnterResult(-1, StringDecoder.decode(new byte[]{}, 217));
            }
            return;
        }
        // The input string is decoded through SignedStringDecoder. An empty result counts as
        // failure and is reported with -1.
        paramsStr = SignedStringDecoder.getInstance().decodeSigned(paramsStr);
        if (TextUtils.isEmpty(paramsStr)) {
            if (listener != null) {
                listener.onEnterResult(-1, NativeStringDecoder.decode(new byte[]{}, 97));
            }
            return;
        }

        // When JSON parsing returns null, the listener gets -1 and nothing starts.
        JSONObject paramObj = JsonHelper.parseJsonObject(paramsStr);
        if (paramObj == null) {
            if (listener != null) {
                listener.onEnterResult(-1, StringDecoder.decode(new byte[]{}, 8));
            }
            return;
        }
        // pinned is forced to true, and tag and sortOrder come from the JSON. These values feed
        // the validity checks below.
        FeedItem feedItem = JsonResponseParser.parseFeedItem(paramObj);
        feedItem.pinned = true;
        feedItem.tag = JsonHelper.getString(paramObj, StringDecoder.decode(new byte[]{}, 214), null);
        feedItem.sortOrder = JsonHelper.getInt(paramObj, NativeStringDecoder.decode(new byte[]{}, 185));
        // check valid
        boolean isNotValid = false;
        // Checks run in order and stop at the first failure: a zero sortOrder, then an empty tag,
        // then an empty description. For example, JSON with a sortOrder but no tag fails the
        // second check and returns -2.
        if (feedItem.sortOrder == 0) {
            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 191),
                    NativeStringDecoder.decode(new byte[]{}, 14), null);
            isNotValid = true;
        } else if (TextUtils.isEmpty(feedItem.tag)) {
            LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 147),
                    NativeStringDecoder.decode(new byte[]{}, 242), null);
            isNotValid = true;
        } else if (TextUtils.isEmpty(feedItem.description)) {
            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 97),
                    StringDecoder.decode(new byte[]{}, 232), null);
            isNotValid = true;
        } else if (!feedItem.pinned) {
            LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 154),
                    StringDecoder.decode(new byte[]{}, 194), null);
            isNotValid = true;
        } else {
            LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 135),
                    NativeStringDecoder.decode(new byte[]{}, 41), null);
        }
        if (isNotValid) {
            if (listener != null) {
                listener.onEnterResult(-2, NativeStringDecoder.decode(new byte[]{}, 156));
            }
            return;
        }

        HashMap<String, Object> extras = new HashMap<>();
        extras.put(NativeStringDecoder.decode(new byte[]{}, 31), params.mIsOutside
                ? NativeStringDecoder.decode(new byte[]{}, 253)
                : StringDecoder.decode(new byte[]{}, 101));
        // Section items open the draw player. All other items open the article detail screen. Both
        // paths first report exposure for the scene.
        if (feedItem.isSection()) {
            // The scene label comes from a tag lookup on mScene and falls back to a fixed value
            // when the lookup returns empty.
            String scene = KeyValueLookup.findTagValue(params.mScene);
            if (TextUtils.isEmpty(scene)) {
                scene = NativeStringDecoder.decode(new byte[]{}, 83);
            }
            ExposureTracker exposureTracker = new ExposureTracker(null, scene,
                    StringDecoder.decode(new byte[]{}, 54), extras);
            exposureTracker.reportExposure(params.mScene);
            DPDrawPlayActivity.startNewsDraw(feedItem, params.mNewsDrawAdCodeId, params.mNewsDrawNativeAdCodeId, params.mScene,
                    params.mListener, params.mAdListener, params.mReportTopPadding, extras);
        } else {
            ExposureTracker exposureTracker = new ExposureTracker(null, StringDecoder.decode(new byte[]{}, 146),
                    NativeStringDecoder.decode(new byte[]{}, 80), extras);
            exposureTracker.reportExposure(params.mScene);
            NewsDetailInfo newsDetailInfo = new NewsDetailInfo();
            newsDetailInfo.resolved = false;
            newsDetailInfo.loadedAt = 0;
            newsDetailInfo.feedItem = feedItem;
            newsDetailInfo.category = feedItem.description;
            newsDetailInfo.newsParams = params;
            DPNewsDetailActivity.start(newsDetailInfo);
        }

        // Success is reported only after an activity has been started.
        if (listener != null) {
            listener.onEnterResult(0, NativeStringDecoder.decode(new byte[]{}, 170));
        }
    }

    @Override
    public void loadSmallVideoCard(@Nullable DPWidgetVideoCardParams params,
                                   @Nullable final Callback callback) {
        LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 99),
                StringDecoder.decode(new byte[]{}, 199) + (params != null), null);
        if (params == null) {
            params = DPWidgetVideoCardParams.obtain();
        }
        AdCodeIdBinder.applyVideoCardCodeIds(params);
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 144),
                StringDecoder.decode(new byte[]{}, 124) + params.toString(), null);
        // The same requester serves loadVideoCard with mode 1 and loadCustomVideoCard with mode 3;
        // this call uses 2.
        new VideoCardAdRequester().loadAd(params, callback, 2);
    }

    @Override
    public void loadTextChain(@Nullable DPWidgetTextChainParams params, @Nullable Callback callback) {
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 11),
                NativeStringDecoder.decode(new byte[]{}, 50) + (params != null), null);
        if (params == null) {
            params = DPWidgetTextChainParams.obtain();
        }
        LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 113),
                NativeStringDecoder.decode(new byte[]{}, 29) + params.toString(), null);
        String tag = StringDecoder.decode(new byte[]{}, 151);
        // Component and loader are linked in both directions before load, and the loader copies
        // the component's params. Load then reports to the component's callback.
        TextChainComponent component = new TextChainComponent(tag, params, callback);
        TextChainLoader loader = new TextChainLoader();
        component.adapter = loader;
        loader.state = component;
        loader.chainParams = component.params;
        loader.load(component.callback);
    }

    @Override
    public void loadUniversalVideo(@Nullable DPWidgetUniversalParams widget, @Nullable Callback callback) {
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 71),
                NativeStringDecoder.decode(new byte[]{}, 87) + (widget != null), null);
        if (widget == null) {
            widget = DPWidgetUniversalParams.obtain();
        }
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 144),
                StringDecoder.decode(new byte[]{}, 31) + widget.toString(), null);
        String tag = StringDecoder.decode(new byte[]{}, 125);
        // Wired the same way as the text chain: both links and the params are set before load is
        // called.
        NativeFeed component = new NativeFeed(tag, widget, callback);
        NativeAdLoader loader = new NativeAdLoader();
        component.loader = loader;
        loader.feed = component;
        loader.params = component.params;
        loader.load(component.callback);
    }

    @Override
    public void loadBanner(@Nullable DPWidgetBannerParams params, @Nullable Callback callback) {
        LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 193),
                NativeStringDecoder.decode(new byte[]{}, 48) + (params != null), null);
        if (params == null) {
            params = DPWidgetBannerParams.obtain();
        }
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 186),
                NativeStringDecoder.decode(new byte[]{}, 40) + params.toString(), null);
        // A new banner state is created per call and holds the params and title used as the
        // request source.
        BannerState bannerState = new BannerState();
        String tag = StringDecoder.decode(new byte[]{}, 241);
        bannerState.params = params;
        bannerState.title = tag;
        // With no callback, the method only logs and sends nothing.
        if (callback == null) {
            LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 13),
                    StringDecoder.decode(new byte[]{}, 207), null);
        } else if (!bannerState.loaded) {
            bannerState.loaded = true;
            IDPDrawListener drawListener = params.mListener;
            if (drawListener != null) {
                drawListener.onDPRequestStart(null);
                LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 44),
                        NativeStringDecoder.decode(new byte[]{}, 137), null);
            }
            // Cover width and height come from the params, and BannerLoadCallback routes the
            // result to the caller through the state.
            ReportClient feedApi = ReportClient.getInstance();
            BannerLoadCallback loadCallback = new BannerLoadCallback(bannerState, callback);
            AdRequestBuilder request = AdRequestBuilder.create();
            request.source = bannerState.title;
            DPWidgetBannerParams stateParams = bannerState.params;
            request.coverWidth = stateParams.mWidth;
            request.coverHeight = stateParams.mHeight;
            request.type = StringDecoder.decode(new byte[]{}, 160);
            request.scene = bannerState.params.mScene;
            feedApi.sendEvent(loadCallback, request, null);
        }
    }

    @Override
    public void loadNativeVideo(@Nullable DPWidgetVideoParams params,
                                @Nullable IDPNativeData.DPNativeDataListener listener) {
        LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 243),
                StringDecoder.decode(new byte[]{}, 40) + (params != null), null);
        if (params == null) {
            params = DPWidgetVideoParams.obtain();
        }
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 253),
                NativeStringDecoder.decode(new byte[]{}, 96) + params.toString(), null);
        // The load state is created fresh on each call and passed to the data callback.
        LoadState loadState = new LoadState();
        if (listener != null) {
            // An empty channel only logs: no request is sent and the listener is never called.
            // This check also keeps the hashCode() call below from seeing an empty channel.
            if (TextUtils.isEmpty(params.mChannel)) {
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 179),
                        NativeStringDecoder.decode(new byte[]{}, 214), null);
            } else if (!loadState.loading) {
                loadState.loading = true;
                // map the channel name to its type: match by hash code first, then by name
                String channel = params.mChannel;
                int channelType = 0;
                int hashCode = channel.hashCode();
                // Same hash-then-equals mapping as in enterVideoDetail, giving 0, 1, 2 or -1.
                if (hashCode != -1243789281) {
                    if (hashCode != -1168710168) {
                        if (hashCode == 112120299
                                && channel.equals(NativeStringDecoder.decode(new byte[]{}, 248))) {
                            channelType = 1;
                        } else {
                            channelType = -1;
                        }
                    } else if (!channel.equals(StringDecoder.decode(new byte[]{}, 56))) {
                        channelType = -1;
                    }
                } else if (channel.equals(NativeStringDecoder.decode(new byte[]{}, 215))) {
                    channelType = 2;
                } else {
                    channelType = -1;
                }
                // Each channel type is translated into the request type string. Type -1 gives null
                // and is logged.
                String requestChannel;
                if (channelType == 0) {
                    requestChannel = NativeStringDecoder.decode(new byte[]{}, 191);
                } else if (channelType == 1) {
                    requestChannel = NativeStringDecoder.decode(new byte[]{}, 26);
                } else if (channelType == 2) {
                    requestChannel = StringDecoder.decode(new byte[]{}, 81);
                } else {
                    requestChannel = null;
                }
                if (requestChannel == null) {
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 10),
                            NativeStringDecoder.decode(new byte[]{}, 124), null);
                }
                ReportClient feedApi = ReportClient.getInstance();
                // NewsLoadCallback carries the load state and the caller's listener, so the
                // response reaches the listener.
                NewsLoadCallback dataCallback = new NewsLoadCallback(loadState, listener);
                AdRequestBuilder request = AdRequestBuilder.create();
                request.source = NativeStringDecoder.decode(new byte[]{}, 48);
                request.type = requestChannel;
                request.scene = params.mScene;
                // The article level is read without a null check, so mArticleLevel must be set.
                request.level = params.mArticleLevel.getLevel();
                feedApi.sendEvent(dataCallback, request, null);
            }
        } else {
            // A null listener means no request is made, because nothing could receive the data.
            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 212),
                    StringDecoder.decode(new byte[]{}, 92), null);
        }
    }

    @Override
    public void loadNativeNews(@Nullable DPWidgetNewsParams params,
                               @Nullable IDPNativeData.DPNativeDataListener listener) {
        LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 184),
                NativeStringDecoder.decode(new byte[]{}, 223) + (params != null), null);
        if (params == null) {
            params = DPWidgetNewsParams.obtain();
        }
        AdCodeIdBinder.applyNewsCodeIds(params);
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 131),
                NativeStringDecoder.decode(new byte[]{}, 31) + params.toString(), null);
        LoadState loadState = new LoadState();
        if (listener != null) {
            if (!loadState.loading) {
                loadState.loading = true;
                // Extras record whether the call came from outside. Unlike the video path, they
                // are sent with the request.
                HashMap<String, Object> extras = new HashMap<>();
                extras.put(StringDecoder.decode(new byte[]{}, 46), params.mIsOutside
                        ? NativeStringDecoder.decode(new byte[]{}, 91)
                        : StringDecoder.decode(new byte[]{}, 28));
                ReportClient feedApi = ReportClient.getInstance();
                // ParamsNewsCallback also receives the params, and the request source is the
                // channel category.
                ParamsNewsCallback dataCallback = new ParamsNewsCallback(loadState, listener, params);
                AdRequestBuilder request = AdRequestBuilder.create();
                request.source = params.mChannelCategory;
                request.type = NativeStringDecoder.decode(new byte[]{}, 13);
                request.scene = params.mScene;
                feedApi.sendEvent(dataCallback, request, extras);
            }
        } else {
            LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 7),
                    NativeStringDecoder.decode(new byte[]{}, 252), null);
        }
    }

    @Override
    public void loadVideoCard(@Nullable DPWidgetVideoCardParams params,
                              @Nullable final Callback callback) {
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 242),
                StringDecoder.decode(new byte[]{}, 160) + (params != null), null);
        if (params == null) {
            params = DPWidgetVideoCardParams.obtain();
        }
        AdCodeIdBinder.applyVideoCardCodeIds(params);
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 37),
                StringDecoder.decode(new byte[]{}, 29) + params.toString(), null);
        new VideoCardAdRequester().loadAd(params, callback, 1);
    }

    @Override
    public void loadVideoSingleCard(@Nullable DPWidgetVideoSingleCardParams params, @Nullable Callback callback) {
        LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 125),
                StringDecoder.decode(new byte[]{}, 7) + (params != null), null);
        if (params == null) {
            params = DPWidgetVideoSingleCardParams.obtain();
        }
        AdCodeIdBinder.applyVideoSingleCardCodeIds(params);
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 234),
                NativeStringDecoder.decode(new byte[]{}, 162) + params.toString(), null);
        // Shares its loader with loadVideoSingleCard4News, which passes 1; this call passes 0.
        new ShareDataLoader().request(params, callback, 0);
    }

    @Override
    public void loadVideoSingleCard4News(@Nullable DPWidgetVideoSingleCardParams params, @Nullable Callback callback) {
        LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 163),
                StringDecoder.decode(new byte[]{}, 232) + (params != null), null);
        if (params == null) {
            params = DPWidgetVideoSingleCardParams.obtain();
        }
        AdCodeIdBinder.applyVideoSingleCardCodeIds(params);
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 31),
                StringDecoder.decode(new byte[]{}, 227) + params.toString(), null);
        new ShareDataLoader().request(params, callback, 1);
    }

    @Override
    public void loadCustomVideoCard(@Nullable DPWidgetVideoCardParams params, @Nullable Callback callback) {
        LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 210),
                NativeStringDecoder.decode(new byte[]{}, 114) + (params != null), null);
        if (params == null) {
            params = DPWidgetVideoCardParams.obtain();
        }
        AdCodeIdBinder.applyVideoCardCodeIds(params);
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 9),
                NativeStringDecoder.decode(new byte[]{}, 181) + params.toString(), null);
        // Uses the same requester as loadVideoCard with mode 3.
        new VideoCardAdRequester().loadAd(params, callback, 3);
    }

    @Override
    public void loadBubble(@Nullable DPWidgetBubbleParams params, @Nullable Callback callback) {
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 141),
                StringDecoder.decode(new byte[]{}, 78) + (params != null), null);
        if (params == null) {
            params = DPWidgetBubbleParams.obtain();
        }
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 155),
                NativeStringDecoder.decode(new byte[]{}, 151) + params.toString(), null);
        // No request is made. The bubble card is built and handed to the callback synchronously,
        // and with a null callback nothing happens.
        if (callback != null) {
            BubbleCard card = new BubbleCard(StringDecoder.decode(new byte[]{}, 204), params);
            callback.onSuccess(card);
        }
    }

    @Override
    public void uploadLog(String label, String event, JSONObject json) {
        String tag = NativeStringDecoder.decode(new byte[]{}, 5);
        StringBuilder builder = new StringBuilder();
        // The log line is built from decoded fragments joined with the label, the event and the
        // JSON text.
        StringAppender.appendDecoded(new byte[]{}, 251, builder, label);
        StringAppender.appendDecodedPart(new byte[]{}, 48, builder, event);
        LogUtils.logDebug(tag,
                builder.append(StringDecoder.decode(new byte[]{}, 182)).append(json.toString()).toString(), null);
        // Double-checked lazy creation of the instance holder, the same pattern as SharedHolder in
        // enterByApi.
        if (InstanceHolder.instance == null) {
            synchronized (InstanceHolder.class) {
                if (InstanceHolder.instance == null) {
                    InstanceHolder.instance = new InstanceHolder();
                }
            }
        }
        Objects.requireNonNull(InstanceHolder.instance);
        // Both label and event must be non-empty. Otherwise no event is built or sent.
        if (!TextUtils.isEmpty(label) && !TextUtils.isEmpty(event)) {
            // The category is taken from one JSON field, with null when that field is absent.
            String category = JsonHelper.getString(json, StringDecoder.decode(new byte[]{}, 173), null);
            EventBuilder logEvent = new EventBuilder(label, event, category, null);
            try {
                // Every JSON entry is copied into the event. A throw ends the loop, and the event
                // is still sent with whatever was copied before it.
                if (json.length() > 0) {
                    Iterator<String> keys = json.keys();
                    if (keys != null) {
                        while (keys.hasNext()) {
                            String key = keys.next();
                            logEvent.putObject(key, JsonHelper.getObject(json, key));
                        }
                    }
                }
            } catch (Throwable e) {
                // entries that fail to copy are skipped
            }
            logEvent.send();
        }
    }

    @Override
    public void notifyUserInfo(@NonNull DPUser user) {
        // A null user only logs, even though the parameter is annotated non-null.
        if (user == null) {
            LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 116),
                    NativeStringDecoder.decode(new byte[]{}, 229), null);
            return;
        }
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 21),
                NativeStringDecoder.decode(new byte[]{}, 78) + user.toString(), null);
        // Only a positive user id triggers the reflective call, and only when the feature flag is
        // on. An id of 0 or below only logs.
        if (user.getUserId() > 0) {
            if (BuildFlags.luckEnabled) {
                try {
                    // Finds a class and method by name and invokes it with no arguments. Any
                    // failure here is swallowed.
                    Reflector reflect = Reflector.forName(StringDecoder.decode(new byte[]{}, 172));
                    reflect.findMethod(NativeStringDecoder.decode(new byte[]{}, 41));
                    Object[] args = new Object[0];
                    reflect.invokeMethod(reflect.target, args);
                } catch (Throwable e) {
                    // reflection failures are ignored
                }
            }
        } else {
            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 248),
                    NativeStringDecoder.decode(new byte[]{}, 214), null);
        }
    }

    @Override
    public String getApiParams() {
        // With no scene given, the window scene is used.
        return getApiParams(DPApiScene.WINDOW);
    }

    @Override
    public String getApiParams(DPApiScene apiScene) {
        SignedStringDecoder signedStringDecoder = SignedStringDecoder.getInstance();
        Objects.requireNonNull(signedStringDecoder);
        DPApiScene scene = apiScene;
        // A null scene also falls back to the window scene.
        if (scene == null) {
            scene = DPApiScene.WINDOW;
        }
        try {
            Objects.requireNonNull(ReportClient.getInstance());
            AdRequestBuilder request = AdRequestBuilder.create();
            request.source = NativeStringDecoder.decode(new byte[]{}, 251);
            // Builds the base request parameters in mode 2 from a request whose source is a fixed
            // value.
            Map<String, String> params = JsonResponseParser.buildParams(request, 2, null);
            // The stream scene adds one extra entry holding that scene's value. The window scene
            // adds nothing.
            if (scene == DPApiScene.API_STREAM) {
                params.put(NativeStringDecoder.decode(new byte[]{}, 67), DPApiScene.API_STREAM.getScene());
            }
            StringBuilder builder = new StringBuilder();
            // Entries with an empty key are skipped. Each remaining entry is written as key,
            // separator, value, followed by a pair separator.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                if (!TextUtils.isEmpty(key)) {
                    builder.append(key);
                    builder.append(StringDecoder.decode(new byte[]{}, 171));
                    builder.append(entry.getValue());
                    builder.append(NativeStringDecoder.decode(new byte[]{}, 202));
                }
            }
            // The final character, which ends the pair separator added after the last entry, is
            // removed. If no entries were written, the method returns null.
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            } else {
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 172),
                        NativeStringDecoder.decode(new byte[]{}, 94), null);
                return null;
            }
            // The head joins a version number, six characters of a random id, the SDK channel and
            // the time in seconds. substring(0, 6) throws if the id is shorter, and the catch
            // below turns that into null.
            String version = signedStringDecoder.formatNumber(0, 2);
            String macStr = HashUtils.randomShortId().substring(0, 6);
            String channel = SdkSettings.channel;
            long time = System.currentTimeMillis() / 1000;
            String head = version + macStr + channel + time;
            // The head's length is written in decimal before it. For example, a 2-character
            // version, 6-character id, 8-character channel and 10-digit time make a 26-character
            // head, so the result starts with "26".
            String lengthName = head.length() + "";

            // The AES key is derived from the same six characters that are placed in the head.
            byte[] result = AesCipher.encryptString(builder.toString(), HashUtils.buildShortKey(macStr));
            // Base64.DEFAULT wraps long output with line breaks and ends with a newline, and both
            // become part of the returned string.
            return lengthName + head + Base64.encodeToString(result, Base64.DEFAULT);
        } catch (Throwable e) {
            // Any throwable from building, hashing or encrypting is logged, and the method returns
            // null.
            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 190),
                    NativeStringDecoder.decode(new byte[]{}, 227), e);
        }
        return null;
    }

}
