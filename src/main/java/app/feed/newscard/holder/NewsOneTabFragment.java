/*
 * Shows one channel's news list in a RecyclerView with pull-to-refresh and load-more, asks a
 * FeedAdLoader presenter for pages and gets them back in onListLoaded. onShow and onHide bracket a
 * visible session: onShow records the resume time, opens exposure timing for rows on screen and
 * starts the first load once; onHide closes the exposure of each visible row, clears the exposure
 * maps and sends a stay-time event. Per-row exposure is kept in position-keyed maps written by
 * markItemExposed and read by reportExposureDuration. initData must run before the view and
 * presenter are used, because it sets channelCategory, sceneType, the reporters and eventInfo that
 * onViewReady, createPresenter and bindPresenter consume.
 */
package app.feed.newscard.holder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPLoadingView;
import com.bytedance.sdk.dp.core.view.news.DPNewsErrorView;
import com.bytedance.sdk.dp.core.view.news.DPNewsLoadMoreView;
import com.bytedance.sdk.dp.core.view.news.DPNewsRefreshView;
import com.bytedance.sdk.dp.core.view.refresh.DPRefreshLayout;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ad.loader.AdCacheManager;
import app.ad.loader.EventInfo;
import app.core.ui.feed.list.card.PlaceholderStubC;
import feed.fragment.Binder2;
import feed.fragment.PresenterWidget;
import app.feed.core.AppContextHolder;
import app.feed.core.ExposureTracker;
import app.feed.core.LuckViewProvider;
import app.feed.content.core.news.decoration.DividerDecoration;
import app.dp.sdk.core.main.event.FavorEvent;
import app.dp.sdk.core.main.event.LikeEvent;
import app.event.bus.AdPlayerCallback;
import app.event.bus.AdPlayerRegistry;
import app.event.bus.BusEvent;
import sdk.event.EventBuilder;
import app.feed.model.FeedItem;
import app.config.remote2.SettingsManager;
import app.net.TaskExecutor;
import app.bitmap.util.FeatureFlags;
import app.bitmap.util.LogUtils;
import app.bitmap.util.NetworkUtils;
import app.bitmap.util.ScreenUtils2;
import app.bitmap.util.ToastUtils;
import app.bitmap.util.WeakHandler;
import app.feed.content.core.widget.view.dislike.DislikeListeners;
import app.feed.content.core.widget.view.dislike.DislikeManager;
import app.feed.content.core.widget.view.scroll.ItemVisibilityHelper;
import app.feed.content.core.widget.view.scroll.LoadMoreScrollListener;
import app.support.text.codec.runtime.StringDecoder;

