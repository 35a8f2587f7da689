/*
 * Shows a two-column feed grid and keeps it in step with its presenter, the event bus, the network
 * and per-item visibility timing. Card style 2 uses a staggered layout and the other styles use a
 * fixed grid, and that choice also picks margins, play-screen values, ad binders and request size.
 * updateRequestParams, bindPresenter and createPresenter each hand gridParams, sceneCode and
 * requestParams to the DrawGridPresenter held in binder, which reports results back through
 * onDataLoaded. The three position-keyed maps are shared by recordItemShown, which stamps a start
 * time, and recordItemExposure, which measures the visit and reports it.
 */
package app.grid;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.IDPGridListener;
import com.bytedance.sdk.dp.IDPLuckListener;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.core.view.DPErrorView;
import com.bytedance.sdk.dp.core.view.refresh.DPRefreshLayout;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.android.content.util.ContextUtils;
import app.common.ui.ActivityLauncher;
import app.feed.core.AppContextHolder;
import app.common.text.codec.util.StringDecoder;
import app.ad.loader.AdCacheManager;
import app.ad.loader.EventInfo;
import app.dp.base.BaseAdapter;
import feed.fragment.Binder2;
import feed.fragment.PresenterWidget;
import app.event.bus.AdPlayerCallback;
import app.event.bus.AdPlayerRegistry;
import app.event.bus.BusEvent;
import app.dp.sdk.core.internal.decoration.GridItemDecoration;
import app.dp.sdk.core.main.event.DislikeEvent;
import app.dp.sdk.core.main.event.LikeEvent;
import app.dp.sdk.core.main.event.LoginEvent;
import app.dp.adapter.ItemViewHolder;
import sdk.event.EventBuilder;
import app.bitmap.util.AppInfo;
import app.feed.core.LuckViewProvider;
import app.feed.model.FeedItem;
import app.position.event.AdReportHelper;
import app.dp.sdk.core.main.utils.CategoryUtils;
import app.bitmap.util.LogUtils;
import app.bitmap.util.NetworkUtils;
import app.bitmap.util.ScreenUtils2;
import app.bitmap.util.ToastUtils;
import app.bitmap.util.WeakHandler;
import app.dp.sdk.core.network.NetworkListener;
import app.dp.sdk.core.network.NetworkMonitor;
import app.dp.sdk.core.ui.list.dislike.AdItem2;
import app.dp.sdk.core.ui.list.dislike.ClickHandler;
import app.list.exposure.ExposureScrollListener;
import app.list.exposure.ExposureTracker;

public class GridFragment extends PresenterWidget implements WeakHandler.MessageCallback, GridContract {

   /**
    * Item last opened from the grid; eventListener compares incoming like and dislike events
    * against its sortOrder.
    */
   public FeedItem clickedItem;
  public String sceneCode;
  public DPRefreshLayout refreshLayout;
  public RecyclerView recyclerView;
   public DPWidgetGridParams gridParams;
  public ProgressBar progressBar;
  public DPErrorView errorView;
  public EventInfo requestParams;
  public RecyclerView.LayoutManager layoutManager;
  public ItemBinding adapter;
  /**
   * Holder of the clicked item, kept so a LikeEvent can rewrite its like count in place.
   */
  public ItemViewHolder actionHandler;
  public app.feed.core.ExposureTracker exposureReporter;

  /**
   * Keyed by adapter position; 0 means the last visit was already reported and the next show
   * should restart timing.
   */
  public Map<Integer, Long> showStartTimes = new HashMap<>();
  /**
   * Longest measured visit per position, sent with each exposure event as the maximum.
   */
  public Map<Integer, Long> showDurations = new HashMap<>();
  /**
   * sortOrder of the FeedItem seen at each position, read from the item view's tag the first time
   * it is found.
   */
  public Map<Integer, Long> itemIds = new HashMap<>();
  /**
   * Runs on the main looper and delivers delayed messages to onMessage; message 100 is the
   * deferred network-error toast.
   */
  public WeakHandler presenter = new WeakHandler(Looper.getMainLooper(), this);

