/*
 * Hosts a vertically paged video feed: a VerticalViewPager shows a FeedAdapter whose pages are
 * fetched by a DrawFeedLoader presenter, and the loader hands results back through update(), which
 * replaces, appends to or trims the adapter list. Page changes run through setCurrentPosition,
 * which moves the active holder, asks for the next load near the end of the list and preloads the
 * neighbouring video. initData builds the three ad request keys, and applyAwakeData pushes
 * category and keys into the loader, adapter and tracker; it runs again on each category-change
 * event. onShow and onHide register and release the network listener, detach tears down listeners,
 * holders and the share dialog, and setAwakeData injects an encoded feed list as if it were a
 * refresh.
 */
package app.draw.comment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPErrorView;
import com.bytedance.sdk.dp.core.view.VerticalViewPager;
import com.bytedance.sdk.dp.core.view.refresh.DPRefreshLayout;
import com.bytedance.sdk.dp.core.view.refresh.DPRefreshLayout2;
import com.bytedance.sdk.dp.core.vod.DPVodManager;
import com.vg.nativecodec.cUJLUO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.ad.loader.EventInfo;
import app.ad.loader.AdCacheManager;
import app.event.bus.BusEvent;
import app.event.bus.AdPlayerCallback;
import app.event.bus.AdPlayerRegistry;
import draw.share.dialog.ShareDialog;
import app.dp.sdk.core.main.event.CategoryChangeEvent;
import app.dp.sdk.core.main.event.DislikeEvent;
import app.dp.sdk.core.main.event.FeedShowEvent;
import app.event.PlaceholderStubC;
import app.dp.sdk.core.main.event.SpecialFeedEvent;
import app.feed.core.AppContextHolder;
import app.feed.core.ExposureTracker;
import dp.core.internal.impl.base.settings.ConfigHolder;
import app.dp.sdk.core.main.log.DrawStats;
import app.video.bridge.BuildFlags;
import app.video.bridge.LuckFeatureGate;
import app.core.widget.GuideOverlay;
import app.feed.core.LuckViewProvider;
import app.draw.bridge.EventCallback;
import app.feed.model.FeedItem;
import feed.fragment.BaseWidget;
import feed.fragment.Binder2;
import feed.fragment.WidgetHost;
import feed.fragment.PresenterWidget;
import app.net.response.ListResponse;
import app.ads.parse.json.JsonResponseParser;
import app.dp.sdk.core.main.player.VideoPreloader;
import report.ui.ReportFragment;
import app.config.remote2.SettingsManager;
import sdk.event.EventBuilder;
import app.bitmap.util.FeatureFlags;
import app.dp.sdk.core.main.utils.AwakeDecoder;
import app.dp.sdk.core.main.utils.CategoryUtils;
import app.bitmap.util.JsonHelper;
import app.bitmap.util.LogUtils;
import app.bitmap.util.NetworkUtils;
import app.bitmap.util.Reflector;
import app.bitmap.util.ScreenUtils2;
import app.bitmap.util.ToastUtils;
import app.bitmap.util.WeakHandler;
import app.dp.sdk.core.network.NetworkListener;
import app.dp.sdk.core.network.NetworkMonitor;
import app.dp.sdk.core.widget.pager.BasePagerAdapter;
import app.strings.codec.core.text.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the weak-handler callback so messages 100 and 101 posted on mainHandler come back to
 * onMessage, and LiveDrawDelegate so the loader can deliver results through update().
 */
public class DrawFragment extends PresenterWidget implements WeakHandler.MessageCallback, LiveDrawDelegate {

    /**
     * Static, so every instance shares the values measured by the latest onViewReady; -1 until the
     * first measurement.
     */
    public static int screenHeight = -1;
    public static int screenWidth = -1;

    /**
     * The preloaded feed taken from PreloadManager in bindPresenter, or null when none was still
     * within its expiry time.
     */
    public FeedItem cachedFeed;
    public EventInfo popupAdKey;
    public DPErrorView errorView;
    /**
     * Items parsed by the latest setAwakeData call; null when decoding, parsing or the response
     * failed.
     */
    public List<FeedItem> awakeFeeds;
    public ShareDialog dialog;
    public EventInfo streamAdParams;
    /**
     * Wraps luckProvider, which may be null; its completed flag is cleared on every page
     * selection.
     */
    public AdCallbackHolder contextHolder;
    public EventCallback luckProvider;
    public ProgressBar progressBar;
    public EventInfo adInfo;
    public String categoryId;
    /**
     * True between onShow and onHide; while false on the first page, setCurrentPosition ignores
     * position 0.
     */
    public boolean isResumed;
    public int sceneType;
    public ImageView closeButton;
    public FeedAdapter pagerAdapter;
    /**
     * Awake data that arrived before the fragment was attached; bindPresenter replays it once and
     * detach drops it.
     */
    public String pendingAwakeData;
    public DPRefreshLayout2 refreshLayout;
    /**
     * Launch parameters from setFeedData; supplies preset items, extras, ad code ids and the page
     * mode.
     */
    @Nullable
    public LiveRequestInfo awakeParams;
    public ExposureTracker loadingHelper;
    public int currentPosition;
    public DrawCommentFragment commentFragment;
    public DPWidgetDrawParams drawParams;
    public VerticalViewPager viewPager;
    public TextView positionText;
    /**
     * createdAt of a pinned first preset item, passed to the loader as itemId by createPresenter;
     * 0 otherwise.
     */
    public long pendingItemId;
    /**
     * Feeds known to the dislike flow; removeCurrentItem fills it lazily from awakeParams.items
     * and appends newly seen next feeds.
     */
    public List<FeedItem> currentItems;
    public String scenePrefix;
    /**
     * The report fragment currently shown; while non-null, back presses are refused and onShow
     * does not resume playback.
     */
    public ReportFragment pendingReportItem;
    public boolean luckAttached = false;
    /**
     * Compared against 0, 2, 3, 4, 10, 12, 13 and 100 below; only mode 0 gets exposure reporting
     * and backRefresh, and mode 2 never triggers loader reloads from network, refresh or onShow.
     */
    public int pageMode = 0;
    /**
     * Set while the report fragment is open; a holder that becomes current while it is set is
     * paused right after being selected.
     */
    public boolean commentOpen = false;
    public boolean firstPage = true;
    /**
     * Set when the shuffled preload list replaced the adapter contents; the next non-empty update
     * then trims the unseen tail and appends rather than replacing.
     */
    public boolean hasRefreshed = false;
    /**
     * Set by the first non-empty update after hasRefreshed, so the trim happens only once; while
     * set, onPageSelected does not load early and network changes do not reload.
     */
    public boolean hasNoMoreData = false;
    /**
     * Set by resetOnNetworkChange, cleared by any non-empty update and by a network change to type
     * 1, 5 or 6; allows loading before the last two pages.
     */
    public boolean hasNext = false;
    /**
     * While true, delayed message 100 leaves the adapter untouched.
     */
    public boolean suspended = false;
    public boolean firstReport = true;
    public boolean stateFlag = false;
    /**
     * privacySetting captured at construction; onShow reloads the feed and takes a new snapshot
     * when the setting has changed since.
     */
    public int lastAdMode = SettingsManager.getInstance().settings.privacySetting;
    public boolean guideChecked = false;
    public GuideOverlay adLoadCallback;
    public boolean reportPending = false;
    public boolean reportSucceeded = false;
    /**
     * Shuffled copy of VodPreloadManager's list, filled once in initData when its conditions hold;
     * used by resetOnNetworkChange and delayed message 100 to fill the adapter.
     */
    public final List<FeedItem> feedItems = new ArrayList<>();
    /**
     * Delivers to onMessage on the main thread; detach and setAwakeData remove all of its pending
     * messages.
     */
    public WeakHandler mainHandler = new WeakHandler(Looper.getMainLooper(), this);
    public AdClickData statParams = new AdClickData();
    /**
     * Registered in initData and removed in detach; on a PlaceholderStubC event it un-hides a
     * hidden loader by asking it to reload and clearing isHidden, otherwise it only logs.
     */
    public AdPlayerCallback luckListener = new AdPlayerCallback() {
        @Override
        public void onProgress(BusEvent event) {
            if (event instanceof PlaceholderStubC) {
                Binder2 presenter = DrawFragment.this.binder;
                if (presenter != null) {
                    DrawFeedLoader loader = (DrawFeedLoader) presenter;
                    if (loader.isHidden) {
                        loader.onVisibilityChanged(false);
                        loader.isHidden = false;
                        LogUtils.logDebug(cUJLUO.ooOOOoOo(new byte[]{}, 173), cUJLUO.ooOOOoOo(new byte[]{}, 29), null);
                    } else {
                        LogUtils.logDebug(cUJLUO.ooOOOoOo(new byte[]{}, 172), cUJLUO.ooOOOoOo(new byte[]{}, 98), null);
                    }
                }
            }
        }
    };

