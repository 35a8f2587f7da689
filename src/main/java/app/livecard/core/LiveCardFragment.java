/*
 * Shows a vertical list of live cards and measures how long each card stays on screen. initData
 * builds the card request (EventInfo) from params and preloads ads with it. onViewReady wires the
 * views, the adapter factory and the refresh, load-more and retry listeners, which all call the
 * LiveCardWidget presenter. onShow starts the first load, and results come back through onLoaded,
 * which shows a toast and merges the items into the adapter. The three position-keyed maps hold
 * exposure state from recordExposure until reportDuration sends it, and onHide clears them.
 */
package app.livecard.core;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetLiveCardParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.bulivecard.LiveCardRecyclerView;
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
import java.util.Objects;

import app.ad.loader.AdCacheManager;
import app.ad.loader.AdData;
import app.ad.loader.EventInfo;
import app.core.ui.feed.list.adapter.ItemAdapter;
import app.core.ui.feed.list.adapter.ItemDiffCallback;
import app.event.bus.AdPlayerCallback;
import app.event.bus.BusEvent;
import app.event.bus.AdPlayerRegistry;
import app.feed.core.AppContextHolder;
import app.feed.core.ExposureTracker;
import app.content.sdk.core.base.decoration.SpaceItemDecoration;
import app.feed.item.DelegateItem;
import app.feed.item.ItemFactory;
import app.feed.item.ItemList;
import feed.fragment.Binder2;
import feed.fragment.PresenterWidget;
import app.content.sdk.core.base.item.LiveCardBinder;
import app.content.sdk.core.base.item.LiveFeedBinder;
import app.dp.item.LiveFollowBinder;
import app.content.sdk.core.base.message.CardEvent;
import app.feed.model.FeedItem;
import app.config.remote2.SettingsManager;
import sdk.event.EventBuilder;
import app.bitmap.util.LogUtils;
import app.bitmap.util.LruCache2;
import app.bitmap.util.NetworkUtils;
import app.bitmap.util.ScreenUtils2;
import app.bitmap.util.WeakHandler;
import app.list.exposure.ExposureScrollListener;
import app.text.codec.strings.impl.StringDecoder;

/**
 * Gets load results through onLoaded. The handler is bound to the main looper with this object as
 * its message callback, so onMessage runs on the main thread.
 */
