/*
 * Answers the draw fragment's page callbacks by reading and writing that fragment's public fields
 * directly. It reports watch time for the first page once, advances the pager, opens the share
 * menu, shows a first-run guide and swaps refreshed video detail into the matching adapter item.
 * The methods share fragment state. reportWatchDuration consumes visibleTime and sets stateFlag,
 * so it sends at most one event until the fragment clears the flag. showMoreDialog stores its
 * dialog on the fragment, and scrollToNextVideo checks that dialog, so an open menu blocks
 * auto-scrolling.
 */
package app.draw.comment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.bitmap.util.ConfigStore;
import app.config.remote2.SettingsManager;
import app.core.widget.GuideOverlay;
import app.feed.model.FeedItem;
import app.feed.model.VideoDetail;
import app.position.event.AdReportHelper;
import app.text.decode.StringDecoder;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.core.view.VerticalViewPager;
import com.vg.nativecodec.NativeStringDecoder;
import draw.share.dialog.ShareDialog;
import sdk.event.EventBuilder;

import java.util.Map;

/**
 * Handles the draw feed page callbacks on behalf of its {@link DrawFragment}.
 */
public class PageHandler implements DrawClickListener {

    /**
     * The fragment whose state every method here reads and mutates; it is fixed at construction.
     */
    public final DrawFragment drawFragment;


    public PageHandler(DrawFragment drawFragment) {
        this.drawFragment = drawFragment;
    }