public class NewsOneTabFragment extends PresenterWidget implements NewsListCallback, WeakHandler.MessageCallback {
    /**
     * Bound to the main looper with this widget as callback; it carries the RefreshRunnable posted
     * 1500 ms after each load or offline retry, and detach removes all of its callbacks and
     * messages so none runs after detach.
     */
    public final WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);
    public ChannelPagerAdapter adapter;
    public DPRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public DPNewsRefreshView refreshView;// 刷新头部
    public DPNewsLoadMoreView loadMoreView; // 加载更多
    public DPNewsErrorView errorView; // 错误布局
    public DPLoadingView loadingView; // 首次加载
    public RelativeLayout errorToastLayout; // 错误toast布局
    public Button toastButton; // toast button
    public GradientDrawable toastBackground; // toast button background

    /**
     * True between onShow and onHide; onShow opens exposure for on-screen rows only on the
     * false-to-true change, onHide closes them only while true, and bindPresenter reloads only
     * when it is true.
     */
    public boolean resumed2 = false; // 标记展示
    /**
     * Makes the first forced load happen once per attach; it stays false after an offline onShow
     * so the next onShow tries again, and detach resets it.
     */
    public boolean loadingStarted = false; // 记录是否已经加载过
    /**
     * Set as the last step of onViewReady and cleared in detach; onShow only shows the offline
     * error view once the views exist.
     */
    public boolean viewCreated = false;
    public @NonNull DPWidgetNewsParams params;
    public String channelCategory;
    /**
     * initData overwrites this; value 2 also adds the luck view in onViewReady and sets the
     * loader's highPriority flag.
     */
    public int sceneType = 1; // 1：频道来自Fragment参数，2：频道来自组件参数
    public EventReporter feedCache; // 动作上报
    public ExposureTracker presenter; // 曝光上报
    public Map<String, Object> extraParams; // 额外上报参数
    public EventInfo eventInfo;
    public LinearLayoutManager layoutManager;

    // 曝光时长相关
    public Map<Integer, Long> mExposureStartTimes = new HashMap<>();
    public Map<Integer, Long> mExposureDurations = new HashMap<>();
    /**
     * Holds the row's FeedItem.createdAt, captured once per position, and reportExposureDuration
     * sends it as the item value; a missing entry is treated as -1 and blocks the event.
     */
    public Map<Integer, Long> mExposureItemIds = new HashMap<>();

    // 更新tab策略
    public int lastUpdateCount = 1;

    // 事件记录
    public long resumeTime = -1L;

    /**
     * Fills extraParams with one entry whose value depends on params.mIsOutside; the same map
     * instance is later handed to EventReporter, ExposureTracker, the loader and eventInfo.
     */
    public NewsOneTabFragment(@NonNull DPWidgetNewsParams params) {
        this.params = params;
        extraParams = new HashMap<>();
        extraParams.put(NativeStringDecoder.decodeString(new byte[]{}, 72), this.params.mIsOutside ? StringDecoder.decode(new byte[]{}, 113) : NativeStringDecoder.decodeString(new byte[]{}, 58));
    }

    /**
     * A null anchor removes the item at once; otherwise the dislike popup is shown and the item is
     * removed, with a toast, only when the popup reports onDislikeShow.
     */
    public ChannelPagerAdapter.ChannelListener dislikeListener = new ChannelPagerAdapter.ChannelListener() {
        @Override
        public void onDislike(View anchor, Object data) {
            if (anchor == null) {
                adapter.removeItem(data);
            } else {
                DislikeManager.getInstance().showDislike(getHostActivity(), anchor, new DislikeListeners.OnDislike() {
                    @Override
                    public void onDislikeShow() {
                        adapter.removeItem(data);
                        ToastUtils.showToast(getHostActivity(), AppContextHolder.appContext.getResources().getString(R.string.ttdp_dislike_toast), DPToastType.NONE);
                    }
                });
            }
        }
    };

    @Override
    public Object provideLayout() {
        return R.layout.ttdp_news_frag_one_tab;
    }

    @RequiresApi(api = 23)
    @Override
    public void onViewReady(View rootView) {
        // Scene 2 means the channel came from widget params, and only then is a luck view added to
        // the container.
        if (sceneType == 2) {
            addToContainer(LuckViewProvider.createLuckView(getHostContext(), DPLuck.SCENE_NEWS_FEED_ONE_TAB));
        }
        recyclerView = (RecyclerView) findView(R.id.ttdp_news_rv);
        refreshLayout = (DPRefreshLayout) findView(R.id.ttdp_news_refresh_layout);
        errorView = (DPNewsErrorView) findView(R.id.ttdp_news_error_view);
        loadingView = (DPLoadingView) findView(R.id.ttdp_news_loading_view);
        errorToastLayout = (RelativeLayout) findView(R.id.ttdp_news_error_toast_layout);
        toastButton = (Button) findView(R.id.ttdp_news_error_toast_text);
        // The cast requires the toast button's background to be a GradientDrawable; the toast
        // methods recolor this drawable in place.
        toastBackground = (GradientDrawable) toastButton.getBackground();
        // The pull-to-refresh listener and header are only installed when mShowRefreshAnim is set;
        // a pull runs a forced load (true) that replaces the list.
        if (params != null && params.mShowRefreshAnim) {
            refreshLayout.setOnRefreshListener(new DPRefreshLayout.oO0O0ooo_2() {
                @Override
                public void a() {
                    ((FeedAdLoader) binder).loadAds(true, channelCategory, sceneType);
                }
            });
            refreshView = (DPNewsRefreshView) LayoutInflater.from(getHostContext()).inflate(R.layout.ttdp_news_refresh_view, refreshLayout, false);
            refreshLayout.setRefreshView(refreshView);
        }
        // Load-more is always installed and runs a non-forced load (false) that appends to the
        // list.
        loadMoreView = (DPNewsLoadMoreView) LayoutInflater.from(getHostContext()).inflate(R.layout.ttdp_news_loadmore_view, refreshLayout, false);
        refreshLayout.setLoadView(loadMoreView);
        refreshLayout.setOnLoadListener(new DPRefreshLayout.oo0Oo0oO_2() {
            @Override
            public void a() {
                ((FeedAdLoader) binder).loadAds(false, channelCategory, sceneType);
            }
        });
        layoutManager = new LinearLayoutManager(getHostContext(), RecyclerView.VERTICAL, false);
        getHostContext();
        // Uses eventInfo and channelCategory, both set in initData, so initData must already have
        // run.
        adapter = new ChannelPagerAdapter(dislikeListener, eventInfo, params, channelCategory);
        recyclerView.setLayoutManager(layoutManager);
        DividerDecoration dividerDecoration = new DividerDecoration(LinearLayoutManager.VERTICAL);
        // Insets the divider line by 16 dp at both ends.
        dividerDecoration.startPadding = ScreenUtils2.dpToPx(16.0F);
        dividerDecoration.endPadding = ScreenUtils2.dpToPx(16.0F);
        dividerDecoration.setDividerColor(getHostResources().getColor(R.color.ttdp_news_item_divider_color));
        recyclerView.addItemDecoration(dividerDecoration);
        recyclerView.setAdapter(adapter);
        // 监听Item的曝光
        new ItemVisibilityHelper().attach(recyclerView, new ItemVisibilityHelper.VisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible, int position) {
                if (visible) {
                    // 记录开始曝光的时间
                    markItemExposed(position);
                } else {
                    // 记录结束曝光的时间
                    reportExposureDuration(position);
                }
            }
        });
        // 滑动到底部时加载更多，停止滑动时上报曝光
        recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onReachEnd() {
                // Loads the next page with a non-forced load, in addition to the base class
                // behaviour.
                super.onReachEnd();
                ((FeedAdLoader) binder).loadAds(false, channelCategory, sceneType);
            }

            @Override
            public void onIdle() {
                // When scrolling stops, the tracker reports the exposures collected for this
                // scene.
                if (presenter != null) {
                    presenter.reportExposure(params.mScene);
                }
            }

            @Override
            public void onReachTop() {
                if (params != null && params.mListener != null) {
                    // Tells the host listener the list reached its top, passing null.
                    params.mListener.onDPNewsScrollTop(null);
                }
            }

            @Override
            public int getLoadThreshold() {
                // Returned to LoadMoreScrollListener as its load threshold.
                return 3;
            }
        });
        adapter.itemListener = new PlaceholderStubC.AdapterListener() {
        };
        // The observer recomputes the empty or error state on list changes and is unregistered in
        // detach.
        adapter.registerAdapterDataObserver(dataObserver);
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Online, a retry runs a forced load and hides the error view; offline, it shows
                // the error toast and posts RefreshRunnable 1500 ms later.
                if (NetworkUtils.isNetworkConnected(getHostContext())) {
                    Binder2 presenter = binder;
                    if (presenter != null) {
                        ((FeedAdLoader) presenter).loadAds(true, channelCategory, sceneType);
                        errorView.setVisibility(View.GONE);
                    }
                } else {
                    showErrorToast();
                    handler.postDelayed(new RefreshRunnable(NewsOneTabFragment.this), 1500);
                }
            }
        });
        viewCreated = true;
    }

    /**
     * Does nothing when there is no adapter or the host activity is gone or finishing. Zero items
     * while online sets the no-data tip and passes true; any other case, including a non-empty
     * list or no network, sets the no-network tip and passes false.
     */
    public static void updateEmptyState(NewsOneTabFragment fragment) {
        if (fragment.adapter != null && fragment.getHostActivity() != null && !fragment.getHostActivity().isFinishing()) {
            if (fragment.adapter.getItemCount() == 0 && NetworkUtils.isNetworkConnected(fragment.getHostContext())) {
                fragment.errorView.setTipText(fragment.getHostResources().getString(R.string.ttdp_news_no_data));
                fragment.errorView.ooOoOOO(true);
            } else {
                fragment.errorView.setTipText(fragment.getHostResources().getString(R.string.ttdp_news_no_network_tip));
                fragment.errorView.ooOoOOO(false);
            }
        }
    }

    @Override
    public void refresh() {
        // Skips the load when the host activity is gone or finishing, then runs a forced load.
        if (getHostActivity() == null || getHostActivity().isFinishing()) {
            return;
        }
        ((FeedAdLoader) binder).loadAds(true, channelCategory, sceneType);
    }

    @Override
    public void scrollToTop() {
        // layoutManager is null until onViewReady, so calls before then do nothing.
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    public final void setErrorToastVisible(boolean isVisible) {
        // The toast layout can only be shown when params is null or mShowRefreshAnim is set;
        // otherwise it is hidden whatever isVisible says.
        if (params == null || params.mShowRefreshAnim) {
            errorToastLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        } else {
            errorToastLayout.setVisibility(View.GONE);
        }
    }

    public final void showErrorToast() {
        // Width comes from the error-toast dimen and height from the shared toast dimen; colors
        // are strings from SettingsManager, and Color.parseColor throws IllegalArgumentException
        // if one cannot be parsed.
        toastButton.setText(getHostResources().getString(R.string.ttdp_news_error_toast_text));
        toastButton.setLayoutParams(new RelativeLayout.LayoutParams((int) getHostResources().getDimension(R.dimen.ttdp_news_error_toast_width), (int) getHostResources().getDimension(R.dimen.ttdp_news_toast_height)));
        toastButton.setTextColor(Color.parseColor(SettingsManager.getInstance().getErrorTextColor()));
        toastBackground.setColor(Color.parseColor(SettingsManager.getInstance().getErrorBackgroundColor()));
        setErrorToastVisible(true);
    }

    public final void showNoUpdateToast() {
        // Same layout as the error toast but with the no-update width and the update colors, which
        // the updated-count toast in onListLoaded also uses.
        toastButton.setText(getHostResources().getString(R.string.ttdp_news_no_update_toast_text));
        toastButton.setLayoutParams(new RelativeLayout.LayoutParams((int) getHostResources().getDimension(R.dimen.ttdp_news_no_update_toast_width), (int) getHostResources().getDimension(R.dimen.ttdp_news_toast_height)));
        toastButton.setTextColor(Color.parseColor(SettingsManager.getInstance().getUpdateTextColor()));
        toastBackground.setColor(Color.parseColor(SettingsManager.getInstance().getUpdateBackgroundColor()));
        setErrorToastVisible(true);
    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    public void onHide() {
        super.onHide();
        // 切换页面或组件不可见，则把当前屏幕上的新闻曝光结束
        if (resumed2 && layoutManager != null) {
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            for (int position = first; position <= last; position++) {
                reportExposureDuration(position);
            }
        }
        // 清空所有缓存
        mExposureItemIds.clear();
        mExposureStartTimes.clear();
        mExposureDurations.clear();

        resumed2 = false;
        if (presenter != null) {
            presenter.stopTracking();
        }

        // 更新tab策略
        lastUpdateCount = SettingsManager.getInstance().data.tabStyle;

        // 停留时长上报
        if (channelCategory != null && resumeTime > 0) {
            long time = SystemClock.elapsedRealtime() - resumeTime;
            LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 108), NativeStringDecoder.decodeString(new byte[]{}, 30) + time, null);
            EventBuilder eventBuilder = new EventBuilder(channelCategory, StringDecoder.decode(new byte[]{}, 45), params.mScene, extraParams);
            eventBuilder.putString(NativeStringDecoder.decodeString(new byte[]{}, 156), channelCategory);
            eventBuilder.putLong(StringDecoder.decode(new byte[]{}, 250), time);
            eventBuilder.putString(StringDecoder.decode(new byte[]{}, 173), StringDecoder.decode(new byte[]{}, 218));
            eventBuilder.putString(StringDecoder.decode(new byte[]{}, 145), NativeStringDecoder.decodeString(new byte[]{}, 125));
            eventBuilder.send();
            resumeTime = -1L;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // Stay time uses elapsedRealtime while the exposure maps use currentTimeMillis; the two
        // clocks are never mixed.
        resumeTime = SystemClock.elapsedRealtime();
        // 记录当前屏幕上第一个可见的和最后一个可见的
        if (!resumed2) {
            if (layoutManager != null) {
                int first = layoutManager.findFirstVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();
                for (int position = first; position <= last; position++) {
                    markItemExposed(position);
                }
            }
        }

        resumed2 = true;
        // The first load needs a bound presenter and runs once per attach. Offline with views
        // ready, the error view replaces the loading view and loadingStarted stays false;
        // otherwise a forced load runs and loadingStarted becomes true.
        if (binder != null && !loadingStarted) {
            if (!FeatureFlags.isSpecialValue(channelCategory)) {
                AdCacheManager.getInstance().hasAd(eventInfo, 0);
            }
            if (!NetworkUtils.isNetworkConnected(getHostContext()) && viewCreated) {
                errorView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            } else {
                errorView.setVisibility(View.GONE);
                ((FeedAdLoader) binder).loadAds(true, channelCategory, sceneType);
                loadingStarted = true;
            }
        }
        // Exposure tracking restarts on each show, and onHide and detach stop it.
        if (presenter != null) {
            presenter.startTracking(params.mScene);
        }
        // 当策略改变时，更新数据
        if (lastUpdateCount != SettingsManager.getInstance().data.tabStyle) {
            if (binder != null) {
                ((FeedAdLoader) binder).loadAds(true, channelCategory, sceneType);
            }
            lastUpdateCount = SettingsManager.getInstance().data.tabStyle;
        }
    }

    @Override
    public void onListLoaded(final boolean force, List items) {
        if (force) {
            if (params != null && params.mListener != null) {
                try {
                    params.mListener.onDPRefreshFinish();
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 239), StringDecoder.decode(new byte[]{}, 235), null);
                } catch (Throwable throwable) {
                    LogUtils.logError(NativeStringDecoder.decodeString(new byte[]{}, 89), StringDecoder.decode(new byte[]{}, 82), throwable);
                }
            }
            // null items: error toast when offline, no-update toast when online. Empty list:
            // no-update toast. Otherwise the updated toast shows items.size(), for example 8, in a
            // text chosen by tabStyle 1 or other.
            if (items == null) {
                if (!NetworkUtils.isNetworkConnected(getHostContext())) {
                    showErrorToast();
                } else {
                    showNoUpdateToast();
                }
            } else if (items.isEmpty()) {
                showNoUpdateToast();
            } else {
                if (items.isEmpty()) {
                    showNoUpdateToast();
                }
                toastButton.setText(String.format(getHostResources().getString(SettingsManager.getInstance().data.tabStyle == 1 ? R.string.ttdp_news_update_toast_text_for_recommendation : R.string.ttdp_news_update_toast_text), items.size()));
                toastButton.setLayoutParams(new RelativeLayout.LayoutParams((int) getHostResources().getDimension(R.dimen.ttdp_news_update_toast_width), (int) getHostResources().getDimension(R.dimen.ttdp_news_toast_height)));
                toastButton.setTextColor(Color.parseColor(SettingsManager.getInstance().getUpdateTextColor()));
                toastBackground.setColor(Color.parseColor(SettingsManager.getInstance().getUpdateBackgroundColor()));
                setErrorToastVisible(true);
            }
        } else if (!NetworkUtils.isNetworkConnected(getHostContext())) {
            showErrorToast();
        }
        // Both the refresh and load spinners stop for every result, and RefreshRunnable is posted
        // 1500 ms later each time.
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
        handler.postDelayed(new RefreshRunnable(NewsOneTabFragment.this), 1500);
        loadingView.setVisibility(View.GONE);
        if (items != null && !items.isEmpty()) {
            // Only with a host listener and adEnabled non-zero: each non-live FeedItem becomes a
            // map of createdAt, id, extra and the channel, and the batch goes to NewsFilterTask on
            // TaskExecutor; entries that are not FeedItem are skipped.
            if (params.mListener != null && SettingsManager.getInstance().data.adEnabled != 0) {
                ArrayList<Map<String, Object>> news = new ArrayList<>();
                for (Object item : items) {
                    if (item instanceof FeedItem) {
                        FeedItem feedItem = (FeedItem) item;
                        if (!feedItem.isLive()) {
                            Map<String, Object> newsMap = new HashMap<>();
                            newsMap.put(NativeStringDecoder.decodeString(new byte[]{}, 68), feedItem.createdAt);
                            newsMap.put(StringDecoder.decode(new byte[]{}, 202), feedItem.id);
                            newsMap.put(NativeStringDecoder.decodeString(new byte[]{}, 116), feedItem.extra);
                            newsMap.put(NativeStringDecoder.decodeString(new byte[]{}, 217), channelCategory);
                            news.add(newsMap);
                        }
                    }
                }
                TaskExecutor.getInstance().execute2(new NewsFilterTask(this, news));
            }
            // A forced load clears existing rows so the new page replaces them; a non-forced load
            // appends.
            if (force && adapter.getItemCount() > 0) {
                adapter.clearItems();
            }
            adapter.addItems(items);
        }
    }


    @Override
    public Binder2 createPresenter() {
        // Configures a new loader from initData values; scene 2 marks it high priority, and
        // bindPresenter applies the same fields.
        FeedAdLoader loader = new FeedAdLoader();
        loader.highPriority = sceneType == 2;
        loader.statsReporter = feedCache;
        loader.channel = channelCategory;
        loader.params = params;
        loader.extras = extraParams;
        loader.setRequest(eventInfo);
        return loader;
    }

    @Override
    public void destroy() {
        if (params != null) {
            // Removes the AdCacheManager listener keyed by params.hashCode(), the same value
            // initData puts in eventInfo.count.
            AdCacheManager.getInstance().removeListener(params.hashCode());
        }
    }

    @Override
    public void bindPresenter() {
        super.bindPresenter();
        // Registers playerCallback; detach removes it from the registry's listener list.
        AdPlayerRegistry.getInstance().addListener(playerCallback);
        Binder2 presenter = binder;
        if (presenter != null) {
            // Writes the current initData values onto the bound loader so it matches the fields
            // createPresenter would set.
            FeedAdLoader loader = (FeedAdLoader) presenter;
            loader.highPriority = sceneType == 2;
            loader.statsReporter = feedCache;
            loader.channel = channelCategory;
            loader.params = params;
            loader.extras = extraParams;
            loader.setRequest(eventInfo);
        }
        // A presenter bound while the widget is already shown with views ready loads at once,
        // because onShow will not run again.
        if (resumed2 && viewCreated && binder != null) {
            ((FeedAdLoader) binder).loadAds(true, channelCategory, sceneType);
        }
    }

    @Override
    public void detach() {
        super.detach();
        AdPlayerRegistry registry = AdPlayerRegistry.getInstance();
        try {
            // Any error while removing the callback is ignored so the rest of detach still runs.
            registry.listeners.remove(playerCallback);
        } catch (Throwable e) {
            // 移除失败时忽略
        }
        // Resetting both flags makes the next attach and show run the first load again.
        loadingStarted = false;
        viewCreated = false;
        handler.removeCallbacksAndMessages(null);
        if (presenter != null) {
            presenter.stopTracking();
        }
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(dataObserver);
        }
    }

    /**
     * Ignores events while the fragment is not added. A LikeEvent sets the matching item's enabled
     * flag and a FavorEvent its archived flag; ids must be positive, and the item is changed in
     * place without notifying the adapter.
     */
    public final AdPlayerCallback playerCallback = new AdPlayerCallback() {
        @Override
        public void onProgress(BusEvent event) {
            if (!isFragmentAdded()) {
                return;
            }
            if (event instanceof LikeEvent) {
                LikeEvent likeEvent = (LikeEvent) event;
                if (adapter != null) {
                    long itemId = likeEvent.itemId;
                    boolean liked = likeEvent.liked;
                    if (itemId > 0L && adapter.items != null) {
                        FeedItem item = adapter.findChannelById(itemId);
                        if (item != null) {
                            item.enabled = liked;
                        }
                    }
                }
            } else if (event instanceof FavorEvent) {
                FavorEvent archiveEvent = (FavorEvent) event;
                if (adapter != null) {
                    long itemId = archiveEvent.itemId;
                    boolean archived = archiveEvent.favored;
                    if (itemId > 0L && adapter.items != null) {
                        FeedItem item = adapter.findChannelById(itemId);
                        if (item != null) {
                            item.archived = archived;
                        }
                    }
                }
            }
        }
    };

    /**
     * The start time is only set when absent or 0, so re-marking an open row keeps its first
     * start. The id is read once from the row view's FeedItem tag; if the view is not laid out yet
     * or the tag is another type, it stays unset.
     */
    public final void markItemExposed(int position) {
        Long startTime = mExposureStartTimes.get(position);
        if (startTime == null || startTime == 0L) {
            mExposureStartTimes.put(position, System.currentTimeMillis());
        }
        if (mExposureItemIds.get(position) == null && layoutManager != null) {
            View view = layoutManager.findViewByPosition(position);
            if (view != null) {
                Object tag = view.getTag();
                if (tag instanceof FeedItem) {
                    FeedItem item = (FeedItem) tag;
                    mExposureItemIds.put(position, item.createdAt);
                }
            }
        }
    }

    /**
     * With no open window, start becomes now and visibleTime 0. The first call stores visibleTime
     * as duration; later windows over 1000 ms keep the maximum. Windows of 800, 2,000 and 1,500 ms
     * store 800, send total 2,000, then send 1,500 with total 2,000.
     */
    public final void reportExposureDuration(int position) {
        Long startTime = mExposureStartTimes.get(position);
        if (startTime == null || startTime == 0L) {
            startTime = System.currentTimeMillis();
            mExposureStartTimes.put(position, startTime);
        }
        long visibleTime = System.currentTimeMillis() - startTime;
        Long duration = mExposureDurations.get(position);
        if (duration == null) {
            duration = visibleTime;
            mExposureDurations.put(position, duration);
        }
        // 曝光大于1s上报
        if (visibleTime > 1000) {
            duration = Math.max(visibleTime, duration);
            mExposureDurations.put(position, duration);
            // 没有记录 ItemId 时为 -1
            Long itemId = mExposureItemIds.get(position);
            if (itemId == null) {
                itemId = -1L;
            }
            long totalDuration = duration;
            String sceneScoring = params == null ? "" : params.mScene;
            // An event is sent only when the reporter has a content id and the row's id is known;
            // otherwise a debug line is logged.
            if (!TextUtils.isEmpty(feedCache.contentId) && itemId != -1L) {
                String appLogFeedSource = EventReporter.normalizeScheme(feedCache.contentId);
                EventBuilder eventBuilder = new EventBuilder(feedCache.contentId, NativeStringDecoder.decodeString(new byte[]{}, 0), sceneScoring, feedCache.extras);
                eventBuilder.putString(NativeStringDecoder.decodeString(new byte[]{}, 253), feedCache.contentId);
                eventBuilder.putLong(NativeStringDecoder.decodeString(new byte[]{}, 21), itemId);
                eventBuilder.putLong(NativeStringDecoder.decodeString(new byte[]{}, 65), visibleTime);
                eventBuilder.putLong(NativeStringDecoder.decodeString(new byte[]{}, 161), totalDuration);
                eventBuilder.putLong(NativeStringDecoder.decodeString(new byte[]{}, 155), 0L);
                eventBuilder.putString(StringDecoder.decode(new byte[]{}, 213), appLogFeedSource);
                eventBuilder.send();
            } else {
                LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 70), StringDecoder.decode(new byte[]{}, 120), null);
            }
        }
        // Start time 0 closes the window, so the next markItemExposed opens a new one.
        mExposureStartTimes.put(position, 0L);
    }

    /**
     * Only change, insert and remove notifications re-run updateEmptyState; item-range changes and
     * moves do not.
     */
    public final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyState(NewsOneTabFragment.this);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyState(NewsOneTabFragment.this);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyState(NewsOneTabFragment.this);
        }
    };


    @Override
    public void initData(@Nullable Bundle in) {
        // Fragment arguments give the channel and scene 1; without them the channel comes from
        // params, with a fixed fallback when params is null, and scene 2.
        if (getFragmentArguments() != null) {
            channelCategory = getFragmentArguments().getString(StringDecoder.decode(new byte[]{}, 109));
            sceneType = 1;
        } else {
            channelCategory = params == null ? NativeStringDecoder.decodeString(new byte[]{}, 104) : params.mChannelCategory;
            sceneType = 2;
        }

        try {
            // EventReporter is rebuilt on each call, but ExposureTracker only once, with a scene
            // label chosen by sceneType; an error is only logged, leaving either one possibly
            // null.
            feedCache = new EventReporter(channelCategory, extraParams);
            if (presenter == null) {
                String scene = NativeStringDecoder.decodeString(new byte[]{}, 24);
                if (sceneType == 1) {
                    scene = NativeStringDecoder.decodeString(new byte[]{}, 134);
                } else if (sceneType == 2) {
                    scene = StringDecoder.decode(new byte[]{}, 186);
                }
                presenter = new ExposureTracker(rootView,
                        channelCategory,
                        scene,
                        extraParams);
            }
        } catch (Throwable e) {
            LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 34), StringDecoder.decode(new byte[]{}, 245), null);
        }
        // Null params give an empty ad code, count 0, padding 0 and an empty scene.
        String adCodeId = params == null ? "" : params.mNewsListAdCodeId;
        int count = params == null ? 0 : params.hashCode();
        int marginPx = params == null ? 0 : params.mPadding;
        String sceneName = params == null ? "" : params.mScene;
        eventInfo = new EventInfo(sceneName);
        eventInfo.action = adCodeId;
        eventInfo.extras = extraParams;
        eventInfo.count = count;
        eventInfo.tag = channelCategory;
        // init runs before the width query; the ad width is the screen width minus padding on both
        // sides, so 1080 px and 30 px padding give 1020.
        ScreenUtils2.init(AppContextHolder.appContext);
        eventInfo.code = ScreenUtils2.getScreenWidth(AppContextHolder.appContext) - marginPx * 2;
        eventInfo.priority = 0;
        eventInfo.version = 2;
        // Loads ads for this eventInfo, checks the cache when already shown and the channel is not
        // special, then preloads.
        AdCacheManager.getInstance().loadAd(2, eventInfo, params == null ? null : params.mAdListener);
        if (resumed2 && !FeatureFlags.isSpecialValue(channelCategory)) {
            AdCacheManager.getInstance().hasAd(eventInfo, 0);
        }
        AdCacheManager.getInstance().preloadAd(2, eventInfo, params == null ? null : params.mAdListener);
    }
}