  @Override
   public void onViewReady(View root) {
    addToContainer(LuckViewProvider.createLuckView(getHostContext(), DPLuck.SCENE_GRID));

    refreshLayout = (DPRefreshLayout) findView(R.id.ttdp_grid_refresh);
    refreshLayout.setIsCanSecondFloor(false);
    // Pull-to-refresh is turned off, so this layout only drives load-more through the load
    // listener below.
    refreshLayout.setRefreshEnable(false);
    refreshLayout.setOnLoadListener(() -> {
      ((DrawGridPresenter) GridFragment.this.binder).requestAds(false, false, false);
    });

    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) refreshLayout.getLayoutParams();
    // The staggered style gets 10dp side margins, and the fixed grid gets none.
    if (gridParams.mCardStyle == 2) {
      params.leftMargin = ScreenUtils2.dpToPx(10);
      params.rightMargin = ScreenUtils2.dpToPx(10);
    } else {
      params.leftMargin = ScreenUtils2.dpToPx(0);
      params.rightMargin = ScreenUtils2.dpToPx(0);
    }
    refreshLayout.setLayoutParams(params);

    progressBar = (ProgressBar) findView(R.id.ttdp_grid_progress);
    errorView = (DPErrorView) findView(R.id.ttdp_grid_error_view);
    errorView.setRetryListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Retry does nothing but show a toast while offline, so no request is sent without a
        // connection.
        if (!NetworkUtils.isNetworkConnected(AppContextHolder.appContext)) {
          ToastUtils.showToast(getHostActivity(), getHostResources().getString(R.string.ttdp_str_no_network_tip),
                  DPToastType.NONE);
          return;
        }
        errorView.ooOoOOO(false);
        ((DrawGridPresenter) GridFragment.this.binder).loadAds(false);
      }
    });
    recyclerView = (RecyclerView) findView(R.id.ttdp_grid_recycler_view);
    adapter = new ItemBinding(getHostContext(), itemClickListener, gridParams, recyclerView, requestParams,
            sceneCode);
    recyclerView.setAdapter(adapter);
    // Card style 2 uses two staggered columns with gap handling off and no move animation; span
    // assignments are then invalidated by hand when scrolling changes state and in onShow.
    if (gridParams.mCardStyle == 2) {
      layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
      ((StaggeredGridLayoutManager) layoutManager).setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
      RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
      if (animator != null) {
        animator.setMoveDuration(0);
      }
    } else {
      layoutManager = new GridLayoutManager(getHostContext(), 2);
      // Only the fixed grid gets this decoration.
      recyclerView.addItemDecoration(new GridItemDecoration(getHostContext()));
    }
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.addOnScrollListener(new ExposureScrollListener() {
      @Override
      public void onReachEnd() {
        // Reaching the end asks the presenter for more with the third flag true, unlike the load
        // listener, which passes false.
        super.onReachEnd();
        ((DrawGridPresenter) GridFragment.this.binder).requestAds(false, false, true);
      }

      @Override
      public int getLoadThreshold() {
        return 4;
      }

      @Override
      public void onIdle() {
        // Once scrolling stops, the exposure reporter is told which scene to report for.
        if (exposureReporter != null) {
          exposureReporter.reportExposure(gridParams.mScene);
        }
      }

      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (layoutManager instanceof StaggeredGridLayoutManager) {
          ((StaggeredGridLayoutManager) layoutManager).invalidateSpanAssignments();
        }
      }
    });
    adapter.itemClickListener = new BaseAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, Object o, ItemViewHolder holder, int position) {
        // Clicks on anything other than a FeedItem, such as ad entries, are ignored.
        if (!(o instanceof FeedItem)) {
          return;
        }
        FeedItem item = (FeedItem) o;
        LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 195),
                        NativeStringDecoder.decode(new byte[]{}, 170), null);
        if (gridParams.mCardStyle == 2) {
          // The play screen is set up through its static fields before launch; the two branches
          // differ only in the value 11 or 1. The activity is started from the application
          // context, which is why FLAG_ACTIVITY_NEW_TASK is needed.
          DPDrawPlayActivity.oo0OoO = item;
          DPDrawPlayActivity.oOoOO0oO = gridParams.mDrawAdCodeId;
          DPDrawPlayActivity.o00O0o0 = gridParams.mDrawNativeAdCodeId;
          DPDrawPlayActivity.o0OoO0Oo = 11;
          DPDrawPlayActivity.oOo0O00 = gridParams.mScene;
          DPDrawPlayActivity.o0O00 = gridParams.mListener;
          DPDrawPlayActivity.o00o0O0O = gridParams.mAdListener;
          DPDrawPlayActivity.ooOOOOo0 = gridParams.mReportTopPadding;
          ActivityLauncher.startActivity(AppContextHolder.appContext, DPDrawPlayActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
          DPDrawPlayActivity.oo0OoO = item;
          DPDrawPlayActivity.oOoOO0oO = gridParams.mDrawAdCodeId;
          DPDrawPlayActivity.o00O0o0 = gridParams.mDrawNativeAdCodeId;
          DPDrawPlayActivity.o0OoO0Oo = 1;
          DPDrawPlayActivity.oOo0O00 = gridParams.mScene;
          DPDrawPlayActivity.o0O00 = gridParams.mListener;
          DPDrawPlayActivity.o00o0O0O = gridParams.mAdListener;
          DPDrawPlayActivity.ooOOOOo0 = gridParams.mReportTopPadding;
          ActivityLauncher.startActivity(AppContextHolder.appContext, DPDrawPlayActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        clickedItem = item;
        actionHandler = holder;
        // Registering here lets like and dislike events raised while the play screen is open
        // update this grid on return.
        AdPlayerRegistry.getInstance().addListener(eventListener);
        HashMap<String, Object> map = new HashMap<>();
        // The host's grid listener and the luck listener both receive the same map, carrying the
        // item's sortOrder.
        map.put(StringDecoder.decode(new byte[]{}, 77), item.sortOrder);
        if (gridParams != null && gridParams.mListener != null) {
          gridParams.mListener.onDPGridItemClick(map);
        }
        IDPLuckListener luckListener = LuckViewProvider.initListener;
        if (luckListener != null) {
          luckListener.onDPGridItemClick(map);
        }
      }

      @Override
      public boolean onItemLongClick(View view, Object o, ItemViewHolder holder, int position) {
        return false;
      }
    };
    // adapter数据更新观察者
    adapter.registerAdapterDataObserver(emptyStateObserver);

    // Becoming visible opens a timing window for the position, and becoming hidden closes it and
    // may report it.
    new ExposureTracker().attach(recyclerView, new ExposureTracker.VisibilityListener() {
      @Override
      public void onVisibilityChanged(boolean visible, int position) {
        if (visible) {
         recordItemShown(position);
        } else {
         recordItemExposure(position);
        }
      }
    });
  }

  /**
   * Handles bus events for the item opened from the grid. A LikeEvent updates the like text only
   * when its slotIndex equals clickedItem's sortOrder. A DislikeEvent removes the first FeedItem
   * with a matching sortOrder. In the staggered style a replacement nextFeed goes into the same
   * index, so a dislike at index 3 leaves the new item at index 3.
   */
  public AdPlayerCallback eventListener = new AdPlayerCallback() {
    @Override
    public void onProgress(BusEvent event) {
      if (event instanceof LikeEvent) {
        LikeEvent like = (LikeEvent) event;
        if (clickedItem == null || actionHandler == null || like.slotIndex != clickedItem.sortOrder) {
          return;
        }
        actionHandler.setText(R.id.ttdp_grid_item_like,
                AppInfo.formatCount(clickedItem.likes, 2) + StringDecoder.decode(new byte[]{}, 48));
      } else if (event instanceof DislikeEvent) {
        DislikeEvent dislike = (DislikeEvent) event;
        FeedItem item = dislike.feed;
        FeedItem newItem = dislike.nextFeed;
        if (item == null) {
          return;
        }
        if (adapter == null) {
          return;
        }
        List<Object> items = adapter.items;
        int id = -1;
        for (int i = 0; i < items.size(); i++) {
          Object obj = items.get(i);
          if (!(obj instanceof FeedItem)) {
            continue;
          }
          FeedItem f = (FeedItem) obj;
          if (item.sortOrder != f.sortOrder) {
            continue;
          }
          id = i;
          if (gridParams.mCardStyle == 2) {
            // The staggered style edits the list directly and posts a single removal, so the
            // replacement can be inserted at that exact index afterwards.
            adapter.items.remove(i);
            adapter.notifyItemRemoved(i);
          } else {
            adapter.removeItem(i);
          }
          break;
        }
        if (id >= 0 && newItem != null) {
          if (gridParams.mCardStyle == 2) {
            adapter.insertItem(id, newItem);
          }
        }
        // A full refresh runs whether or not a match was found.
        adapter.notifyDataSetChanged();
      }
    }
  };

  /**
   * Only onItemRangeChanged is overridden, so inserts and removals don't reach this observer. It
   * shows the progress bar while the adapter is empty and hides it once items exist, skipping the
   * update while the host activity is gone or finishing.
   */
  public RecyclerView.AdapterDataObserver emptyStateObserver = new RecyclerView.AdapterDataObserver() {

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
      if (adapter == null || getHostActivity() == null || getHostActivity().isFinishing()) {
        return;
      }
      if (adapter.getItemCount() > 0) {
        progressBar.setVisibility(View.GONE);
      } else {
        progressBar.setVisibility(View.VISIBLE);
      }
    }
  };

  /**
   * Receives the previous and current network types. While offline it passes the error view true
   * only when begin is 0, then schedules the network-error toast 2 seconds later. Once connected
   * it cancels that toast and shows the no-wifi tip for any end other than 1. It stops when the
   * type is unchanged, and otherwise reloads only when the grid is empty.
   */
  public final NetworkListener networkStateListener = new NetworkListener() {
    @Override
    public void onNetworkChanged(int begin, int end) {
      if (!NetworkUtils.isNetworkConnected(getHostContext())) { // 网络断开
        if (begin == 0) {
          errorView.ooOoOOO(true);
        } else {
          errorView.ooOoOOO(false);
        }
        // The delay means a brief drop that reconnects within 2 seconds never shows the toast,
        // because removeMessages(100) cancels it.
        presenter.sendEmptyMessageDelayed(100, 2000);
        return;
      }
      presenter.removeMessages(100);
      errorView.ooOoOOO(false);
      if (end != 1) {
        ToastUtils.showToast(getHostActivity(), getHostResources().getString(R.string.ttdp_str_no_wifi_tip),
                DPToastType.NONE);
      }
      // bindPresenter calls this with equal values, so at startup only the connectivity handling
      // above runs.
      if (begin == end) {
        return;
      }
      if (adapter != null && adapter.getItemCount() <= 0) {
        if (NetworkUtils.isNetworkConnected(getHostContext())) {
          ((DrawGridPresenter) GridFragment.this.binder).loadAds(false);
        }
      }
    }
  };
  /**
   * A null view removes the position at once. Otherwise removal waits until the user confirms in
   * the dislike menu, and uses the position captured when the menu was opened.
   */
  public ItemBinding.DislikeListener itemClickListener = new ItemBinding.DislikeListener() {
    @Override
    public void onDislike(View itemView, int position) {
      if (itemView == null) {
        adapter.removeItem(position);
      } else {
        AdItem2.getInstance().showDislikeMenu(getHostActivity(), itemView,
                new ClickHandler.DislikeCallback() {
                  @Override
                  public void onDislike() {
                    adapter.removeItem(position);
                    ToastUtils.showToast(getHostActivity(), AppContextHolder.appContext.getResources().getString(R.string.ttdp_dislike_toast),
                            DPToastType.NONE);
                  }
                });
      }
    }
  };

  /**
   * A login change rebuilds sceneCode and the request parameters, so later requests carry the new
   * state.
   */
  public final AdPlayerCallback loginStateListener = new AdPlayerCallback() {
    @Override
    public void onProgress(BusEvent event) {
      if (event instanceof LoginEvent) {
        updateRequestParams();
      }
    }
  };

  @Override
  public void onMessage(Message msg) {
    switch (msg.what) {
      case 100:
        ToastUtils.showToast(getHostActivity(), getHostResources().getString(R.string.ttdp_str_network_error),
                DPToastType.NETWORK_ERROR);
        break;
    }
  }

  @Override
  public void refresh() {
    // Reloads are skipped while the host activity is missing or finishing, since results could not
    // be shown.
    if (getHostActivity() == null || getHostActivity().isFinishing()) {
      return;
    }
    ((DrawGridPresenter) binder).loadAds(false);
  }

  @Override
  public void backRefresh() {
    if (getHostActivity() == null || getHostActivity().isFinishing()) {
      return;
    }
    DrawGridPresenter presenter = (DrawGridPresenter) binder;
    if (presenter != null) {
      ToastUtils.showToast(getHostActivity(), getHostResources().getString(R.string.ttdp_back_tip),
              DPToastType.NONE);
      // This is the only path that loads with true, and it follows the back-refresh tip.
      presenter.loadAds(true);
    }
  }

  @Override
  public void scrollToTop() {
    if (layoutManager != null) {
      layoutManager.scrollToPosition(0);
    }
  }

  @Override
  public Object provideLayout() {
    return R.layout.ttdp_frag_grid;
  }

  @Override
  public void destroy() {
    if (gridParams != null) {
      // Uses the same gridParams hashCode that initData stores in requestParams.count as the owner
      // value.
      AdCacheManager.getInstance().removeListener(gridParams.hashCode());
    }
  }

  @Override
  public void resume() {
    super.resume();
  }

  @Override
  public void onHide() {
    super.onHide();
    // Start -1 and end -2 make the loop below run zero times when the layout manager is neither
    // grid type.
    int startPosition = -1;
    int endPosition = -2;
    if (layoutManager instanceof GridLayoutManager) {
      startPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
      endPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
      int[] array = ExposureTracker.findEdgePositions((StaggeredGridLayoutManager) layoutManager);
      startPosition = array[0];
      endPosition = array[1];
    }
    for (int i = startPosition; i <= endPosition; i++) {
     // Each item still on screen has its visit closed and possibly reported, since hiding the page
     // ends those visits.
     recordItemExposure(i);
    }

    // 取消网络状态监听
    NetworkMonitor.unregister(networkStateListener);
    if (exposureReporter != null) {
      exposureReporter.stopTracking();
    }
  }

  public final void updateRequestParams() {
    // Uses the category derived from the scene, falling back to a fixed decoded value when that is
    // empty. The result then goes to requestParams.tag, the presenter and the ad binder of the
    // active card style.
    sceneCode = CategoryUtils.categoryOf(gridParams == null ? "" : gridParams.mScene);
    if (TextUtils.isEmpty(sceneCode)) {
      sceneCode = NativeStringDecoder.decode(new byte[]{}, 177);
    }
    if (requestParams != null) {
      requestParams.tag = sceneCode;
    }
    DrawGridPresenter presenter = (DrawGridPresenter) binder;
    if (presenter != null) {
      presenter.gridParams = gridParams;
      presenter.channel = sceneCode;
      presenter.setRequest(requestParams);
    }
    ItemBinding adapter = this.adapter;
    if (adapter != null) {
      if (!TextUtils.isEmpty(sceneCode)) {
        // Only the ad binder for the active style receives the new request parameters.
        if (adapter.gridParams.mCardStyle == 2) {
          DrawItemBinder drawItemBinder = adapter.drawItemBinder;
          AdItemBinder drawAdBinder = adapter.drawAdBinder;
          if (drawAdBinder != null && requestParams != null) {
            drawAdBinder.adParams = requestParams;
          }
        } else {
          GridItemBinder gridItemBinder = adapter.gridItemBinder;
          AdItemBinder gridAdBinder = adapter.gridAdBinder;
          if (gridAdBinder != null && requestParams != null) {
            gridAdBinder.adParams = requestParams;
          }
        }
      }
    }
  }

  public final void recordItemShown(int position) {
    Long timestamp = showStartTimes.get(position);
    // An existing nonzero start time is kept, so repeated visibility callbacks don't reset a visit
    // that is still open.
    if (timestamp == null || timestamp == 0) {
      showStartTimes.put(position, System.currentTimeMillis());
    }
    // The item's sortOrder is looked up once per position; recordItemExposure needs it to send an
    // event at all.
    if (itemIds.get(position) == null && layoutManager != null) {
      View v = layoutManager.findViewByPosition(position);
      if (v != null && v.getTag() instanceof FeedItem) {
        FeedItem item = (FeedItem) v.getTag();
        itemIds.put(position, (long) item.sortOrder);
      }
    }
  }

  @Override
  public void detach() {
    super.detach();
    AdPlayerRegistry loginRegistry = AdPlayerRegistry.getInstance();
    try {
      loginRegistry.listeners.remove(loginStateListener);
    } catch (Throwable e) {
      // ignored
    }
    NetworkMonitor.unregister(networkStateListener);
    AdPlayerRegistry eventRegistry = AdPlayerRegistry.getInstance();
    try {
      eventRegistry.listeners.remove(eventListener);
    } catch (Throwable e) {
      // ignored
    }
    if (adapter != null) {
      adapter.unregisterAdapterDataObserver(emptyStateObserver);
    }
    if (exposureReporter != null) {
      exposureReporter.stopTracking();
    }
  }

  @Override
  public void initData(@Nullable Bundle bundle) {
    updateRequestParams();
    // Builds the request shared by ad preloading, the presenter and the ad binders, and creates
    // the exposure reporter once on rootView.
    String codeId = gridParams == null ? "" : gridParams.mGridAdCodeId;
    int ownerHash = gridParams == null ? 0 : gridParams.hashCode();
    ScreenUtils2.updateScreenSize(AppContextHolder.appContext);
    // Size is in dp and based on half the screen width. For style 2 it is narrowed by 22 and given
    // a 1.6149733 aspect: a 360dp screen gives 180, then 158, then a height of 255. Other styles
    // send a height of 0.
    int width = ScreenUtils2.pxToDp(ScreenUtils2.screenWidth / 2.0F);
    int height;
    if (gridParams != null && gridParams.mCardStyle == 2) {
      width -= 22;
      height = (int) (width * 1.6149733F);
    } else {
      height = 0;
    }
    String scene = gridParams != null ? gridParams.mScene : "";
    EventInfo info = new EventInfo(scene);
    info.action = codeId;
    info.extras = null;
    info.count = ownerHash;
    info.tag = sceneCode;
    info.code = width;
    info.priority = height;
    requestParams = info;
    // Preloading begins as soon as the request exists, before the view or presenter asks for ads.
    AdCacheManager.getInstance().preloadAd(2, requestParams, gridParams == null ? null : gridParams.mAdListener);
    AdCacheManager.getInstance().hasAd(requestParams, 0);
    String positionType = StringDecoder.decode(new byte[]{}, 84);
    if (gridParams.mCardStyle == 2) {
      positionType = NativeStringDecoder.decode(new byte[]{}, 122);
    }
    // The reporter is created only on the first call, so later calls keep the original scene and
    // position type.
    if (exposureReporter == null) {
      exposureReporter = new app.feed.core.ExposureTracker(rootView, sceneCode, positionType, null);
    }
  }

  /**
   * Closes a visit. With no open start time, one is stamped now and the duration is 0. Visits of
   * 1000 ms or less change nothing beyond that, and their start time stays set, so the next close
   * measures from the original start.
   */
  public final void recordItemExposure(int position) {
    Long startTime = showStartTimes.get(position);
    if (startTime == null || startTime == 0L) {
      startTime = System.currentTimeMillis();
      showStartTimes.put(position, startTime);
    }
    long duration = System.currentTimeMillis() - startTime;
    Long maxDuration = showDurations.get(position);
    // The first measured duration seeds the stored maximum, so Math.max below compares against a
    // value that is always present.
    if (maxDuration == null) {
      maxDuration = duration;
      showDurations.put(position, maxDuration);
    }
    // only visits longer than one second are reported
    if (duration > 1000L) {
      // For example, a first visit of 2500 ms stores 2500; a later 1500 ms visit reports 1500 and
      // keeps 2500 as the longest.
      Long longest = Math.max(duration, maxDuration.longValue());
      showDurations.put(position, longest);
      // The logger instance is created lazily under the class lock.
      if (GridLogger.instance == null) {
        synchronized (GridLogger.class) {
          if (GridLogger.instance == null) {
            GridLogger.instance = new GridLogger();
          }
        }
      }
      String category = sceneCode;
      Long storedId = itemIds.get(position);
      long groupId;
      if (storedId == null) {
        groupId = -1L;
      } else {
        groupId = storedId;
      }
      long longestDuration = longest;
      String scene = gridParams == null ? "" : gridParams.mScene;
      // An event is sent only when both a category and a known item sortOrder exist; otherwise
      // only a debug line is logged.
      if (!TextUtils.isEmpty(category) && groupId != -1L) {
        String eventName = StringDecoder.decode(new byte[]{}, 125);
        EventBuilder logEvent = new EventBuilder(category, eventName, scene, null);
        logEvent.putString(NativeStringDecoder.decode(new byte[]{}, 229), category);
        logEvent.putLong(StringDecoder.decode(new byte[]{}, 157), groupId);
        logEvent.putLong(StringDecoder.decode(new byte[]{}, 26), duration);
        logEvent.putLong(StringDecoder.decode(new byte[]{}, 187), longestDuration);
        logEvent.send();
        StringBuilder builder = new StringBuilder();
        ContextUtils.appendDecoded(new byte[]{}, 165, builder, groupId);
        LogUtils.logDebugDefault(builder.append(StringDecoder.decode(new byte[]{}, 247))
                .append(duration)
                .append(NativeStringDecoder.decode(new byte[]{}, 20)).append(longestDuration).toString());
      } else {
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 71),
                StringDecoder.decode(new byte[]{}, 197), null);
      }
      // Resetting to 0 marks the visit as reported, so the next show starts a new one.
      showStartTimes.put(position, 0L);
    }
  }

  @Override
  public void bindPresenter() {
    super.bindPresenter();
    // The login listener is added here and removed in detach.
    AdPlayerRegistry.getInstance().addListener(loginStateListener);
    DrawGridPresenter presenter = (DrawGridPresenter) binder;
    if (presenter != null) {
      presenter.gridParams = gridParams;
      presenter.channel = sceneCode;
      presenter.setRequest(requestParams);
    }
    // Passing the current type as both the old and new value applies the offline or no-wifi state
    // without triggering the reload branch.
    int networkType = NetworkUtils.getNetworkType6(getHostContext());
    networkStateListener.onNetworkChanged(networkType, networkType);
    ((DrawGridPresenter) binder).loadAds(false);
  }

  @Override
  public void onShow() {
    super.onShow();
    // Mirrors onHide: every visible position opens a visit, and network monitoring and exposure
    // tracking restart.
    int startPosition = -1;
    int endPosition = -2;
    if (layoutManager instanceof GridLayoutManager) {
      startPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
      endPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
      int[] array = ExposureTracker.findEdgePositions((StaggeredGridLayoutManager) layoutManager);
      startPosition = array[0];
      endPosition = array[1];
    }
    for (int i = startPosition; i <= endPosition; i++) {
      recordItemShown(i);
    }

    // 监听网络状态
    NetworkMonitor.register(networkStateListener);
    if (gridParams != null) {
      IDPGridListener listener = gridParams.mListener;
      if (listener != null) {
        listener.onDPClientShow(null);
      }
    }
    if (exposureReporter != null) {
      exposureReporter.startTracking(gridParams.mScene);
    }
    // An empty grid that is online on show triggers a load, covering a first load that failed
    // while offline.
    if (NetworkUtils.isNetworkConnected(getHostContext())) {
      if (adapter != null && adapter.getItemCount() <= 0) {
        DrawGridPresenter presenter = (DrawGridPresenter) binder;
        if (presenter != null) {
          presenter.loadAds(false);
        }
      }
    }
    if (sceneCode != null && gridParams != null) {
      AdReportHelper.sendReport(sceneCode, null, gridParams.mScene,
              StringDecoder.decode(new byte[]{}, 37), "",
              StringDecoder.decode(new byte[]{}, 151), null);
    }
    if (layoutManager instanceof StaggeredGridLayoutManager) {
      ((StaggeredGridLayoutManager) layoutManager).invalidateSpanAssignments();
    }
  }

  @Override
  public void onDataLoaded(int code, boolean isRefresh, boolean silent, List list) {
    // Codes -4 and -1 show the retry toast unless the load was silent.
    if ((code == -4 || code == -1) && !silent) {
      ToastUtils.showToast(getHostActivity(), getHostResources().getString(R.string.ttdp_str_network_error_retry),
              DPToastType.NONE);
    }
    boolean empty = true;
    if (isRefresh && gridParams != null) {
      IDPGridListener listener = gridParams.mListener;
      if (listener != null) {
        try {
          // A failing host callback is only logged, so the list still updates below.
          listener.onDPRefreshFinish();
          LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 175),
                  NativeStringDecoder.decode(new byte[]{}, 177), null);
        } catch (Throwable e) {
          LogUtils.logError(NativeStringDecoder.decode(new byte[]{}, 104),
                  StringDecoder.decode(new byte[]{}, 134), e);
        }
      }
    }
    refreshLayout.setRefreshing(false);
    refreshLayout.setLoading(false);
    // An empty or null result leaves existing items in place, even on refresh; only a non-empty
    // refresh clears them and scrolls to the top.
    if (list != null && !list.isEmpty()) {
      if (isRefresh) {
        adapter.clearItems();
      }
      adapter.addItems(list);
      if (isRefresh) {
        recyclerView.scrollToPosition(0);
      }
    }
    if (adapter != null) {
      if (adapter.getItemCount() > 0) {
        empty = false;
      }
      // The error view gets true only when the adapter holds no items after the merge, and then
      // the progress bar is hidden too.
      errorView.ooOoOOO(empty);
      if (empty) {
        progressBar.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public Binder2 createPresenter() {
    // The new presenter starts with the fragment's current params, sceneCode and request values.
    DrawGridPresenter gridPresenter = new DrawGridPresenter();
    gridPresenter.gridParams = gridParams;
    gridPresenter.channel = sceneCode;
    gridPresenter.setRequest(requestParams);
    return gridPresenter;
  }

}