    /**
     * Scans the adapter items in order and replaces the timeline of the first FeedItem whose
     * timeline source equals vd.source. For example, with items [ad, FeedItem source "a", FeedItem
     * source "a"] and vd.source "a", only index 1 is updated. A null or empty source matches
     * nothing. Any exception, including a null vd, is swallowed and leaves the items unchanged.
     */
    public void updateMatchingItem(VideoDetail vd) {
        try {
            FeedAdapter adapter = drawFragment.pagerAdapter;
            if (adapter == null) return;

            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                Object item = drawFragment.pagerAdapter.getItem(i);

                if (item instanceof FeedItem) {
                    FeedItem feedItem = (FeedItem) item;

                    if (feedItem.timeline != null && !TextUtils.isEmpty(vd.source) && vd.source.equals(feedItem.timeline.source)) {
                        feedItem.timeline = vd;
                        break;
                    }
                }
            }
        } catch (Throwable t) {

        }
    }

    /**
     * Sends one duration event, but only when the pager sits on page 0 and visibleTime is
     * positive. Duration is now minus visibleTime, so a page made visible 10000 ms ago reports
     * 10000.
     */
    @Override
    public void reportWatchDuration(Object object) {
        // A set stateFlag means this visit was already reported, so the method returns before
        // resetting anything.
        if (drawFragment.stateFlag) {
            return;
        }

        if (drawFragment.viewPager.getCurrentItem() == 0 && drawFragment.visibleTime > 0) {
            long duration = System.currentTimeMillis() - drawFragment.visibleTime;
            String itemState;

            // Non-FeedItem objects, including null, skip describeItemState and get one fixed state
            // label.
            if (object instanceof FeedItem) {
                itemState = describeItemState((FeedItem) object);
            } else {
                itemState = StringDecoder.decodeString(new byte[]{}, 61);
            }

            String fromPrivate;

            // The fragment's refreshSource is passed on only when the item state equals one
            // particular label. Every other state gets a fixed value instead.
            if (NativeStringDecoder.decodeString(new byte[]{}, 219).equals(itemState)) {
                fromPrivate = drawFragment.refreshSource;
            } else {
                fromPrivate = StringDecoder.decodeString(new byte[]{}, 61);
            }

            String fromKey = drawFragment.categoryId;
            String category = drawFragment.scenePrefix;
            int pageMode = drawFragment.pageMode;
            int scene = drawFragment.sceneType;

            Map extras = null;

            // Extras stay null when the fragment has no awakeParams.
            if (drawFragment.awakeParams != null) {
                extras = drawFragment.awakeParams.extras;
            }

            // A null object sends nothing, but the reset below still runs, so the visit counts as
            // reported.
            if (object != null) {
                boolean isFeed = object instanceof FeedItem;

                FeedItem feedItem = null;

                if (isFeed) {
                    feedItem = (FeedItem) object;
                }

                String eventName = StringDecoder.decodeString(new byte[]{}, 198);
                String positionLabel = AdReportHelper.getPositionLabel(pageMode, scene);
                String adType = AdReportHelper.getAdTypeLabel(feedItem, pageMode, scene);
                String subtypeLabel = AdReportHelper.getSubtypeLabel(pageMode, scene);
                String type;

                // Promo is checked before live, so an item that is both gets the promo type.
                // Non-feed objects get a fourth type.
                if (isFeed) {
                    FeedItem fi = (FeedItem) object;

                    if (fi.isPromo()) {
                        type = StringDecoder.decodeString(new byte[]{}, 108);
                    } else if (fi.isLive()) {
                        type = NativeStringDecoder.decodeString(new byte[]{}, 11);
                    } else {
                        type = NativeStringDecoder.decodeString(new byte[]{}, 205);
                    }
                } else {
                    type = StringDecoder.decodeString(new byte[]{}, 38);
                }

                EventBuilder eventBuilder = new EventBuilder(fromKey, eventName, category, extras);

                // For non-feed objects the numeric fields are sent as 0.
                eventBuilder.putLong(NativeStringDecoder.decodeString(new byte[]{}, 32), isFeed ? ((FeedItem) object).createdAt : 0);
                eventBuilder.putLong(NativeStringDecoder.decodeString(new byte[]{}, 24), isFeed ? ((FeedItem) object).timestamp : 0);
                eventBuilder.putString(NativeStringDecoder.decodeString(new byte[]{}, 170), type);
                eventBuilder.putInt(NativeStringDecoder.decodeString(new byte[]{}, 237), isFeed ? ((FeedItem) object).rating : 0);
                eventBuilder.putString(StringDecoder.decodeString(new byte[]{}, 19), positionLabel);
                eventBuilder.putString(NativeStringDecoder.decodeString(new byte[]{}, 20), adType);
                eventBuilder.putString(StringDecoder.decodeString(new byte[]{}, 226), NativeStringDecoder.decodeString(new byte[]{}, 140));
                eventBuilder.putLong(NativeStringDecoder.decodeString(new byte[]{}, 252), duration);
                eventBuilder.putString(StringDecoder.decodeString(new byte[]{}, 46), subtypeLabel);
                eventBuilder.putString(NativeStringDecoder.decodeString(new byte[]{}, 21), itemState);
                eventBuilder.putString(NativeStringDecoder.decodeString(new byte[]{}, 126), fromPrivate);
                eventBuilder.putString(NativeStringDecoder.decodeString(new byte[]{}, 210), AdReportHelper.getChannelName(pageMode));
                eventBuilder.putString(NativeStringDecoder.decodeString(new byte[]{}, 34), AdReportHelper.getFormatName(pageMode));

                // The description is added only for feed items.
                if (isFeed) {
                    eventBuilder.putString(NativeStringDecoder.decodeString(new byte[]{}, 241), ((FeedItem) object).description);
                }

                eventBuilder.send();
            }
        }

        // Runs whether or not an event was sent, so any later call returns early at the stateFlag
        // check.
        drawFragment.visibleTime = -1;
        drawFragment.stateFlag = true;
    }

    /**
     * Does not move the pager while a comment fragment exists, a report is pending for an item,
     * the share dialog is showing, or the fragment has refreshed. Otherwise it moves when force is
     * true or the remote autoScrollMode equals 1.
     */
    @Override
    public void scrollToNextVideo(boolean force) {
        if (drawFragment.commentFragment != null) {
            return;
        }

        if (drawFragment.pendingReportItem != null && drawFragment.reportPending) {
            return;
        }

        if (drawFragment.dialog != null && drawFragment.dialog.isShowing()) {
            return;
        }

        if (drawFragment.hasRefreshed) {
            return;
        }

        boolean auto = false;

        if (force) {
            auto = true;
        } else if (SettingsManager.getInstance().data.autoScrollMode == 1) {
            auto = true;
        }

        if (auto) {
            VerticalViewPager viewPager = drawFragment.viewPager;

            if (viewPager != null && viewPager.getAdapter() != null) {
                int itemCount = viewPager.getAdapter().getCount();
                int next = viewPager.getCurrentItem() + 1;

                // Keeps the pager within bounds. On page 4 of 5 items, next is 5, which is not
                // below 5, so the pager stays put.
                if (next < itemCount) {
                    viewPager.oOOoOo(next, true);
                }
            }
        }
    }

    /**
     * Only one menu can show at a time. A dialog that exists but is not showing gets replaced by a
     * new ShareDialog. The two option flags passed in are pageMode != 2 and fi != null, and menu
     * actions go to a MenuActionListener bound to this handler.
     */
    @Override
    public void showMoreDialog(View view, FeedItem fi) {
        if (drawFragment.dialog != null && drawFragment.dialog.isShowing()) {
            return;
        }

        Activity ctx = drawFragment.getHostActivity();
        drawFragment.dialog = new ShareDialog(ctx);
        drawFragment.dialog.shareListener = new MenuActionListener(this);
        drawFragment.dialog.removeOptionA(drawFragment.pageMode != 2);
        drawFragment.dialog.removeOptionB(fi != null);
        drawFragment.dialog.show();
    }

    /**
     * Falls back to the host context when no host activity is available.
     */
    public Context getSafeContext() {
        return drawFragment.getHostActivity() == null
                ? drawFragment.getHostContext()
                : drawFragment.getHostActivity();
    }

    /**
     * The checks run in order and the first match wins. A non-section item is caught first, then a
     * pinned one, then membership in feedItems, then reference identity with cachedFeed, then
     * membership in awakeFeeds. A pinned section item that is also in feedItems therefore gets the
     * pinned label. The argument must be non-null.
     */
    public String describeItemState(FeedItem object) {
        String itemState;

        if (!object.isSection()) {
            itemState = StringDecoder.decodeString(new byte[]{}, 234);
        } else if (object.pinned) {
            itemState = StringDecoder.decodeString(new byte[]{}, 6);
        } else if (drawFragment.feedItems.contains(object)) {
            itemState = NativeStringDecoder.decodeString(new byte[]{}, 90);
        } else if (drawFragment.cachedFeed == object) {
            itemState = NativeStringDecoder.decodeString(new byte[]{}, 224);
        } else if (drawFragment.awakeFeeds != null && drawFragment.awakeFeeds.contains(object)) {

            itemState = NativeStringDecoder.decodeString(new byte[]{}, 16);
        } else {
            itemState = StringDecoder.decodeString(new byte[]{}, 169);
        }

        return itemState;
    }

    public void showGuideIfNeeded() {
        // Set before any early return, so it is recorded that the check ran even when no guide
        // appears.
        drawFragment.guideChecked = true;

        if (drawFragment.viewPager == null || drawFragment.viewPager.getCurrentItem() != 0) {
            return;
        }

        boolean guideEligible = drawFragment.isGuideEligible();
        if (!guideEligible) return;
        // Creates the shared ConfigStore lazily, using double-checked locking so concurrent
        // callers build only one instance.
        if (ConfigStore.instance == null) {
            synchronized (ConfigStore.class) {
                if (ConfigStore.instance == null) {
                    ConfigStore.instance = new ConfigStore();
                }
            }
        }

        ConfigStore configStore = ConfigStore.instance;
        // Read before the flag is set below, so both blocks run on the call that first finds it
        // false. Later calls skip both blocks.
        boolean enabled = configStore.enabled;

        if (!enabled) {
            configStore.enabled = true;

            String enabledKey = StringDecoder.decodeString(new byte[]{}, 1);

            SharedPreferences preferences = configStore.prefs.prefs;
            preferences.edit().putBoolean(enabledKey, true).apply();
        }

        if (!enabled) {
            DPWidgetDrawParams drawParams = drawFragment.drawParams;

            // The guide is shown when there are no draw params or their mIsShowGuide is true.
            if (drawParams == null || drawParams.mIsShowGuide) {

                try {
                    // The overlay is created and shown once per fragment. If showing fails, the
                    // error is swallowed, but the enabled flag is already saved, so the guide is
                    // not retried.
                    if (drawFragment.adLoadCallback == null) {
                        drawFragment.adLoadCallback = new GuideOverlay(drawFragment.getHostContext());
                        drawFragment.adLoadCallback.setListener(new PageHandlerGuideListener(this));
                        drawFragment.adLoadCallback.show(true, (ViewGroup) drawFragment.rootView);
                    }
                } catch (Throwable t) {

                }
            }
        }
    }

    @Override
    public int getCurrentPosition() {
        return drawFragment.currentPosition;
    }

    @Override
    public AdCallbackHolder getContextHandler() {
        return drawFragment.contextHolder;
    }
}
