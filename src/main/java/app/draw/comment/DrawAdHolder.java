/*
 * Drives an ad slot inside the draw video feed. initView finds the ad frame and common layout,
 * bindData fills the frame with an AdData and recycle releases it. A bus callback registered in
 * bindData and removed in recycle shows or hides the frame when a VisibilityEvent names this
 * holder's position. onDestroy detaches a nested ad child view and records its parent so onStop
 * can put it back; computeOffset is a standalone dp helper.
 */
package app.draw.comment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.ad.loader.AdCacheManager;
import app.ad.loader.AdData;
import app.ad.loader.EventInfo;
import app.event.bus.AdPlayerCallback;
import app.event.bus.BusEvent;
import app.event.bus.AdPlayerRegistry;
import app.bitmap.util.ScreenUtils2;
import app.events.VisibilityEvent;
import app.feed.core.AppContextHolder;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPDrawAdCommLayout;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.Map;

public class DrawAdHolder extends BaseDrawHolder {
    public int itemPosition;
    /**
     * parentGroup and adRootView are recorded by onDestroy and used by onStop to reattach the same
     * view.
     */
    public ViewGroup parentGroup;
    public PackageMarker dataItem;
    /**
     * The ad currently bound; kept across rebinds so it is reused, and nulled once destroyed in
     * recycle.
     */
    public AdData adManager;
    public FrameLayout adFrame;
    public View adView;
    public int adIndex;
    public EventInfo eventInfo;
    public View adRootView;
    public DrawClickListener clickListener;
    public boolean adAttached;
    public DPWidgetDrawParams drawParams;
    public DPDrawAdCommLayout commLayout;

    public DrawAdHolder(int index, EventInfo info, DrawClickListener listener, DPWidgetDrawParams params) {
        adIndex = index;
        eventInfo = info;
        clickListener = listener;
        drawParams = params;
    }

    @Override
    public void initView(Object data, int position, @NonNull View v) {
        dataItem = (PackageMarker) data;
        itemPosition = position;
        adFrame = v.findViewById(R.id.ttdp_draw_item_ad_frame);
        commLayout = v.findViewById(R.id.ttdp_draw_item_ad_comm_layout);
    }

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_item_draw_video_ad;
    }

    @Override
    public void bindData(boolean isCurrent, Object data, int position, @NonNull View v) {
        dataItem = (PackageMarker) data;
        itemPosition = position;

        // Each bind registers playerCallback and recycle removes it, so the frame reacts to
        // visibility events while the holder is in use.
        AdPlayerRegistry.getInstance().addListener(playerCallback);

        commLayout.setClickDrawListener(clickListener);
        commLayout.ooOoOOO(DrawFragment.getBottomOffset(adIndex, drawParams.mBottomOffset));
        commLayout.ooOOOoOo();

        // The frame is shown and emptied before any ad is looked up, so a holder with no ad
        // available ends up with a visible, empty frame.
        adFrame.setVisibility(View.VISIBLE);
        adFrame.removeAllViews();
        adAttached = false;

        // A held ad is reused; only when none is held is one popped from the cache for eventInfo,
        // and if the cache has none the method returns before the listener or view is set.
        AdData manager = adManager;
        if (manager == null) {
            manager = AdCacheManager.getInstance().popAd(eventInfo);
            if (manager == null) return;
        }
        adManager = manager;

        final Map<String, Object> extraMap = manager.getExtras();
        final AdData finalManager = manager;
        // The interaction listener gets this holder, the bound position and the ad's extras.
        manager.setInteractionListener(new AdPlayListener(this, position, finalManager, extraMap));

        adView = manager.getAdView();
        // A null ad view leaves the frame empty.
        if (adView != null) {
            adFrame.addView(adView);
        }
    }

    @Override
    public void recycle() {
        // Removal goes straight to the registry's listeners collection, and any Throwable is
        // swallowed so recycle still clears the frame and destroys the ad.
        AdPlayerRegistry registry = AdPlayerRegistry.getInstance();
        try {
            registry.listeners.remove(playerCallback);
        } catch (Throwable t) {
        }
        if (adFrame != null) {
            adFrame.removeAllViews();
        }

        AdData manager = adManager;
        if (manager != null) {
            // Destroying and nulling adManager makes the next bindData pop a fresh ad from the
            // cache.
            manager.destroy();
            adManager = null;
        }

        DPDrawAdCommLayout layout = commLayout;
        if (layout != null) {
            layout.o0O0OoOo();
        }
    }

    /**
     * Depth-first pre-order search: each child's simple class name is compared with the string
     * from NativeStringDecoder before descending into it, so the first match in child order wins;
     * a non-ViewGroup root or no match gives null.
     */
    public final View findAdView(View root) {
        if (root instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) root;
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                String simpleName = child.getClass().getSimpleName();
                if (NativeStringDecoder.decodeString(new byte[]{}, 161).equals(simpleName)) {
                    return child;
                }
                View found = findAdView(child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void showDislike(Activity activity, AdData.AdDislikeListener listener) {
        // Without a bound ad the dislike request is ignored.
        AdData manager = adManager;
        if (manager != null) {
            manager.registerDislike(activity, listener);
        }
    }

    @Override
    public void onDestroy() {
        if (adManager == null) return;
        try {
            // detach the matching child view from its parent
            View foundView = findAdView(adView);
            adRootView = foundView;
            if (foundView != null) {
                ViewParent parent = foundView.getParent();
                if (parent instanceof ViewGroup) {
                    parentGroup = (ViewGroup) parent;
                }
                if (parentGroup != null && adRootView != null) {
                    parentGroup.removeView(adRootView);
                }
            }
        } catch (Throwable t) {
        }
    }

    @Override
    public void onStop() {
        try {
            // put the detached view back into its parent
            if (parentGroup != null && adRootView != null) {
                parentGroup.removeView(adRootView);
                parentGroup.addView(adRootView);
            }
        } catch (Throwable t) {
        }
    }

    // screen height in dp minus the offset, the offset capped at half the screen height
    public static int computeOffset(int base) {
        ScreenUtils2.updateMetrics(AppContextHolder.appContext);
        int maxDp = ScreenUtils2.pxToDp(ScreenUtils2.screenHeight);
        // Example: if pxToDp gives 800 for the full height and 400 for half, base 500 is capped to
        // 400 and returns 400, while a negative base becomes 0 and returns 800.
        base = base < 0 ? 0 : base;
        ScreenUtils2.updateMetrics(AppContextHolder.appContext);
        base = Math.min(base, ScreenUtils2.pxToDp(ScreenUtils2.screenHeight / 2.0F));
        return maxDp - base;
    }

    /**
     * Created in an instance initializer, so the object exists before the constructor body runs,
     * and bindData and recycle add and remove this same instance.
     */
    public AdPlayerCallback playerCallback;{
        playerCallback = new AdPlayerCallback() {
            @Override
            public void onProgress(BusEvent event) {
                try {
                    if (event instanceof VisibilityEvent) {
                        VisibilityEvent e = (VisibilityEvent) event;
                        // Only events for this holder's position change the frame, and INVISIBLE
                        // keeps its layout space; any Throwable, such as adFrame still being null
                        // before initView, is swallowed.
                        if (itemPosition == e.position) {
                            adFrame.setVisibility(e.hidden ? View.INVISIBLE : View.VISIBLE);
                        }
                    }
                } catch (Throwable t) {
                }
            }
        };
    }
}
