/*
 * Implements the feed widget interface by wrapping a content view in either an androidx or a
 * platform fragment. Those fragments are created lazily by getFragment or getFragment2 and forward
 * their lifecycle back here. Their callbacks set two flags, resumed and userVisible; onVisible and
 * onInvisible fire only when the AND of the two changes, while onShow and onHide fire on every
 * call. createView builds the view tree from provideLayout with an overlay container, then the
 * fragment calls initData, onViewReady and bindPresenter in that order. Host lookups try whichever
 * fragment exists first, then the cached activity, then an application-wide context.
 */
package feed.fragment;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.IDPWidget;
import com.vg.nativecodec.NativeStringDecoder;

import app.codec.text.strings.internal.StringDecoder;
import app.bitmap.util.ToastUtils;
import app.bitmap.util.LogUtils;
import app.feed.core.AppContextHolder;

public abstract class BaseWidget extends LifecycleDelegate implements IDPWidget {

    /**
     * Set by createView from provideLayout; findView reads it, so it is null until the fragment
     * has created its view.
     */
    public View rootView;

    /**
     * Created on the first getFragment call; while it is non-null, the host helpers below read
     * context, arguments and the added state from it rather than from the legacy fragment.
     */
    public Fragment supportFragment;

    /**
     * Platform-fragment counterpart created by getFragment2; the host helpers consult it only when
     * supportFragment is null.
     */
    public android.app.Fragment legacyFragment;

    /**
     * Filled by the fragment's onAttach or lazily by getHostActivity, and set back to null in
     * detach.
     */
    public Activity activity;

    /**
     * Overlay stacked above rootView by createView; addToContainer places views here.
     */
    public FrameLayout contentContainer;

    public boolean resumed = false;

    /**
     * Starts true, so a widget whose host never reports visibility becomes visible as soon as it
     * resumes.
     */
    public boolean userVisible = true;

    /**
     * Last state reported through onVisible or onInvisible, kept so those callbacks fire only on a
     * change.
     */
    public boolean effectiveVisible = false;

    // The widget counts as visible only while it is both resumed and shown to the user.
    private void updateVisibility() {
        // Example: with userVisible false, resume sets resumed true but b stays false, so nothing
        // fires; a later setUserVisible(true) makes b true and onVisible runs once.
        boolean b = userVisible && resumed;
        if (b != effectiveVisible) {
            effectiveVisible = b;
            if (effectiveVisible) {
                onVisible();
            } else {
                onInvisible();
            }
        }
    }

    @Override
    public void resume() {
        // Set before updateVisibility so the check sees the resumed state; onShow repeats on every
        // resume while userVisible, even if already visible.
        resumed = true;
        if (userVisible) {
            onShow();
        }
        updateVisibility();
    }

    public boolean hasSupportFragment() {
        return this.supportFragment != null;
    }

    @NonNull
    @Override
    public Fragment getFragment() {
        // Each call points an existing CompatFragment back at this widget; a fragment of another
        // type stored in the field is returned without any delegate link.
        if (supportFragment != null) {
            if (supportFragment instanceof CompatFragment) {
                ((CompatFragment) supportFragment).delegate = this;
            }
            return supportFragment;
        }
        // First call creates the fragment and links it, so its lifecycle callbacks reach this
        // widget.
        supportFragment = new CompatFragment();
        ((CompatFragment) supportFragment).delegate = this;
        return supportFragment;
    }

    @Nullable
    @Override
    public Fragment getReportFragment() {
        return null;
    }

    @Nullable
    @Override
    public android.app.Fragment getReportFragment2() {
        return null;
    }

    @NonNull
    @Override
    public android.app.Fragment getFragment2() {
        // Same lazy create-and-link pattern as getFragment, for the platform fragment type.
        if (legacyFragment != null) {
            if (legacyFragment instanceof LegacyFragment) {
                ((LegacyFragment) legacyFragment).delegate = this;
            }
            return legacyFragment;
        }
        legacyFragment = new LegacyFragment();
        ((LegacyFragment) legacyFragment).delegate = this;
        return legacyFragment;
    }

    /**
     * Logs a debug message tagged with the subclass's simple name; subclasses override it to react
     * to each show request.
     */
    public void onShow() {
        LogUtils.logDebug(getClass().getSimpleName(), NativeStringDecoder.decode(new byte[]{}, 194), null);
    }

    public void onHide() {
        LogUtils.logDebug(getClass().getSimpleName(), StringDecoder.decode(new byte[]{}, 67), null);
    }

    /**
     * Unlike onShow, this runs only when effectiveVisible turns true.
     */
    public void onVisible() {
        LogUtils.logDebug(getClass().getSimpleName(), NativeStringDecoder.decode(new byte[]{}, 129), null);
    }