public class LiveCardFragment extends PresenterWidget
        implements LoadCallback, WeakHandler.MessageCallback {
    // views
    public RelativeLayout errorToastLayout;
    public Button errorToast;
    public GradientDrawable toastBackground;
    public DPRefreshLayout refreshLayout;
    public DPNewsRefreshView refreshView;
    public DPNewsLoadMoreView loadMoreView;
    public DPNewsErrorView errorView;
    public DPLoadingView loadingView;
    public LiveCardRecyclerView recyclerView;

    public DPWidgetLiveCardParams params;
    public ItemAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * True from onShow until onHide. It makes onShow record exposures and onHide report durations
     * only on a real change of visibility. While it is false, initData also stops early when
     * fragment arguments exist.
     */
    public boolean resumed3 = false;
    /**
     * Set only after onShow has called bind with the network up, so a show without network tries
     * again on the next show.
     */
    public boolean hasLoaded = false;
    public LiveCardReporter cardLoader;
    public ExposureTracker reporter;
    /**
     * Set at the end of onViewReady; until then onShow leaves every view alone.
     */
    public boolean viewCreated = false;
    /**
     * Built in initData and handed to every LiveCardBinder; createPresenter reuses it. It stays
     * null if initData returned early.
     */
    public EventInfo liveCardRequest;
    /**
     * Per adapter position, the time in milliseconds at which the card became visible. It is 0
     * once a duration has been reported, which restarts timing.
     */
    public Map<Integer, Long> enterTimes = new HashMap<>();
    /**
     * Per position, the longest stay reported so far, sent as the maximum value next to each new
     * duration.
     */
    public Map<Integer, Long> durations = new HashMap<>();
    /**
     * Per position, the FeedItem sortOrder read from the item view's tag. It is filled the first
     * time the view can be found.
     */
    public Map<Integer, Long> cardIds = new HashMap<>();

    /**
     * Created with a size of 30 and shared by every LiveCardBinder the factory builds, pairing
     * each binder with its ad data.
     */
    public LruCache2<LiveCardBinder, AdData> itemCache = new LruCache2<>(30);
    /**
     * Runs the ReloadTask posted 1500 ms after each load and after a retry without network.
     */
    public WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);

    /**
     * An empty Marker passed to each LiveCardBinder.
     */
    public Marker nullCallback = new Marker() {};

    /**
     * Registered in initData and removed in detach. For a CardEvent it only logs, and only while a
     * presenter is bound.
     */
    public AdPlayerCallback lifecycleListener = new AdPlayerCallback() {
        @Override
        public void onProgress(BusEvent event) {
            if (event instanceof CardEvent) {
                if (binder != null) {
                    LiveCardWidget presenter = ((LiveCardWidget) binder);
                    Objects.requireNonNull(presenter);
                    LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 22),
                            NativeStringDecoder.decode(new byte[]{}, 196), null);
                }
            }
        }
    };

    @Override
    public Object provideLayout() {
        return R.layout.ttdp_frag_live_card;
    }

    /**
     * The listener is registered before anything can fail, so detach always has something to
     * remove. Errors while creating the reporters are logged and swallowed, so the request is
     * still built.
     */
    @Override
    public void initData(@Nullable Bundle bundle) {
        AdPlayerRegistry.getInstance().addListener(lifecycleListener);

        try {
            // 初始化数据上报
            cardLoader = new LiveCardReporter();
            // 初始化曝光上报
            if (reporter == null) {
                // Created only once, even if initData runs again.
                reporter = new ExposureTracker(rootView,
                        StringDecoder.decode(new byte[]{}, 145),
                        StringDecoder.decode(new byte[]{}, 219),
                        null);
            }
        } catch (Throwable e) {
            LogUtils.logDebug(
                    StringDecoder.decode(new byte[]{}, 107),
                    StringDecoder.decode(new byte[]{}, 16),
                    null);
        }

        if (!resumed3) {
            if (getFragmentArguments() != null) {
                return;
            }
        }
        // With no params the request falls back to an empty code id, count 0 and padding 0.
        String codeId = params == null ? "" : params.mLiveCardCodeId;
        // The same params.hashCode() is later passed to removeListener in destroy.
        int tag = params == null ? 0 : params.hashCode();
        int padding = params == null ? 0 : params.mPadding;
        String scene = params == null ? "" : params.mScene;
        EventInfo liveRequest = new EventInfo(scene);
        liveRequest.action = codeId;
        liveRequest.extras = null;
        liveRequest.count = tag;
        liveRequest.tag = StringDecoder.decode(new byte[]{}, 28);
        // The metrics are refreshed first so screenWidth is current.
        ScreenUtils2.updateMetrics(AppContextHolder.appContext);
        // The card width in dp is the screen width less the padding on both sides. For example, a
        // 360 dp screen with padding 12 gives 336.
        liveRequest.code = ScreenUtils2.pxToDp(ScreenUtils2.screenWidth) - padding * 2;
        liveRequest.priority = 0;
        liveRequest.version = 2;
        liveCardRequest = liveRequest;

        // Preloads with type 2; the ad listener is null when params is absent.
        AdCacheManager.getInstance().preloadAd(2, liveCardRequest, params == null ? null : params.mAdListener);
    }

    @Override
    public void onViewReady(View root) {
        errorToastLayout = (RelativeLayout) findView(R.id.ttdp_live_error_toast_layout);
        errorToast = (Button) findView(R.id.ttdp_live_error_toast_text);
        refreshLayout = (DPRefreshLayout) findView(R.id.ttdp_live_card_refresh_layout);
        recyclerView = (LiveCardRecyclerView) findView(R.id.ttdp_live_card_rv);
        errorView = (DPNewsErrorView) findView(R.id.ttdp_live_error_view);
        loadingView = (DPLoadingView) findView(R.id.ttdp_live_loading_view);
        // The toast methods recolor this drawable in place instead of setting a new background.
        toastBackground = (GradientDrawable) errorToast.getBackground();
        // Pull-to-refresh is wired only when the refresh animation is on. Load-more below is
        // always wired.
        if (params != null && params.mShowRefreshAnim) {
            refreshLayout.setOnRefreshListener(new DPRefreshLayout.oO0O0ooo_2() {
                @Override
                public void a() {
                    ((LiveCardWidget) binder).bind();
                }
            });
            refreshView = (DPNewsRefreshView) LayoutInflater.from(getHostContext()).
                    inflate(R.layout.ttdp_news_refresh_view, refreshLayout, false);
            refreshLayout.setRefreshView(refreshView);
        }
        loadMoreView = (DPNewsLoadMoreView) LayoutInflater.from(getHostContext()).
                inflate(R.layout.ttdp_news_loadmore_view, refreshLayout, false);
        refreshLayout.setLoadView(loadMoreView);
        refreshLayout.setOnLoadListener(new DPRefreshLayout.oo0Oo0oO_2() {
            @Override
            public void a() {
                ((LiveCardWidget) binder).startRequest();
            }
        });

        layoutManager = new LinearLayoutManager(getHostContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(1);
        itemDecoration.space = ScreenUtils2.dpToPx(3.0F);
        itemDecoration.setColor(getHostResources().getColor(R.color.ttdp_white_color));
        recyclerView.addItemDecoration(itemDecoration);
        // Promo is checked before live, so an item that is both gets a LiveFeedBinder. An
        // EmptyHolder, which onLoaded puts first, becomes a LiveFollowBinder. Any other object
        // gives null.
        adapter = new ItemAdapter(new ItemFactory() {
            @Override
            @Nullable
            public DelegateItem createItem(@Nullable Object o) {
                if (o instanceof FeedItem) {
                    FeedItem feedItem = (FeedItem) o;
                    if (feedItem.isPromo()) {
                        return new LiveFeedBinder(feedItem, recyclerView);
                    } else if (feedItem.isLive()) {
                        return new LiveCardBinder(feedItem, params, liveCardRequest, itemCache, nullCallback);
                    }
                } else if (o instanceof EmptyHolder) {
                    return new LiveFollowBinder((EmptyHolder) o);
                }

                return null;
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setItemViewCacheSize(10);

        // item 可见性变化时记录曝光和停留时长
        new app.list.exposure.ExposureTracker().attach(recyclerView, new app.list.exposure.ExposureTracker.VisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible, int position) {
                if (visible) {
                    recordExposure(position);
                } else {
                    reportDuration(position);
                }
            }
        });
        // 滚动时加载更多与曝光上报
        recyclerView.addOnScrollListener(new ExposureScrollListener() {
            // Reaching the end of the list asks the presenter for the next page, after the base
            // listener has done its own work.
            @Override
            public void onReachEnd() {
                super.onReachEnd();
                ((LiveCardWidget) binder).startRequest();
            }

            @Override
            public void onIdle() {
                // When scrolling stops, any pending exposures are reported under the current
                // scene.
                if (reporter != null) {
                    reporter.reportExposure(params == null ? "" : params.mScene);
                }
            }

            @Override
            public void onReachTop() {
                if (params != null && params.mListener != null) {
                    params.mListener.onDPLiveCardScrollTop(null);
                }
            }

            @Override
            public int getLoadThreshold() {
                return 3;
            }
        });

        // With network, the retry rebinds and hides the error view, but only if a presenter
        // exists. Without network it shows the error toast and posts a ReloadTask after 1500 ms.
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkConnected(getHostContext())) {
                    if (binder != null) {
                        ((LiveCardWidget) binder).bind();
                        errorView.setVisibility(View.GONE);
                    }
                } else {
                    showErrorToast();
                    handler.postDelayed(new ReloadTask(LiveCardFragment.this), 1500L);
                }
            }
        });

        viewCreated = true;
    }

    @Override
    public void onShow() {
        super.onShow();
        // Only on a change from hidden to shown does this start timing for each position in the
        // visible range.
        if (!resumed3) {
            if (layoutManager != null) {
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                for (int i = firstPosition; i <= lastPosition; i++) {
                    recordExposure(i);
                }
            }
        }
        resumed3 = true;
        if (viewCreated) {
            // Only the first show that has network triggers bind. Without network the error view
            // replaces the spinner, and hasLoaded stays false so the next show tries again.
            if (binder != null && !hasLoaded) {
                if (!NetworkUtils.isNetworkConnected(getHostContext())) {
                    errorView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                } else {
                    errorView.setVisibility(View.GONE);
                    ((LiveCardWidget) binder).bind();
                    hasLoaded = true;
                }
            } else {
                recyclerView.ooOOOoOo(recyclerView.ooOoOOO);
            }
        }

        // Tracking restarts under the scene each time the fragment is shown.
        if (reporter != null) {
            reporter.startTracking(params == null ? "" : params.mScene);
        }
    }

    /**
     * Durations must be reported before the maps are cleared, because reportDuration reads
     * enterTimes and cardIds. After that the next show starts from empty maps.
     */
    @Override
    public void onHide() {
        super.onHide();
        if (resumed3) {
            if (layoutManager != null) {
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                for (int i = firstPosition; i <= lastPosition; i++) {
                    reportDuration(i);
                }
            }
        }
        cardIds.clear();
        enterTimes.clear();
        durations.clear();
        resumed3 = false;
        if (recyclerView != null) {
            recyclerView.ooOoOOO(recyclerView.ooOoOOO, true);
        }
        if (reporter != null) {
            reporter.stopTracking();
        }
    }

    @Override
    public void stop() {
        recyclerView.ooOoOOO(recyclerView.ooOoOOO, true);
    }

    /**
     * Uses the same params hash that initData put into the request's count.
     */
    @Override
    public void destroy() {
        if (params != null) {
            AdCacheManager.getInstance().removeListener(params.hashCode());
        }
    }

    /**
     * Takes the listener out of the registry's list directly; any error during removal is ignored.
     */
    @Override
    public void detach() {
        super.detach();

        AdPlayerRegistry registry = AdPlayerRegistry.getInstance();
        AdPlayerCallback listener = this.lifecycleListener;
        Objects.requireNonNull(registry);
        try {
            registry.listeners.remove(listener);
        } catch (Throwable e) {
            // 移除失败时忽略
        }
    }

    /**
     * Hands the presenter the params and the reporter made in initData. It reuses liveCardRequest
     * when there is one and otherwise builds a similar request from params. Unlike initData, that
     * fallback leaves version unset. With neither a request nor params, dataSource is null and
     * cardId is not set.
     */
    @Override
    public Binder2 createPresenter() {
        LiveCardWidget presenter = new LiveCardWidget();
        presenter.params = params;
        presenter.controller = cardLoader;
        if (liveCardRequest == null && params != null) {
            String scene = params.mScene;
            EventInfo req = new EventInfo(scene);
            req.action = params.mLiveCardCodeId;
            req.extras = null;
            req.count = params.hashCode();
            req.tag = StringDecoder.decode(new byte[]{}, 25);
            ScreenUtils2.updateMetrics(AppContextHolder.appContext);
            req.code = ScreenUtils2.pxToDp(ScreenUtils2.screenWidth) - presenter.params.mPadding * 2;
            req.priority = 0;
            presenter.dataSource = req;
        } else {
            presenter.dataSource = liveCardRequest;
        }
        if (presenter.dataSource != null) {
            // The presenter's cardId is the request's action, which is the live card code id.
            presenter.cardId = presenter.dataSource.action;
        }
        return presenter;
    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    public void refresh() {
        // Does nothing once the host activity is gone or finishing.
        if (getHostActivity() == null || getHostActivity().isFinishing()) {
            return;
        }
        ((LiveCardWidget) binder).bind();
    }

    @Override
    public void scrollToTop() {
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    /**
     * On success the host listener is told first, and anything it throws is logged. A null list
     * shows the error toast when offline and the no-update toast otherwise. An empty list shows
     * the no-update toast. Otherwise the update toast shows the count: five items fill the format
     * with 5. A failed load shows the error toast only when offline.
     */
    @Override
    public void onLoaded(boolean success, List list) {
        if (success) {
            recyclerView.ooOoOOO(recyclerView.ooOoOOO, false);
            recyclerView.setInit(true);
            if (params != null && params.mListener != null) {
                try {
                    params.mListener.onDPRefreshFinish();
                    LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 32),
                            StringDecoder.decode(new byte[]{}, 189), null);
                } catch (Throwable e) {
                    LogUtils.logError(StringDecoder.decode(new byte[]{}, 60),
                            StringDecoder.decode(new byte[]{}, 167), e);
                }
            }
            if (list == null) {
                if (!NetworkUtils.isNetworkConnected(getHostContext())) {
                    showErrorToast();
                } else {
                    showNoUpdateToast();
                }
            } else if (list.isEmpty()) {
                showNoUpdateToast();
            } else {
                if (list.isEmpty()) {
                    showNoUpdateToast();
                } else {
                    errorToast.setText(
                            String.format(
                                    getHostResources().getString(R.string.ttdp_news_update_toast_text_for_recommendation),
                                    list.size()));
                    errorToast.setLayoutParams(new RelativeLayout.LayoutParams(
                            (int) getHostResources().getDimension(R.dimen.ttdp_news_update_toast_width),
                            (int) getHostResources().getDimension(R.dimen.ttdp_news_toast_height)));
                    errorToast.setTextColor(
                            Color.parseColor(SettingsManager.getInstance().getUpdateTextColor()));
                    toastBackground.setColor(
                            Color.parseColor(SettingsManager.getInstance().getUpdateBackgroundColor()));
                    setToastVisible(true);
                }
            }
        } else if (!NetworkUtils.isNetworkConnected(getHostContext())) {
            showErrorToast();
        }

        // Every outcome stops the refresh and load spinners, schedules a ReloadTask after 1500 ms
        // and hides the loading view.
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
        handler.postDelayed(new ReloadTask(this), 1500L);

        loadingView.setVisibility(View.GONE);
        // A null or empty list leaves the adapter untouched.
        if (list == null || list.isEmpty()) return;
        if (success) {
            ArrayList items = new ArrayList<>();
            // The EmptyHolder is prepended so the factory builds a LiveFollowBinder at position 0.
            items.add(new EmptyHolder());
            items.addAll(list);
            ItemAdapter.ItemList diffData = adapter.prepareItems(items);
            if (adapter.items.isEmpty()) {
                adapter.addItems(diffData.values);
            } else if (diffData.values.isEmpty()) {
                adapter.clearItems();
            } else {
                // calculateDiff runs synchronously while the adapter still holds the old lists.
                // Then adapter.items and itemStore.items are both replaced, and the updates are
                // dispatched after the swap.
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ItemDiffCallback(adapter, diffData));
                adapter.items.clear();
                adapter.items.addAll(diffData.values);
                adapter.itemStore.items.clear();
                ItemList itemList = adapter.itemStore;
                List delegates = diffData.models;
                itemList.items.addAll(delegates);
                result.dispatchUpdatesTo(adapter);
            }
        } else {
            // A list from a load that did not succeed is appended as it is, with no EmptyHolder
            // and no diff.
            adapter.addItems(list);
        }
    }

    /**
     * With no running entry time, the clock starts now, so the duration is 0 and nothing is sent.
     * A stay of 1000 ms or less leaves the entry time in place, so the next visible span keeps
     * counting from that earlier start.
     */
    public final void reportDuration(int pos) {
        Long enterTime = enterTimes.get(pos);
        if (enterTime == null || enterTime == 0) {
            enterTime = System.currentTimeMillis();
            enterTimes.put(pos, enterTime);
        }
        long duration = System.currentTimeMillis() - enterTime;
        Long maxDuration = durations.get(pos);
        if (maxDuration == null) {
            maxDuration = duration;
            durations.put(pos, maxDuration);
        }
        // 只有超过1秒的事件才上报
        if (duration > 1000) {
            // Example: the card enters at 10000 and leaves at 12500, giving a duration of 2500.
            // With a stored maximum of 1800, the new maximum becomes 2500.
            maxDuration = Math.max(duration, maxDuration);
            durations.put(pos, maxDuration);

            LiveCardReporter liveReporter = this.cardLoader;
            long id = -1;
            Long cardId = cardIds.get(pos);
            // A missing id or an id of 0 is treated as unknown (-1), and only a log line is
            // written.
            if (cardId != null && cardId != 0) {
                id = cardId;
            }
            String scene = params == null ? "" : params.mScene;
            Objects.requireNonNull(liveReporter);
            if (id == -1) {
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 17),
                        StringDecoder.decode(new byte[]{}, 198), null);
            } else {
                EventBuilder event = new EventBuilder(NativeStringDecoder.decode(new byte[]{}, 88),
                        NativeStringDecoder.decode(new byte[]{}, 128), scene, null);
                event.putString(NativeStringDecoder.decode(new byte[]{}, 189),
                        StringDecoder.decode(new byte[]{}, 182));
                event.putLong(NativeStringDecoder.decode(new byte[]{}, 40), id);
                event.putLong(StringDecoder.decode(new byte[]{}, 72), duration);
                event.putLong(NativeStringDecoder.decode(new byte[]{}, 103), maxDuration);
                // The event carries the card id, this duration, the longest duration and a
                // constant 0.
                event.putLong(NativeStringDecoder.decode(new byte[]{}, 41), 0L);
                event.send();
            }
            // Resetting to 0 lets the next recordExposure start a new span, whether or not an
            // event was sent.
            enterTimes.put(pos, 0L);
        }
    }

    /**
     * The clock starts only if it is not already running, so repeated visible callbacks keep the
     * first start time.
     */
    public final void recordExposure(int pos) {
        Long enterTime = enterTimes.get(pos);
        if (enterTime == null || enterTime == 0) {
            enterTimes.put(pos, System.currentTimeMillis());
        }
        Long cardId = cardIds.get(pos);
        // The card id is read only once per position. The view must be laid out and its tag must
        // be a FeedItem; otherwise the id stays missing and a later call tries again.
        if (cardId == null && layoutManager != null) {
            // 获取项目视图
            View itemView = layoutManager.findViewByPosition(pos);
            if (itemView != null) {
                // 获取与项目视图关联的数据
                Object tag = itemView.getTag();
                if (tag instanceof FeedItem) {
                    FeedItem feedItem = (FeedItem) tag;
                    cardIds.put(pos, (long) feedItem.sortOrder);
                }
            }
        }
    }

    /**
     * When params exist and the refresh animation is off, the toast layout stays hidden whatever
     * is asked. With null params it follows visible.
     */
    public final void setToastVisible(boolean visible) {
        if (params != null && !params.mShowRefreshAnim) {
            errorToastLayout.setVisibility(View.GONE);
        } else {
            errorToastLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Error text, width and colors come from resources and SettingsManager, and the toast reuses
     * the same button as the other toasts.
     */
    public final void showErrorToast() {
        errorToast.setText(getHostResources().getString(R.string.ttdp_news_error_toast_text));
        errorToast.setLayoutParams(new RelativeLayout.LayoutParams(
                (int) getHostResources().getDimension(R.dimen.ttdp_news_error_toast_width),
                (int) getHostResources().getDimension(R.dimen.ttdp_news_toast_height)));
        errorToast.setTextColor(
                Color.parseColor(SettingsManager.getInstance().getErrorTextColor()));
        toastBackground.setColor(
                Color.parseColor(SettingsManager.getInstance().getErrorBackgroundColor()));
        setToastVisible(true);
    }

    /**
     * Uses the same colors as the update toast in onLoaded, but with the no-update text and width.
     */
    public final void showNoUpdateToast() {
        errorToast.setText(getHostResources().getString(R.string.ttdp_news_no_update_toast_text));
        errorToast.setLayoutParams(new RelativeLayout.LayoutParams(
                (int) getHostResources().getDimension(R.dimen.ttdp_news_no_update_toast_width),
                (int) getHostResources().getDimension(R.dimen.ttdp_news_toast_height)));
        errorToast.setTextColor(
                Color.parseColor(SettingsManager.getInstance().getUpdateTextColor()));
        toastBackground.setColor(
                Color.parseColor(SettingsManager.getInstance().getUpdateBackgroundColor()));
        setToastVisible(true);
    }
}