    /**
     * Label for where the current list came from; message 100 and resetOnNetworkChange overwrite
     * it when they swap in the preload list.
     */
    public String refreshSource = cUJLUO.ooOOOoOo(new byte[]{}, 211);
    public boolean toggleFlag = false;
    /**
     * Wall-clock millis of the last onVisible call, -1 before the first one.
     */
    public long visibleTime = -1L;
    /**
     * Keeps setCurrentPosition from scheduling message 100 more than once per instance.
     */
    public boolean insertScheduled = false;

    /**
     * Shows the progress bar while the adapter is empty and hides it as soon as one item exists;
     * skipped once the activity is gone or finishing.
     */
    public DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (pagerAdapter == null || getHostActivity() == null || getHostActivity().isFinishing()) {
                return;
            }

            if (pagerAdapter.getCount() > 0) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    };

    public final NetworkListener networkListener = new NetworkListener() {
        @Override
        public void onNetworkChanged(int oldType, int newType) {
            // Disconnected: the error view is hidden when there was a previous connection type and
            // shown only when there never was one and the list is empty; a network-error toast
            // follows after 2 s unless a reconnect cancels message 101 first.
            if (!NetworkUtils.isNetworkConnected(getHostContext())) {
                if (oldType != 0) {
                    errorView.ooOoOOO(false);
                } else if (pagerAdapter != null && pagerAdapter.getCount() <= 0) {
                    errorView.ooOoOOO(true);
                }
                mainHandler.sendEmptyMessageDelayed(101, 2000L);
                return;
            }
            mainHandler.removeMessages(101);
            if (hasNext) {
                // hasNext survives only a switch to a type other than 1, 5 or 6; the loader
                // reloads only when the type actually changed, more data is allowed and the mode
                // is not 2.
                hasNext = !(newType == 1 || newType == 5 || newType == 6);
                if (!hasNoMoreData && pageMode != 2 && oldType != newType) {
                    ((DrawFeedLoader) binder).loadData(true);
                }
            }
            errorView.ooOoOOO(false);
            // Every connected type other than 1 shows this tip, including the initial call from
            // bindPresenter, where oldType equals newType.
            if (newType != 1) {
                showToast(DrawFragment.this, getHostResources().getString(R.string.ttdp_str_no_wifi_tip));
            }

            // An empty list after a real type change gets a fresh load, again except in mode 2.
            if (oldType != newType && pagerAdapter != null && pagerAdapter.getCount() <= 0 && NetworkUtils.isNetworkConnected(getHostContext())) {
                if (pageMode != 2) {
                    ((DrawFeedLoader) binder).onVisibilityChanged(false);
                }
            }
        }
    };

    /**
     * Registered in bindPresenter and removed in detach; each CategoryChangeEvent re-derives the
     * category and pushes it into every ad key and consumer.
     */
    public final AdPlayerCallback categoryListener = new AdPlayerCallback() {
        @Override
        public void onProgress(BusEvent event) {
            if (event instanceof CategoryChangeEvent) {
                applyAwakeData();
            }
        }
    };

    /**
     * Type 0 returns the caller's offset unchanged; any other type starts from the configured
     * bottomOffset, or 20 when that is not positive, and adds 16 on long screens whose navigation
     * bar is judged hidden, so 20 becomes 36 there.
     */
    public static int getBottomOffset(int type, int offset) {
        if (type != 0) {
            if (SettingsManager.getInstance().data.bottomOffset <= 0) {
                offset = 20;
            } else {
                offset = SettingsManager.getInstance().data.bottomOffset;
            }
            WindowManager windowManager = (WindowManager) AppContextHolder.appContext.getSystemService(cUJLUO.ooOOOoOo(new byte[]{}, 165));
            boolean navVisible = true;
            boolean longScreen;
            if (windowManager != null) {
                Display defaultDisplay = windowManager.getDefaultDisplay();
                Point point = new Point();
                defaultDisplay.getRealSize(point);
                int x = point.x;
                int y = point.y;
                float shortSide;
                float longSide;
                // Sorting the sides first makes the ratio independent of orientation: 1080x2340
                // and 2340x1080 both give about 2.17.
                if (x < y) {
                    shortSide = x;
                    longSide = y;
                } else {
                    longSide = x;
                    shortSide = y;
                }
                // A 1080x1920 screen gives about 1.78, below 1.97, so it is not long and no extra
                // offset is added whatever the navigation bar state.
                longScreen = longSide / shortSide >= 1.97F;
            } else {
                longScreen = false;
            }
            if (longScreen) {
                Resources resources = AppContextHolder.appContext.getResources();
                int identifier = resources.getIdentifier(StringDecoder.decode(new byte[]{}, 145),
                        cUJLUO.ooOOOoOo(new byte[]{}, 116),
                        cUJLUO.ooOOOoOo(new byte[]{}, 6));
                boolean navShown;
                // getIdentifier returns 0 when no such resource exists, in which case the bar is
                // treated as not shown.
                if (identifier > 0) {
                    navShown = resources.getBoolean(identifier);
                } else {
                    navShown = false;
                }
                // A static String-to-String method looked up by reflection can override the
                // resource value: the first matched string forces hidden, the second forces shown,
                // and any other result falls back to the resource; a failure keeps the resource
                // value.
                try {
                    Class c = Class.forName(StringDecoder.decode(new byte[]{}, 179));
                    String value = (String) c.getMethod(cUJLUO.ooOOOoOo(new byte[]{}, 105), String.class)
                            .invoke(c, cUJLUO.ooOOOoOo(new byte[]{}, 149));
                    if (StringDecoder.decode(new byte[]{}, 172).equals(value)) {
                        navVisible = false;
                    } else if (!StringDecoder.decode(new byte[]{}, 65).equals(value)) {
                        navVisible = navShown;
                    }
                    navShown = navVisible;
                } catch (Exception ignored) {
                }
                // Only a hidden bar adds the 16, so a long screen with a visible bar keeps the
                // base offset.
                if (!navShown) {
                    offset += 16;
                }
            }
        }
        return offset;
    }

    // The swipe guide is shown over a feed that is on screen and has a next video to swipe to.
    public boolean isGuideEligible() {
        return getHostActivity() != null && !getHostActivity().isFinishing()
                && pagerAdapter != null && pagerAdapter.getCount() > 1;
    }

    /**
     * Shows the draw toast layout centred (17 is Gravity.CENTER) with no offsets, using the host
     * activity as context.
     */
    public static void showToast(DrawFragment fragment, String text) {
        ToastUtils.showToastInternal(fragment.getHostActivity(),
                View.inflate(fragment.getHostActivity(), R.layout.ttdp_view_toast_draw, null), 17, 0, 0, text, false, DPToastType.NONE);
    }

    /**
     * Page views carry their holders in tags; only the holder whose position matches the pager's
     * current item opens the dislike UI, and only while an activity exists.
     */
    public static void showDislikeDialog(DrawFragment fragment) {
        int childCount = fragment.viewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = fragment.viewPager.getChildAt(i);
            if (child.getTag() instanceof BaseDrawHolder) {
                BaseDrawHolder holder = (BaseDrawHolder) child.getTag();
                if (fragment.viewPager.getCurrentItem() == holder.position && fragment.getHostActivity() != null) {
                    holder.showDislike(fragment.getHostActivity(), new LiveLoadCallback(fragment));
                }
            }
        }
    }

    /**
     * Removes the current page and, when the current feed is one the dislike flow already tracks,
     * posts a DislikeEvent with the next non-live feed that is not yet tracked.
     */
    public static void removeCurrentItem(DrawFragment fragment) {
        int currentItem = fragment.viewPager.getCurrentItem();
        List<FeedItem> knownFeeds = fragment.currentItems;
        // Falls back to the preset items from launch parameters; both may be null, which skips the
        // event.
        if (knownFeeds == null) {
            LiveRequestInfo params = fragment.awakeParams;
            fragment.currentItems = params == null ? null : params.items;
        }
        Object current = fragment.pagerAdapter.getItem(currentItem);
        if (current instanceof FeedItem) {
            List<FeedItem> feeds = fragment.currentItems;
            if (feeds != null && !feeds.isEmpty()) {
                boolean contained = false;
                for (FeedItem feed : fragment.currentItems) {
                    // Feeds are matched by createdAt, not by reference, so an equal copy counts as
                    // contained.
                    if (feed != null && feed.createdAt == ((FeedItem) current).createdAt) {
                        contained = true;
                        break;
                    }
                }
                if (contained) {
                    DislikeEvent event = new DislikeEvent();
                    event.feed = (FeedItem) current;
                    List<Object> items = fragment.pagerAdapter.items;
                    FeedItem nextFeed = null;
                    // Scans forward from the page after the current one and stops at the first
                    // non-live FeedItem; live items and non-feed entries such as ads are skipped.
                    for (int i = currentItem + 1; i < items.size(); i++) {
                        Object item = items.get(i);
                        if (item instanceof FeedItem && !((FeedItem) item).isLive()) {
                            nextFeed = (FeedItem) item;
                            break;
                        }
                    }
                    FeedItem addedFeed = null;
                    if (nextFeed != null) {
                        boolean known = false;
                        for (FeedItem feed : fragment.currentItems) {
                            if (feed != null && feed.createdAt == nextFeed.createdAt) {
                                known = true;
                                break;
                            }
                        }
                        // A next feed already tracked is not added again, and the event then
                        // carries null as nextFeed.
                        if (!known) {
                            addedFeed = nextFeed;
                        }
                    }
                    if (addedFeed != null) {
                        fragment.currentItems.add(addedFeed);
                    }
                    event.nextFeed = addedFeed;
                    AdPlayerRegistry.getInstance().register(event);
                }
            }
        }
        // With a single page it is simply removed; otherwise the pager first moves to a neighbour
        // so it never sits on the removed page: with 5 pages at index 4 it moves to 3, at index 2
        // it moves to 3, then index 2 is removed.
        if (fragment.pagerAdapter.getCount() == 1) {
            fragment.pagerAdapter.removeItem(currentItem);
        } else {
            if (currentItem == fragment.pagerAdapter.getCount() - 1) {
                fragment.viewPager.setCurrentItem(currentItem - 1);
            } else {
                fragment.viewPager.setCurrentItem(currentItem + 1);
            }
            fragment.pagerAdapter.removeItem(currentItem);
        }
    }

    @Override
    public void resume() {
        super.resume();
        // Shows the deferred report result toast once, then clears the flag so later resumes stay
        // silent.
        if (reportPending) {
            if (reportSucceeded) {
                ToastUtils.showToast(getHostActivity(), getHostResources().getString(R.string.ttdp_report_success_tip), DPToastType.NONE);
            } else {
                ToastUtils.showToast(getHostActivity(), getHostResources().getString(R.string.ttdp_report_fail_tip), DPToastType.NONE);
            }
            reportPending = false;
        }
    }

    @Override
    public void onViewReady(View view) {
        // Without an activity the size comes from ScreenUtils2; with one, getRealMetrics includes
        // the system bars, so the values can differ.
        if (getHostActivity() == null) {
            ScreenUtils2.init(AppContextHolder.appContext);
            screenWidth = ScreenUtils2.screenWidth;
            ScreenUtils2.init(AppContextHolder.appContext);
            screenHeight = ScreenUtils2.screenHeight;
        } else {
            Display display = getHostActivity().getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getRealMetrics(displayMetrics);
            int widthPixels = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;
            screenWidth = widthPixels;
        }

        View root = this.rootView;
        if (root instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) root;
            TextView positionView;
            if (container != null) {
                boolean debugMode = false;
                // The position overlay exists only when a boolean field read by reflection is
                // true; any failure leaves it off, positionText stays null and updateCountText
                // does nothing.
                try {
                    Reflector reflector = Reflector.forName(cUJLUO.ooOOOoOo(new byte[]{}, 197));
                    reflector.findField(StringDecoder.decode(new byte[]{}, 33));
                    debugMode = (Boolean) reflector.getValue();
                } catch (Throwable ignored) {
                }
                if (debugMode) {
                    positionView = new TextView(container.getContext());
                    positionView.setTextSize(20);
                    positionView.setGravity(Gravity.CENTER);
                    positionView.setTextColor(Color.YELLOW);
                    FrameLayout.LayoutParams positionParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    positionParams.gravity = Gravity.CENTER_HORIZONTAL;
                    positionParams.topMargin = ScreenUtils2.dpToPx(50.0F);
                    container.addView(positionView, positionParams);
                } else {
                    positionView = null;
                }
            } else {
                positionView = null;
            }
            this.positionText = positionView;
        }

        // Any page mode other than 0 uses the play-activity scene for the luck view.
        int sceneInt = DPLuck.SCENE_DRAW;
        if (pageMode != 0) {
            sceneInt = DPLuck.SCENE_PLAY_ACTIVITY;
        }
        addToContainer(LuckViewProvider.createLuckView(getHostContext(), sceneInt));

        // The luck widget needs a mode other than 100, the feature gate and luckMode 1 in remote
        // settings.
        boolean shouldEnableLuck = pageMode != 100 && LuckFeatureGate.shouldEnableLuck()
                && SettingsManager.getInstance().data.luckMode == 1;
        if (shouldEnableLuck) {
            Context context = getHostContext();
            EventCallback provider;
            // The provider is created by a reflected factory that takes the host context; any
            // failure or a disabled gate leaves luckProvider null.
            if (LuckFeatureGate.luckEnabled) {
                try {
                    Reflector reflector = Reflector.forName(cUJLUO.ooOOOoOo(new byte[]{}, 233));
                    reflector.findMethod(StringDecoder.decode(new byte[]{}, 50), Context.class);
                    Object[] args = {context};
                    provider = (EventCallback) reflector.invokeMethod(reflector.target, args);
                } catch (Throwable e) {
                    provider = null;
                }
            } else {
                provider = null;
            }
            luckProvider = provider;
            // The provider's view is added only when it has one, and luckAttached records that it
            // was.
            if (provider != null) {
                if (provider.getView() != null) {
                    luckAttached = true;
                    addToContainer(luckProvider.getView());
                }
                luckProvider.init(new EventCallback.Callback() {
                });
            }
        }

        // Created even when luckProvider is null, so page selection can always reset its completed
        // flag.
        contextHolder = new AdCallbackHolder(luckProvider);

        // Pull-to-refresh is disabled and only load-more is enabled; load-more asks the loader for
        // a non-refresh page.
        refreshLayout = (DPRefreshLayout2) findView(R.id.ttdp_draw_refresh);
        refreshLayout.setCustom(true);
        refreshLayout.setIsCanSecondFloor(false);
        refreshLayout.setRefreshEnable(false);
        refreshLayout.setLoadEnable(true);
        refreshLayout.setOnLoadListener(new DPRefreshLayout.oo0Oo0oO_2() {
            @Override
            public void a() {
                ((DrawFeedLoader) binder).loadData(false);
            }
        });
        refreshLayout.setSlideListener(new DPRefreshLayout2.ooOOOoOo() {
        });
        progressBar = (ProgressBar) findView(R.id.ttdp_draw_progress);

        closeButton = (ImageView) findView(R.id.ttdp_draw_close);
        // Any closeStyle other than 1 swaps in the close drawable; style 1 keeps the layout's
        // icon.
        if (SettingsManager.getInstance().data.closeStyle != 1) {
            closeButton.setImageDrawable(getHostResources().getDrawable(R.drawable.ttdp_close));
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A host-supplied close listener replaces the default finish; in both cases
                // onDPClose is then reported to the host listener, and exceptions from host code
                // are logged rather than thrown.
                if (drawParams != null && drawParams.mCloseListener != null) {
                    try {
                        drawParams.mCloseListener.onClick(v);
                    } catch (Throwable tth) {
                        LogUtils.logError(StringDecoder.decode(new byte[]{}, 247), cUJLUO.ooOOOoOo(new byte[]{}, 217), tth);
                    }
                } else if (getHostActivity() != null) {
                    getHostActivity().finish();
                }
                if (drawParams != null) {
                    IDPDrawListener listener = drawParams.mListener;
                    if (listener != null) {
                        try {
                            listener.onDPClose();
                            byte[] bs = new byte[14];
                            bs[0] = -60;
                            bs[1] = -108;
                            bs[2] = -46;
                            bs[3] = -83;
                            bs[4] = -60;
                            bs[5] = -115;
                            bs[6] = -39;
                            bs[7] = 0;
                            bs[8] = 65;
                            bs[9] = 74;
                            bs[10] = 21;
                            bs[11] = -23;
                            bs[12] = -49;
                            bs[13] = -15;
                            LogUtils.logDebug(cUJLUO.ooOOOoOo(bs, 76), StringDecoder.decode(new byte[]{}, 191), null);
                        } catch (Throwable tth) {
                            LogUtils.logError(StringDecoder.decode(new byte[]{}, 202), cUJLUO.ooOOOoOo(new byte[]{}, 85), tth);
                        }
                    }
                }
            }
        });

        // The host can hide the close button through mIsHideClose.
        if (drawParams != null && drawParams.mIsHideClose) {
            closeButton.setVisibility(View.GONE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }
        errorView = (DPErrorView) findView(R.id.ttdp_draw_error_view);
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads only when connected; otherwise it just tells the user there is no
                // network.
                if (NetworkUtils.isNetworkConnected(AppContextHolder.appContext)) {
                    errorView.ooOoOOO(false);
                    ((DrawFeedLoader) binder).onVisibilityChanged(false);
                } else {
                    ToastUtils.showToast(getHostActivity(), getHostResources().getString(R.string.ttdp_str_no_network_tip), DPToastType.NONE);
                }
            }
        });

        // The adapter receives the same key objects as this fragment, and applyAwakeData later
        // reassigns them, so both stay in sync after a category change.
        pagerAdapter = new FeedAdapter(getHostContext(), (awakeParams != null ? awakeParams.extras : null));
        pagerAdapter.pageMode = pageMode;
        pagerAdapter.sceneType = sceneType;
        pagerAdapter.scenePrefix = scenePrefix;
        pagerAdapter.categoryId = categoryId;
        pagerAdapter.adKey = adInfo;
        pagerAdapter.popupAdKey = popupAdKey;
        pagerAdapter.streamAdKey = streamAdParams;
        pagerAdapter.drawParams = drawParams;
        pagerAdapter.listener = new PageHandler(this);
        pagerAdapter.statParams = statParams;

        // Must be registered before items arrive so the progress bar follows the first data set;
        // detach unregisters it.
        pagerAdapter.registerDataSetObserver(dataObserver);

        viewPager = (VerticalViewPager) findView(R.id.ttdp_draw_pager);
        viewPager.setAdapter(pagerAdapter);
        // One offscreen page on each side keeps the scans in setCurrentPosition and
        // showDislikeDialog to a few attached children.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setMinFlingDistance(SettingsManager.getInstance().data.minFlingDistance);
        viewPager.setMinFlingVelocity(SettingsManager.getInstance().data.minFlingVelocity);
        viewPager.setMinScrollDistance((float) SettingsManager.getInstance().data.minScrollDistance);
        ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
            public boolean isFirst = true;
            public int lastPosition = -1;

            @Override
            public void onPageScrollStateChanged(int state) {
                // The preloader engine gets message 12 when scrolling settles and 11 while a drag
                // or settle is under way.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    Context context = getHostContext();
                    VideoPreloader preloader = VideoPreloader.getInstance(context == null ? AppContextHolder.appContext : context);
                    String key = cUJLUO.ooOOOoOo(new byte[]{}, 44);
                    Handler handler = preloader.engine.handler;
                    handler.sendMessage(handler.obtainMessage(12, key));
                } else {
                    Context context = getHostContext();
                    VideoPreloader preloader = VideoPreloader.getInstance(context == null ? AppContextHolder.appContext : context);
                    String key = StringDecoder.decode(new byte[]{}, 50);
                    Handler handler = preloader.engine.handler;
                    handler.sendMessage(handler.obtainMessage(11, key));
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // ViewPager does not call onPageSelected for the initial page, so the first scroll
                // callback at rest stands in for it once.
                if (isFirst && positionOffset == 0.0f && positionOffsetPixels == 0) {
                    onPageSelected(position);
                    isFirst = false;
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (loadingHelper != null && pageMode == 0) {
                    loadingHelper.reportExposure(scenePrefix);
                }
                setCurrentPosition(position);
                if (contextHolder != null) {
                    contextHolder.completed = false;
                }
                // The last two pages always ask for more: with 10 pages, positions 8 and 9 load;
                // earlier pages load only after the first selection and while hasNext is set and
                // hasNoMoreData is not.
                if (position < pagerAdapter.getCount() - 2) {
                    if (!isFirst && hasNext && !hasNoMoreData) {
                        ((DrawFeedLoader) binder).loadData(true);
                    }
                } else {
                    ((DrawFeedLoader) binder).loadData(true);
                }

                // The video one step ahead in the swipe direction is preloaded: moving from 3 to 4
                // preloads 5, moving from 4 to 3 preloads 2; reselecting the same position
                // preloads nothing.
                int preloadIndex = -1;
                if (position > lastPosition) {
                    preloadIndex = position + 1;
                } else if (position < lastPosition) {
                    preloadIndex = position - 1;
                }

                if (preloadIndex > -1 && preloadIndex < pagerAdapter.getCount()) {
                    Object item = pagerAdapter.getItem(preloadIndex);
                    if (item instanceof FeedItem && !((FeedItem) item).isLive()) {
                        // 819200 bytes is 800 KiB of the next video; live items are never
                        // preloaded.
                        DPVodManager.preload((FeedItem) item, 819200L);
                    }
                }
                lastPosition = position;

                // Both page-change callbacks go to the host, the second with the feed's createdAt
                // and source when the page is a feed; host exceptions are logged.
                if (drawParams != null && drawParams.mListener != null) {
                    try {
                        drawParams.mListener.onDPPageChange(position);
                        HashMap<String, Object> pMap = new HashMap<>();
                        Object item = pagerAdapter.getItem(position);
                        if (item instanceof FeedItem) {
                            pMap.put(cUJLUO.ooOOOoOo(new byte[]{}, 152), ((FeedItem) item).createdAt);
                            pMap.put(cUJLUO.ooOOOoOo(new byte[]{}, 28), ((FeedItem) item).source);
                        }
                        drawParams.mListener.onDPPageChange(position, pMap);
                        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 201), StringDecoder.decode(new byte[]{}, 29) + position + cUJLUO.ooOOOoOo(new byte[]{}, 202) + pMap.toString(), null);
                    } catch (Throwable tth) {
                        LogUtils.logError(cUJLUO.ooOOOoOo(new byte[]{}, 29), cUJLUO.ooOOOoOo(new byte[]{}, 93), tth);
                    }
                }
                updateCountText();
            }
        };
        // The listener is added straight to the pager's listener list.
        viewPager.oOO0O0O.add(pageListener);
    }

    @Override
    public void onMessage(Message message) {
        int what = message.what;
        if (what == 100) {
            if (!suspended && !feedItems.isEmpty()) {
                hasRefreshed = true;
                if (pagerAdapter != null) {
                    refreshSource = StringDecoder.decode(new byte[]{}, 14);
                    pagerAdapter.setData((List) feedItems, null);
                    // The pager stays at index 0 after setData, so the page is selected by hand to
                    // start its holder.
                    if (viewPager.getCurrentItem() == 0) {
                        setCurrentPosition(viewPager.getCurrentItem());
                    }
                }
            }
        } else if (what == 101) {
            ToastUtils.showToast(getHostActivity(), getHostResources().getString(R.string.ttdp_str_network_error), DPToastType.NETWORK_ERROR);
        }
    }

    @Override
    public Object getItem(int position) {
        // Null when the view has not been set up yet.
        return pagerAdapter != null ? pagerAdapter.getItem(position) : null;
    }

    @Override
    public void backRefresh() {
        // Only mode 0 supports back refresh, and only with a live activity and a bound loader.
        if (pageMode != 0) {
            return;
        }

        if (getHostActivity() == null || getHostActivity().isFinishing() || binder == null) {
            return;
        }

        ToastUtils.showToast(getHostActivity(), getHostResources().getString(R.string.ttdp_back_tip), DPToastType.NONE);
        ((DrawFeedLoader) binder).onVisibilityChanged(true);
    }

    @Override
    public boolean canBackPress() {
        if (commentFragment != null) {
            if (commentFragment.webView != null) {
                commentFragment.webView.goBack();
            } else {
                if (commentFragment.closeButton != null) {
                    commentFragment.closeButton.performClick();
                }
                return false;
            }
        }
        return commentFragment == null && pendingReportItem == null;
    }

    @Override
    public void destroy() {
        // Releases the ad cache listener registered under drawParams' hash code in initData.
        if (drawParams != null) {
            AdCacheManager.getInstance().removeListener(drawParams.hashCode());
        }
    }

    @Override
    @NonNull
    public Fragment getReportFragment() {
        // Builds a new report fragment on each call.
        return createReportFragment().getFragment();
    }

    @Override
    @Nullable
    public android.app.Fragment getReportFragment2() {
        return createReportFragment().getFragment2();
    }

    @Override
    public void onHide() {
        // Pauses the current holder and stops exposure tracking; the network listener is
        // registered again in onShow.
        super.onHide();
        isResumed = false;

        NetworkMonitor.unregister(networkListener);
        if (pagerAdapter != null && pagerAdapter.currentHolder != null) {
            pagerAdapter.currentHolder.pause();
        }

        if (loadingHelper != null) {
            loadingHelper.stopTracking();
        }
    }

    @Override
    public void setLoading(boolean loading) {
        if (refreshLayout != null) {
            refreshLayout.setLoading(loading);
        }
    }

    @Override
    public void setVisible(boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.setLoadEnable(enable);
        }
    }

    @Override
    public Object provideLayout() {
        return R.layout.ttdp_frag_draw;
    }

    /**
     * Writes "position, separator, count" plus the current feed's count and whether it has upper
     * and lower feeds; any failure is swallowed so the overlay cannot break paging.
     */
    public final void updateCountText() {
        try {
            if (positionText != null) {
                String countText = currentPosition + StringDecoder.decode(new byte[]{}, 76) + pagerAdapter.getCount();
                positionText.setText(countText);
                Object current = pagerAdapter.getItem(currentPosition);
                if (current instanceof FeedItem) {
                    FeedItem item = (FeedItem) current;
                    positionText.append(StringDecoder.decode(new byte[]{}, 2));
                    positionText.append(cUJLUO.ooOOOoOo(new byte[]{}, 191) + item.count);
                    FeedItem upper = item.getUpperFeed();
                    FeedItem lower = item.getLowerFeed();
                    positionText.append(StringDecoder.decode(new byte[]{}, 206));
                    positionText.append(cUJLUO.ooOOOoOo(new byte[]{}, 217)
                            + (upper == null ? StringDecoder.decode(new byte[]{}, 165) : StringDecoder.decode(new byte[]{}, 247))
                            + StringDecoder.decode(new byte[]{}, 87)
                            + (lower == null ? StringDecoder.decode(new byte[]{}, 8) : StringDecoder.decode(new byte[]{}, 90)));
                }
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public int getCount() {
        if (pagerAdapter != null) {
            int count = pagerAdapter.getCount();
            return pagerAdapter.extraItems.size() + count;
        }
        return 0;
    }

    @Override
    public void detach() {
        super.detach();
        pendingAwakeData = null;
        mainHandler.removeCallbacksAndMessages(null);
        AdPlayerRegistry bus = AdPlayerRegistry.getInstance();
        try {
            bus.listeners.remove(categoryListener);
        } catch (Throwable ignored) {
        }
        AdPlayerRegistry bus2 = AdPlayerRegistry.getInstance();
        try {
            bus2.listeners.remove(luckListener);
        } catch (Throwable ignored) {
        }
        BasePagerAdapter adapter = pagerAdapter;
        if (adapter != null) {
            ViewGroup pager = viewPager;
            if (pager != null) {
                int childCount = pager.getChildCount();
                // Clearing tags drops the view-to-holder links before the holders are recycled.
                for (int i = 0; i < childCount; i++) {
                    try {
                        View child = pager.getChildAt(i);
                        if (child != null) {
                            child.setTag(null);
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }
            try {
                if (!adapter.holders.isEmpty()) {
                    for (Iterator iterator = adapter.holders.iterator(); iterator.hasNext(); ) {
                        BasePagerAdapter.Holder holder = (BasePagerAdapter.Holder) iterator.next();
                        if (holder != null) {
                            holder.recycle();
                        }
                    }
                }
            } catch (Throwable ignored) {
            }
        }

        Dialog shareDialog = this.dialog;
        if (shareDialog != null) {
            if (shareDialog.isShowing()) {
                this.dialog.dismiss();
            }
            // The share listener is cleared before the reference is dropped.
            this.dialog.shareListener = null;
            this.dialog = null;
        }

        NetworkMonitor.unregister(networkListener);
        PagerAdapter observedAdapter = pagerAdapter;
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(dataObserver);
        }

        if (loadingHelper != null) {
            loadingHelper.stopTracking();
        }
    }

    /**
     * Derives the category from scenePrefix, with a fallback when it is empty, and writes it into
     * every ad key, the loader, the adapter, the tracker and the stats; keys that are still null
     * are skipped.
     */
    public final void applyAwakeData() {
        String category = CategoryUtils.categoryOf(scenePrefix);
        if (TextUtils.isEmpty(category)) {
            category = StringDecoder.decode(new byte[]{}, 67);
        }

        categoryId = category;
        EventInfo drawKey = adInfo;
        if (drawKey != null) {
            drawKey.tag = category;
        }

        EventInfo popupKey = popupAdKey;
        if (popupKey != null) {
            popupKey.tag = category;
        }

        EventInfo streamKey = streamAdParams;
        if (streamKey != null) {
            streamKey.tag = category;
        }

        Binder2 presenter = binder;
        if (presenter != null) {
            DrawFeedLoader loader = (DrawFeedLoader) presenter;
            loader.categoryId = category;
            loader.adModel = drawKey;
            if (drawKey != null) {
                // The loader's channel key follows the draw ad code id held in the key's action.
                loader.channelKey = drawKey.action;
            }
            loader.topItem = popupKey;
            loader.nativeAdModel = streamKey;
        }

        FeedAdapter adapter = pagerAdapter;
        if (adapter != null) {
            adapter.categoryId = category;
            adapter.adKey = drawKey;
            adapter.popupAdKey = popupKey;
            adapter.streamAdKey = streamKey;
        }

        if (loadingHelper != null) {
            loadingHelper.pageId = categoryId;
        }

        // Clearing sent lets the stats be reported again under the new category.
        if (statParams != null) {
            statParams.sent = false;
            statParams.init(scenePrefix, categoryId, awakeParams != null ? awakeParams.extras : null);
        }
    }

    public final ReportFragment createReportFragment() {
        // The report fragment is created for whichever fragment API the host supports before its
        // fields are set.
        boolean supportFragment = hasSupportFragment();
        ReportFragment frag = new ReportFragment();
        if (supportFragment) {
            frag.getFragment();
        } else {
            frag.getFragment2();
        }

        frag.drawParams = drawParams;
        frag.scene = viewPager.getCurrentItem();
        // unregister fires when the report UI opens: playback pauses and the fragment is
        // remembered; register fires when it closes: playback resumes and the reference is
        // cleared.
        frag.callback = new ReportFragment.ReportCallback() {
            @Override
            public void onReportResult(boolean succeeded) {
                if (succeeded) {
                    ToastUtils.showToast(getHostActivity() == null ? AppContextHolder.appContext : getHostActivity(), getHostResources().getString(R.string.ttdp_report_success_tip), DPToastType.NONE);
                } else {
                    ToastUtils.showToast(getHostActivity() == null ? AppContextHolder.appContext : getHostActivity(), getHostResources().getString(R.string.ttdp_report_fail_tip), DPToastType.NONE);
                }
            }

            @Override
            public void register(BaseWidget binder) {
                commentOpen = false;
                if (pagerAdapter != null && pagerAdapter.currentHolder != null) {
                    pagerAdapter.currentHolder.resume();
                }
                if (pendingReportItem != null) {
                    pendingReportItem = null;
                }
            }

            @Override
            public void unregister(BaseWidget binder) {
                commentOpen = true;
                if (pagerAdapter != null && pagerAdapter.currentHolder != null) {
                    pagerAdapter.currentHolder.pause();
                }
                pendingReportItem = (ReportFragment) binder;
            }
        };

        if (pagerAdapter != null) {
            // Report data is attached only when the current page is a feed, so reporting an ad
            // page sends none.
            Object current = pagerAdapter.getItem(currentPosition);
            if (current instanceof FeedItem) {
                frag.sourceId = categoryId;
                frag.reportData = (FeedItem) current;
            }
        }
        return frag;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        if (TextUtils.isEmpty(scenePrefix)) {
            scenePrefix = drawParams == null ? "" : drawParams.mScene;
        }

        AdPlayerRegistry.getInstance().addListener(luckListener);

        applyAwakeData();

        // Ad code ids come from drawParams first, then awakeParams, else empty strings.
        String adCodeId = drawParams == null ? (awakeParams == null ? "" : awakeParams.adCodeId) : drawParams.mAdCodeId;
        String nativeAdCodeId = drawParams == null ? (awakeParams == null ? "" : awakeParams.nativeAdCodeId) : drawParams.mNativeAdCodeId;

        // Mode 100 and content type 2 both switch to the live ad code ids.
        if (pageMode == 100 && drawParams != null) {
            adCodeId = drawParams.mLiveAdCodeId;
            nativeAdCodeId = drawParams.mLiveNativeAdCodeId;
        }

        if (drawParams != null && drawParams.mDrawContentType == 2) {
            adCodeId = drawParams.mLiveAdCodeId;
            nativeAdCodeId = drawParams.mLiveNativeAdCodeId;
        }

        // A valid native pair selects ad type 4 with the native id; otherwise type 1 with the draw
        // id.
        boolean useNative = FeatureFlags.isPairValid(adCodeId, nativeAdCodeId);
        int adType = useNative ? 4 : 1;
        String codeId = useNative ? nativeAdCodeId : adCodeId;
        int hashCode = drawParams == null ? 0 : drawParams.hashCode();
        int adOffset = drawParams == null ? 0 : drawParams.mAdOffset;

        EventInfo drawKey = new EventInfo(scenePrefix);
        drawKey.action = codeId;
        drawKey.count = hashCode;
        drawKey.tag = categoryId;
        ScreenUtils2.init(AppContextHolder.appContext);
        // code holds the width in dp: on a 360 dp screen the draw key gets 360, the popup key 288
        // and the stream key 240.
        drawKey.code = ScreenUtils2.pxToDp(ScreenUtils2.screenWidth);
        drawKey.extras = awakeParams == null ? null : awakeParams.extras;
        drawKey.offset = adOffset;
        adInfo = drawKey;

        // The draw ad is preloaded, checked in cache when the flag is off, then loaded; popup and
        // stream ads load as types 6 and 2.
        AdCacheManager.getInstance().preloadAd(adType, adInfo, drawParams == null ? null : drawParams.mAdListener);

        if (!FeatureFlags.isFlagEnabled()) {
            AdCacheManager.getInstance().hasAd(adInfo, 0);
        }

        AdCacheManager.getInstance().loadAd(adType, adInfo, drawParams == null ? null : drawParams.mAdListener);

        EventInfo popupKey = new EventInfo(scenePrefix);
        popupKey.action = ConfigHolder.getInstance().config.popupAdCodeId;
        popupKey.extras = awakeParams == null ? null : awakeParams.extras;
        popupKey.count = hashCode;
        ScreenUtils2.init(getHostContext());
        popupKey.code = ScreenUtils2.pxToDp(ScreenUtils2.screenWidth) * 4 / 5;
        popupKey.tag = categoryId;
        popupAdKey = popupKey;

        AdCacheManager.getInstance().loadAd(6, popupAdKey, drawParams == null ? null : drawParams.mAdListener);

        EventInfo streamKey = new EventInfo(scenePrefix);
        streamKey.action = ConfigHolder.getInstance().config.streamAdCodeId;
        streamKey.extras = awakeParams == null ? null : awakeParams.extras;
        streamKey.count = hashCode;
        ScreenUtils2.init(getHostContext());
        streamKey.code = ScreenUtils2.pxToDp(ScreenUtils2.screenWidth) * 2 / 3;
        streamKey.tag = categoryId;
        streamAdParams = streamKey;

        AdCacheManager.getInstance().loadAd(2, streamAdParams, drawParams == null ? null : drawParams.mAdListener);

        // The tracker is created once and reused across later calls.
        if (loadingHelper == null) {
            loadingHelper = new ExposureTracker(rootView, categoryId, cUJLUO.ooOOOoOo(new byte[]{}, 249),
                    awakeParams == null ? null : awakeParams.extras);
        }

        boolean isFromLive = drawParams != null && drawParams.mDrawContentType == 2;
        // The shuffled preload list is used only with privacySetting 1, the build feature off, and
        // outside modes 2 and 100 and the live content type.
        if (SettingsManager.getInstance().settings.privacySetting == 1 && !BuildFlags.features.isEnabled()
                && pageMode != 2 && pageMode != 100 && !isFromLive) {
            VodPreloadManager preloadManager = VodPreloadManager.getInstance();
            ArrayList<FeedItem> arrayList = new ArrayList<>(preloadManager.preloadList);
            Collections.shuffle(arrayList);
            feedItems.addAll(arrayList);
        }
    }

    /**
     * Makes the page at position the active one and posts a FeedShowEvent for it when it is a
     * feed.
     */
    public final void setCurrentPosition(int position) {
        if (position == 0 && !isResumed && firstPage) {
            return;
        }
        // Reaching page 0 for the first time without a refresh schedules message 100 once, only
        // when the first item is pinned and insertDelay is positive.
        if (!insertScheduled && !hasRefreshed && pagerAdapter.getCount() > 0 && position == 0) {
            insertScheduled = true;
            Object first = pagerAdapter.getItem(0);
            if (first instanceof FeedItem && ((FeedItem) first).pinned) {
                long delay = SettingsManager.getInstance().data.insertDelay;
                if (delay > 0L) {
                    mainHandler.sendEmptyMessageDelayed(100, delay);
                }
            }
        }

        currentPosition = position;
        int childCount = viewPager.getChildCount();
        Object current = pagerAdapter.getItem(position);
        for (int i = 0; i < childCount; i++) {
            View child = viewPager.getChildAt(i);
            if (child.getTag() instanceof BaseDrawHolder) {
                BaseDrawHolder holder = (BaseDrawHolder) child.getTag();
                if (position == holder.position) {
                    if (pagerAdapter != null) {
                        boolean open = commentOpen;
                        // A holder is switched only when the adapter's current position changes,
                        // so repeated calls for one page do not restart playback; the old holder
                        // is deactivated and unselected first.
                        if (position != pagerAdapter.currentPosition) {
                            pagerAdapter.currentPosition = position;
                            if (pagerAdapter.currentHolder != null) {
                                pagerAdapter.currentHolder.setActive(false);
                                pagerAdapter.currentHolder.onUnselected();
                                pagerAdapter.currentHolder = null;
                            }
                            pagerAdapter.currentHolder = holder;
                            holder.onSelected();
                            // A newly selected holder is paused at once if the report UI is open.
                            if (open) {
                                holder.pause();
                            }
                        }
                    }
                    // Only a real feed holder ends the first-page state.
                    if (holder instanceof DrawItemViewHolder) {
                        firstPage = false;
                    }
                    break;
                }
            }
        }

        if (current instanceof FeedItem) {
            FeedShowEvent event = new FeedShowEvent();
            event.feed = (FeedItem) current;
            event.send();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Records when the fragment last became visible.
        visibleTime = System.currentTimeMillis();
    }

    @Override
    public void bindPresenter() {
        super.bindPresenter();

        AdPlayerRegistry.getInstance().addListener(categoryListener);

        boolean hasAwakeData = pendingAwakeData != null;
        int networkType = NetworkUtils.getNetworkType6(getHostContext());
        FeedItem preloadedFeed = null;

        if (!hasAwakeData) {
            resetOnNetworkChange();

            if (awakeParams != null && awakeParams.hasItems()) {
                // For modes 3, 12 and 13 the preset items wait up to 800 ms for a draw ad when the
                // loader has more items and no ad is cached; otherwise they are delivered at once.
                if (pageMode == 3 || pageMode == 12 || pageMode == 13) {
                    DrawFeedLoader loader = (DrawFeedLoader) binder;
                    List<FeedItem> items = awakeParams.items;
                    boolean adDisabled = FeatureFlags.isFlagEnabled();
                    if (loader.contentType != 2 && !adDisabled && loader.hasMoreItems
                            && !AdCacheManager.getInstance().hasAd(loader.adModel, 0)) {
                        loader.pendingResult = new DrawFeedLoader.PendingResult(true, false, items);
                        loader.uiHandler.sendEmptyMessageDelayed(1, 800L);
                    } else {
                        loader.isLoading = false;
                        WidgetHost view = loader.target;
                        if (view != null) {
                            ((LiveDrawDelegate) view).update(0, true, false, loader.convertItems(items));
                        }
                    }
                } else if (pageMode == 2) {
                    // Mode 2 shows the preset items and jumps to the last selected one, searching
                    // from the end: flags false, true, false, true give index 3; none selected
                    // gives index 0.
                    pagerAdapter.addData((List) awakeParams.items);
                    int targetIndex = awakeParams.items.size() - 1;
                    while (true) {
                        if (targetIndex < 0) {
                            targetIndex = 0;
                            break;
                        }
                        if (awakeParams.items.get(targetIndex).selected) {
                            break;
                        }
                        targetIndex--;
                    }
                    viewPager.oOOoOo(targetIndex, false);
                } else {
                    pagerAdapter.addData(((DrawFeedLoader) binder).convertItems(awakeParams.items));
                }
            } else if (pageMode != 2) {
                boolean isFromLive = drawParams != null && drawParams.mDrawContentType == 2;
                if (!isFromLive && !hasRefreshed && pageMode != 100) {
                    // A preloaded feed is consumed only once and only before its expiry time;
                    // taking it clears the stored config and cache.
                    PreloadManager preloadManager = PreloadManager.getInstance();
                    if (preloadManager.preloadConfig != null && preloadManager.expireTime > 0L
                            && System.currentTimeMillis() < preloadManager.expireTime) {
                        preloadedFeed = preloadManager.preloadConfig;
                        preloadManager.preloadConfig = null;
                        preloadManager.expireTime = 0L;
                        preloadManager.cacheStore.clearAll();
                    }
                }
                cachedFeed = preloadedFeed;
                if (preloadedFeed != null) {
                    ArrayList<FeedItem> toSend = new ArrayList<>();
                    toSend.add(cachedFeed);
                    DrawFeedLoader loader = (DrawFeedLoader) binder;
                    if (loader.target != null && !toSend.isEmpty()) {
                        // The preloaded feed's createdAt and weight are kept as JSON on the loader
                        // before it is delivered as a cached refresh.
                        loader.pendingItems = new JSONArray();
                        for (FeedItem feed : toSend) {
                            JSONObject json = new JSONObject();
                            JsonHelper.putLong(json, StringDecoder.decode(new byte[]{}, 169), feed.createdAt);
                            String weightKey = cUJLUO.ooOOOoOo(new byte[]{}, 159);
                            double weight = feed.weight;
                            try {
                                if (!TextUtils.isEmpty(weightKey)) {
                                    json.put(weightKey, weight);
                                }
                            } catch (Throwable throwable) {
                                LogUtils.logDebug(cUJLUO.ooOOOoOo(new byte[]{}, 213), cUJLUO.ooOOOoOo(new byte[]{}, 214), throwable);
                            }
                            loader.pendingItems.put(json);
                        }
                        ((LiveDrawDelegate) loader.target).update(0, true, true, loader.convertItems(toSend));
                    }
                } else {
                    ((DrawFeedLoader) binder).onVisibilityChanged(false);
                }
            }
        } else {
            setAwakeData(pendingAwakeData);
            pendingAwakeData = null;
        }

        // Running the listener with equal types applies the current network state once without
        // triggering a type-change reload.
        networkListener.onNetworkChanged(networkType, networkType);
    }

    /**
     * On a network type other than 1, 5 or 6 with a non-empty preload list, replaces the adapter
     * contents with that list, drops preset items and returns true; otherwise changes nothing and
     * returns false.
     */
    public final boolean resetOnNetworkChange() {
        int networkType = NetworkUtils.getNetworkType6(getHostContext());
        boolean reset = false;
        if (!(networkType == 1 || networkType == 5 || networkType == 6) && !feedItems.isEmpty()) {
            if (pagerAdapter != null) {
                pagerAdapter.items.clear();
                pagerAdapter.notifyDataSetChanged();
                pagerAdapter.addData((List) feedItems);
            }
            if (awakeParams != null && awakeParams.items != null) {
                awakeParams.items = null;
            }

            hasRefreshed = true;
            hasNext = true;
            refreshSource = StringDecoder.decode(new byte[]{}, 239);
            reset = true;
        }
        return reset;
    }

    @Override
    public void onShow() {
        super.onShow();
        isResumed = true;

        NetworkMonitor.register(networkListener);
        if (firstPage) {
            firstPage = false;
            if (viewPager != null && viewPager.getCurrentItem() == 0) {
                setCurrentPosition(0);
            }
        } else if (pagerAdapter != null && pendingReportItem == null && !commentOpen) {
            if (pagerAdapter.currentHolder != null) {
                pagerAdapter.currentHolder.resume();
            }
        }

        if (loadingHelper != null && pageMode == 0) {
            loadingHelper.startTracking(scenePrefix);
        }

        // An empty list while connected triggers a load, unless preset items will fill it or the
        // mode is 2.
        if (NetworkUtils.isNetworkConnected(getHostContext()) && pagerAdapter != null && pagerAdapter.getCount() <= 0 && pageMode != 2 && binder != null) {
            if (awakeParams == null || !awakeParams.hasItems()) {
                ((DrawFeedLoader) binder).onVisibilityChanged(false);
            }
        }

        // A changed privacy setting forces a reload outside mode 2.
        if (pageMode != 2 && lastAdMode != SettingsManager.getInstance().settings.privacySetting) {
            if (binder != null) {
                ((DrawFeedLoader) binder).onVisibilityChanged(false);
            }
            lastAdMode = SettingsManager.getInstance().settings.privacySetting;
        }

        // The first show report carries the first preset feed and the page mode; later reports
        // send null and -1.
        FeedItem firstFeed = awakeParams != null && awakeParams.hasItems() ? awakeParams.items.get(0) : null;
        String category = categoryId;
        if (category != null && drawParams != null) {
            if (firstReport) {
                DrawStats.reportShow(category, firstFeed, pageMode, scenePrefix, sceneType, awakeParams != null ? awakeParams.extras : null);
                firstReport = false;
            } else {
                DrawStats.reportShow(category, null, -1, scenePrefix, sceneType, awakeParams != null ? awakeParams.extras : null);
            }
        }
    }

    @Override
    public void update(int code, boolean refresh, boolean fromCache, List list) {
        if ((code == -4 || code == -1) && !fromCache) {
            ToastUtils.showToast(getHostActivity(), getHostResources().getString(R.string.ttdp_str_network_error_retry), DPToastType.NONE);
        }
        if (refresh) {
            if (drawParams != null && drawParams.mListener != null) {
                try {
                    drawParams.mListener.onDPRefreshFinish();
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 99), StringDecoder.decode(new byte[]{}, 241), null);
                } catch (Throwable tth) {
                    LogUtils.logError(cUJLUO.ooOOOoOo(new byte[]{}, 246), StringDecoder.decode(new byte[]{}, 82), tth);
                }
            }
        }
        refreshLayout.setRefreshing(false);
        // First non-empty result after the preload list was shown: pages after the current one are
        // dropped and a skip event records how many.
        if (hasRefreshed && list != null && !list.isEmpty() && !hasNoMoreData) {
            hasNoMoreData = true;
            BasePagerAdapter adapter = pagerAdapter;
            int keepCount = currentPosition + 1;
            int count = adapter.getCount();
            int removedCount;
            // With 10 pages at position 2, three are kept and seven removed, giving skipCount 7;
            // with 4 pages at position 2, 3 is not below 3, so nothing is removed.
            if (count > 0 && keepCount < count - 1) {
                List<Object> toKeep = new ArrayList<>();
                for (int j = 0; j < count && j < keepCount; j++) {
                    Object obj = adapter.getItem(j);
                    if (obj != null) {
                        toKeep.add(obj);
                    }
                }
                adapter.items.clear();
                adapter.items.addAll(toKeep);
                removedCount = count - keepCount;
                adapter.notifyRangeRemoved(keepCount, removedCount);
            } else {
                removedCount = 0;
            }

            int skipCount = Math.max(removedCount, 0);
            AdClickData stats = this.statParams;
            String requestId = ((DrawFeedLoader) binder).requestId;
            int size = feedItems.size();

            if (skipCount > 0) {
                EventBuilder event = new EventBuilder(stats.scene, cUJLUO.ooOOOoOo(new byte[]{}, 87),
                        stats.category, stats.extraParams);
                event.putString(cUJLUO.ooOOOoOo(new byte[]{}, 115), requestId);
                event.putInt(cUJLUO.ooOOOoOo(new byte[]{}, 192), size);
                event.putInt(StringDecoder.decode(new byte[]{}, 28), skipCount);
                event.send();
            }
        }

        if (refresh) {
            firstPage = true;
            if (list != null && !list.isEmpty()) {
                // Right after a trim the new items are appended to the kept pages; otherwise they
                // replace the list, and the runnable marks feeds with neighbours as loaded and
                // returns the pager to page 0.
                final boolean insertPending = hasRefreshed && !hasNoMoreData;
                Runnable applyChanges = new Runnable() {
                    @Override
                    public void run() {
                        if (!insertPending) {
                            List<Object> items = pagerAdapter.items;
                            if (items != null) {
                                try {
                                    for (Object obj : items) {
                                        if (obj instanceof FeedItem) {
                                            FeedItem feed = (FeedItem) obj;
                                            if (feed.getUpperFeed() != null || feed.getLowerFeed() != null) {
                                                feed.loaded = true;
                                            }
                                        }
                                    }
                                } catch (Throwable ignored) {
                                }
                            }
                        }
                        if (viewPager.getCurrentItem() != 0) {
                            viewPager.oOOoOo(0, false);
                        }
                    }
                };
                if (insertPending) {
                    applyChanges.run();
                    pagerAdapter.addData(list);
                } else {
                    pagerAdapter.setData(list, applyChanges);
                }
                if (viewPager.getCurrentItem() == 0) {
                    setCurrentPosition(viewPager.getCurrentItem());
                }
            }
        } else if (list != null && !list.isEmpty()) {
            pagerAdapter.addData(list);
        }

        // The error view is shown exactly when the adapter is empty after the update.
        if (pagerAdapter != null) {
            errorView.ooOoOOO(pagerAdapter.getCount() <= 0);
        }

        // Any non-empty result ends the preload-list state and the early-load allowance.
        if (list != null && !list.isEmpty()) {
            hasRefreshed = false;
            hasNext = false;
        }

        // In modes 3, 12, 13, 4 and 10 without preset items, the first pinned feed in the list is
        // announced through a SpecialFeedEvent.
        if (awakeParams != null && !awakeParams.hasItems() && pagerAdapter.getCount() != 0) {
            if (pageMode == 3 || pageMode == 12 || pageMode == 13 || pageMode == 4 || pageMode == 10) {
                FeedItem specialItem = null;
                Iterator<Object> iterator = pagerAdapter.items.iterator();
                while (iterator.hasNext()) {
                    Object obj = iterator.next();
                    if (obj instanceof FeedItem && ((FeedItem) obj).pinned) {
                        specialItem = (FeedItem) obj;
                        break;
                    }
                }

                if (specialItem != null) {
                    AdPlayerRegistry.getInstance().register(new SpecialFeedEvent(specialItem));
                }
            }
        }

        updateCountText();
    }

    @Override
    public Binder2 createPresenter() {
        DrawFeedLoader loader = new DrawFeedLoader();
        loader.drawParams = drawParams;
        EventInfo drawKey = adInfo;
        EventInfo popupKey = popupAdKey;
        EventInfo streamKey = streamAdParams;
        loader.adModel = drawKey;
        if (drawKey != null) {
            loader.channelKey = drawKey.action;
        }

        loader.topItem = popupKey;
        loader.nativeAdModel = streamKey;
        loader.contentType = pageMode;
        loader.categoryId = categoryId;
        loader.requestTag = scenePrefix;
        loader.actionType = awakeParams != null ? awakeParams.source : null;
        loader.extraParams = awakeParams != null ? awakeParams.extras : null;
        loader.itemId = pendingItemId;
        return loader;
    }

    /**
     * Must run before the page is created so pageMode, scene and pendingItemId are in place when
     * initData and createPresenter read them.
     */
    public void setFeedData(@NonNull LiveRequestInfo params) {
        awakeParams = params;
        pageMode = params.pageMode;
        scenePrefix = params.scene;
        sceneType = params.sceneType;
        if (params.hasItems()) {
            FeedItem first = awakeParams.items.get(0);
            if (first != null && first.pinned) {
                pendingItemId = first.createdAt;
            }
        }
    }

    @Override
    public void refresh() {
        if (getHostActivity() == null || getHostActivity().isFinishing() || pageMode == 2) {
            return;
        }
        ((DrawFeedLoader) binder).onVisibilityChanged(false);
    }

    @Override
    public void setAwakeData(String awakeData) {
        if (TextUtils.isEmpty(awakeData)) {
            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 230), cUJLUO.ooOOOoOo(new byte[]{}, 85), null);
            return;
        }

        if (getHostActivity() == null || getHostActivity().isFinishing() || !isFragmentAdded()) {
            LogUtils.logDebug(cUJLUO.ooOOOoOo(new byte[]{}, 189), cUJLUO.ooOOOoOo(new byte[]{}, 69), null);
            pendingAwakeData = awakeData;
            return;
        }

        // Calls off the main thread are dropped, not stored or posted.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LogUtils.logDebug(cUJLUO.ooOOOoOo(new byte[]{}, 101), cUJLUO.ooOOOoOo(new byte[]{}, 49), null);
            return;
        }

        if (loadingHelper != null) {
            loadingHelper.pendingEvent = cUJLUO.ooOOOoOo(new byte[]{}, 225);
        }

        AwakeDecoder decoder = AwakeDecoder.getInstance();
        List<FeedItem> items;
        try {
            JSONObject object = JsonHelper.parseJsonObject(decoder.decode(awakeData));
            if (object != null && object.length() > 0) {
                ListResponse response = JsonResponseParser.parse(object);
                if (response.isSuccess()) {
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 1), cUJLUO.ooOOOoOo(new byte[]{}, 206) + response.getItems(), null);
                    response.getItems();
                    if (!response.getItems().isEmpty()) {
                        for (FeedItem item : response.getItems()) {
                            if (item != null) {
                                item.fromAwake = true;
                            }
                        }
                    }
                    items = response.getItems();
                } else {
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 177),
                            StringDecoder.decode(new byte[]{}, 77) + response.code + StringDecoder.decode(new byte[]{}, 130) + response.message, null);
                    items = null;
                }
            } else {
                LogUtils.logDebug(cUJLUO.ooOOOoOo(new byte[]{}, 198), cUJLUO.ooOOOoOo(new byte[]{}, 232), null);
                items = null;
            }
        } catch (Throwable tth) {
            LogUtils.logDebug(cUJLUO.ooOOOoOo(new byte[]{}, 30), cUJLUO.ooOOOoOo(new byte[]{}, 161), tth);
            items = null;
        }

        awakeFeeds = items;
        // When resetOnNetworkChange swaps in the preload list, the parsed items are kept in
        // awakeFeeds but not shown.
        if (items == null || items.isEmpty() || resetOnNetworkChange()) {
            return;
        }

        // Clears the refresh flags and pending messages so update() replaces the list rather than
        // trimming, and a queued message 100 cannot overwrite it.
        hasRefreshed = false;
        hasNoMoreData = false;
        hasNext = false;
        mainHandler.removeCallbacksAndMessages(null);
        try {
            pendingAwakeData = null;
            update(0, true, false, awakeFeeds);
        } catch (Throwable tth) {
            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 112), cUJLUO.ooOOOoOo(new byte[]{}, 218), tth);
        }
    }

    @Override
    public long getTime() {
        if (pagerAdapter != null) {
            for (int i = pagerAdapter.getCount() - 1; i >= 0; i--) {
                Object obj = pagerAdapter.getItem(i);
                if (obj instanceof FeedItem) {
                    FeedItem feed = (FeedItem) obj;
                    if (!feed.isLive() && !feed.isPromo()) {
                        return feed.timestamp;
                    }
                }
            }
        }
        return 0L;
    }
}