    public void onInvisible() {
        LogUtils.logDebug(getClass().getSimpleName(), StringDecoder.decode(new byte[]{}, 116), null);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void backRefresh() {

    }

    @Override
    public boolean canBackPress() {
        return true;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void pause() {
        // Cleared first so updateVisibility sees the paused state; onHide fires whether or not the
        // widget was user-visible.
        resumed = false;
        onHide();
        updateVisibility();
    }

    @Override
    public void detach() {
        // getHostActivity runs before the field is cleared, so it cancels toasts for the current
        // host activity; a later getHostActivity call may refill the field from a fragment.
        ToastUtils.cancelToasts(getHostActivity());
        activity = null;
    }

    @Override
    public void scrollToTop() {

    }

    @Override
    public void setAwakeData(String data) {

    }

    @Override
    public void setHidden(boolean hidden) {
        // setHidden(true) has the same effect as setUserVisible(false); both write the same flag,
        // so the latest call wins.
        userVisible = !hidden;
        if (userVisible) {
            onShow();
        } else {
            onHide();
        }
        updateVisibility();
    }

    @Override
    public void setUserVisible(boolean userVisible) {
        this.userVisible = userVisible;
        if (userVisible) {
            onShow();
        } else {
            onHide();
        }
        updateVisibility();
    }

    public boolean isFragmentAdded() {
        // The support fragment is checked first; with neither fragment the widget counts as not
        // added.
        if (supportFragment != null) {
            return supportFragment.isAdded();
        }
        if (legacyFragment != null) {
            return legacyFragment.isAdded();
        }
        return false;
    }

    public Resources getHostResources() {
        // Goes through getHostContext, so it still returns resources before attachment via the
        // application-wide context.
        return getHostContext().getResources();
    }

    public Context getHostContext() {
        // Fallback chain: fragment context (null while detached), then the cached activity, then
        // AppContextHolder.appContext; the result is null only when all three are null.
        Context context = null;
        if (supportFragment != null) {
            context = supportFragment.getContext();
        } else if (legacyFragment != null) {
            context = legacyFragment.getContext();
        }
        if (context == null) {
            context = activity;
        }
        if (context == null) {
            context = AppContextHolder.appContext;
        }
        return context;
    }

    public Activity getHostActivity() {
        // Cached after the first successful lookup, so later calls return the same activity until
        // detach clears it.
        if (activity == null) {
            if (supportFragment != null) {
                activity = supportFragment.getActivity();
            } else if (legacyFragment != null) {
                activity = legacyFragment.getActivity();
            }
        }
        return activity;
    }

    @Nullable
    public Bundle getFragmentArguments() {
        if (supportFragment != null) {
            return supportFragment.getArguments();
        }
        if (legacyFragment != null) {
            return legacyFragment.getArguments();
        }
        return null;
    }

    public <T extends View> T findView(@IdRes int id) {
        // rootView is null before createView, so an earlier call throws NullPointerException; the
        // found view is cast to the caller's T unchecked.
        return rootView.findViewById(id);
    }

    public androidx.fragment.app.FragmentManager getSupportChildFragmentManager() {
        // Returns null when only the platform fragment exists; getLegacyChildFragmentManager
        // covers that case.
        if (supportFragment != null) {
            return supportFragment.getChildFragmentManager();
        }
        return null;
    }

    public FragmentManager getLegacyChildFragmentManager() {
        if (legacyFragment != null) {
            return legacyFragment.getChildFragmentManager();
        }
        return null;
    }

    @Nullable
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // provideLayout must return a View or an Integer layout id; any other type fails the cast
        // and a null fails unboxing.
        Object layoutRes = provideLayout();
        if (layoutRes instanceof View) {
            this.rootView = (View) layoutRes;
        } else {
            // attachToRoot is false because the fragment, not this method, inserts the returned
            // view into container.
            this.rootView = inflater.inflate((Integer) layoutRes, container, false);
        }
        // The fragment receives this wrapper, so rootView's parent is this FrameLayout rather than
        // container.
        FrameLayout frameLayout = new FrameLayout(inflater.getContext());
        frameLayout.addView(rootView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentContainer = new FrameLayout(inflater.getContext());
        // Added after rootView, so it draws on top of it.
        frameLayout.addView(contentContainer);
        return frameLayout;
    }

    public void addToContainer(View view) {
        // Does nothing before createView has built the container, or for a null view.
        if (view != null && contentContainer != null) {
            contentContainer.addView(view,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Called from the fragment's onViewCreated after initData, with rootView already set by
     * createView.
     */
    public abstract void onViewReady(View rootView);

    // Returns either a ready View or a layout resource id to inflate.
    public abstract Object provideLayout();

    /**
     * Runs first in onViewCreated with the fragment's saved state, which is null on a fresh start.
     */
    public abstract void initData(@Nullable Bundle savedInstanceState);

    /**
     * Runs last in onViewCreated, after onViewReady.
     */
    public abstract void bindPresenter();
}
