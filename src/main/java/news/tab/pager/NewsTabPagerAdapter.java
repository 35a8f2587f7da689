/*
 * Supplies the pages of a ViewPager as fragments, one per TabItem in items, and hands the tab
 * entries to NewsPagerSlidingTab through a(). Two parallel sets of fields serve either AndroidX or
 * platform fragments. The constructor picks the set once, and every callback tests
 * useSupportLibrary to choose it. instantiateItem and destroyItem queue adds and removes on one
 * lazily begun transaction, which finishUpdate commits and flushes, so the pager's startUpdate,
 * instantiate/destroy, finishUpdate call order is relied on. State saved by destroyItem for a
 * position feeds the next instantiateItem there, saveState/restoreState carry states and live
 * fragments across recreation, and setPrimaryItem drives the menu and user-visible flags.
 */
package news.tab.pager;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.core.bunews.tab.NewsPagerSlidingTab;
import com.vg.nativecodec.NativeStringDecoder;
import sdk.utils.text.codec.decoder.StringDecoder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.feed.newscard.holder.FeedAdLoader;
import app.feed.newscard.holder.NewsOneTabFragment;

/**
 * pager适配器
 */
public class NewsTabPagerAdapter extends PagerAdapter implements NewsPagerSlidingTab.oO000oO_2.ooOOOoOo {

    /**
     * Only one of the two managers is set, by whichever constructor ran; the other stays null and
     * is not read because useSupportLibrary routes every call.
     */
    public FragmentManager fragmentManager = null;
    public android.app.FragmentManager platformFragmentManager = null;

    /**
     * Tab entries that define the page count and titles; filled from outside, with list indexes
     * matching pager positions.
     */
    public final List<TabItem> items = new ArrayList<>();

    /**
     * Open transaction shared by instantiateItem and destroyItem within one pager update; null
     * between updates once finishUpdate commits it successfully.
     */
    public FragmentTransaction transaction = null;

    public android.app.FragmentTransaction platformTransaction = null;

    /**
     * Live page fragments by position; a hit in instantiateItem returns the existing page instead
     * of building a new one.
     */
    public SparseArray<Fragment> fragments = new SparseArray<>();
    public SparseArray<android.app.Fragment> platformFragments = new SparseArray<>();

    /**
     * Instance state captured when a page is destroyed, keyed by position, and applied to the next
     * fragment created for that position.
     */
    public SparseArray<Fragment.SavedState> savedStates = new SparseArray<>();
    public SparseArray<android.app.Fragment.SavedState> platformSavedStates = new SparseArray<>();

    public DPWidgetNewsParams params;

    /**
     * NewsOneTabFragment holders by position, added on instantiate and removed on destroy, so
     * getTabHolder and refreshTab only see pages currently alive.
     */
    public SparseArray<NewsOneTabFragment> tabHolders = new SparseArray<>();

    /**
     * Page currently marked visible; setPrimaryItem compares against it so it only acts on a
     * change.
     */
    public Fragment primaryFragment = null;
    public android.app.Fragment platformPrimaryFragment = null;
    /**
     * True for the AndroidX constructor, false for the platform one; not changed after
     * construction.
     */
    public boolean useSupportLibrary;

    public NewsTabPagerAdapter(Context context, android.app.FragmentManager fragmentManager,
                               DPWidgetNewsParams params) {
        new SparseArray<>();
        this.platformFragmentManager = fragmentManager;
        this.useSupportLibrary = false;
        this.params = params;
    }

    public NewsTabPagerAdapter(Context context, FragmentManager fragmentManager, DPWidgetNewsParams params) {
        new SparseArray<>();
        this.fragmentManager = fragmentManager;
        this.useSupportLibrary = true;
        this.params = params;
    }

    /**
     * Returns null instead of throwing for an empty list or a position outside 0..size-1, e.g.
     * position 3 with 3 items.
     */
    @Override
    public NewsPagerSlidingTab.oO000oO_2 a(int position) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        if (position < 0 || position >= items.size()) {
            return null;
        }
        TabItem item = items.get(position);
        return item.tab;
    }

    @Override
    public void startUpdate(ViewGroup container) {

    }

    /**
     * 此方法用来显示fragment，其中调用了FragmentTransaction 的add()方法。
     * 此方法用来实例化fragment.
     */
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (useSupportLibrary) {
            // An existing page for this position is returned as is rather than being added to the
            // container again.
            Fragment fragment = fragments.get(position);
            if (fragment != null) {
                return fragment;
            }
            // Begun lazily; later instantiate and destroy calls in the same update add to this
            // transaction until finishUpdate commits it.
            if (transaction == null) {
                transaction = fragmentManager.beginTransaction();
            }
            NewsOneTabFragment fragment2 = new NewsOneTabFragment(params);
            // append acts like put but is cheapest when positions arrive in increasing order.
            tabHolders.append(position, fragment2);
            fragment = fragment2.getFragment();
            Bundle bundle = new Bundle();
            // getTabTitle throws if position is outside items, so the pager count must match
            // items.
            String title = getTabTitle(position);
            bundle.putString(NativeStringDecoder.decode(new byte[]{}, 233), title);
            fragment.setArguments(bundle);
            // State saved by destroyItem, present if this position was shown and destroyed before,
            // lets the new fragment restore its views.
            Fragment.SavedState state = savedStates.get(position);
            if (state != null) {
                fragment.setInitialSavedState(state);
            }
            fragment.setMenuVisibility(false); //保证每项item的setUserVisibleHint()最先是false
            fragment.setUserVisibleHint(false);
            // Cached so isViewFromObject and repeat instantiateItem calls find it; added under the
            // container's id so its view becomes the page.
            fragments.put(position, fragment);
            transaction.add(container.getId(), fragment);
            return fragment;
        } else {
            // Same steps as the AndroidX branch, against the platform manager and its own caches.
            android.app.Fragment fragment = platformFragments.get(position);
            if (fragment != null) {
                return fragment;
            }
            if (platformTransaction == null) {
                platformTransaction = platformFragmentManager.beginTransaction();
            }
            NewsOneTabFragment fragment2 = new NewsOneTabFragment(params);
            tabHolders.append(position, fragment2);
            fragment = fragment2.getFragment2();
            Bundle bundle = new Bundle();
            String title = getTabTitle(position);
            bundle.putString(StringDecoder.decode(new byte[]{}, 161), title);
            fragment.setArguments(bundle);
            android.app.Fragment.SavedState state = platformSavedStates.get(position);
            if (state != null) {
                fragment.setInitialSavedState(state);
            }
            fragment.setMenuVisibility(false); //保证每项item的setUserVisibleHint()最先是false
            fragment.setUserVisibleHint(false);
            platformFragments.put(position, fragment);
            platformTransaction.add(container.getId(), fragment);
            return fragment;
        }
    }

    /**
     * 此方法用来判断是否由对象生成界面。
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast assumes the object came from instantiateItem in the same mode; a fragment of
        // the other kind would throw ClassCastException.
        boolean result = useSupportLibrary
                ? (((Fragment) object).getView() == view)
                : (((android.app.Fragment) object).getView() == view);
        return result;
    }

    /**
     * 此方法用来销毁fragment 其中调用了 FragmentTransaction的remove方法
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (useSupportLibrary) {
            if (transaction == null) {
                transaction = fragmentManager.beginTransaction();
            }
            // State is saved before the remove is queued, and the cache entry dropped, so the next
            // instantiateItem for this position builds a fresh fragment that restores it.
            savedStates.put(position, fragmentManager.saveFragmentInstanceState((Fragment) object));
            fragments.remove(position);
            transaction.remove((Fragment) object);
            // Dropping the holder makes refreshTab on a destroyed position do nothing.
            tabHolders.remove(position);
        } else {
            if (platformTransaction == null) {
                platformTransaction = platformFragmentManager.beginTransaction();
            }
            platformSavedStates.put(position, platformFragmentManager.saveFragmentInstanceState((android.app.Fragment) object));
            platformFragments.remove(position);
            platformTransaction.remove((android.app.Fragment) object);
            tabHolders.remove(position);
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (useSupportLibrary) {
            if (transaction != null) {
                try {
                    // commitAllowingStateLoss does not throw when the host has already saved its
                    // state; executePendingTransactions then runs the queued adds and removes now
                    // instead of later.
                    transaction.commitAllowingStateLoss();
                    // Cleared only after a successful commit; if the commit throws, the same
                    // transaction stays set and the next finishUpdate commits it again.
                    transaction = null;
                    fragmentManager.executePendingTransactions();
                } catch (Exception e) {
                    // 提交失败时，通过反射重置管理器的布尔标志
                    try {
                        Class<?> manager = fragmentManager.getClass();
                        // The field name is decoded at run time; a missing field or denied access
                        // is swallowed, so the failure stays silent.
                        Field executing = manager.getDeclaredField(StringDecoder.decode(new byte[]{}, 166));
                        executing.setAccessible(true);
                        if (executing.getBoolean(fragmentManager)) {
                            executing.setBoolean(fragmentManager, false);
                        }
                    } catch (NoSuchFieldException | IllegalAccessException noSuchFieldException) {
                    }
                }
            }
        } else {
            // Platform branch mirrors the AndroidX steps, including the reflective flag reset on
            // failure.
            if (platformTransaction != null) {
                try {
                    platformTransaction.commitAllowingStateLoss();
                    platformTransaction = null;
                    platformFragmentManager.executePendingTransactions();
                } catch (Exception e) {
                    // 提交失败时，通过反射重置管理器的布尔标志
                    try {
                        Class<?> manager = platformFragmentManager.getClass();
                        Field executing = manager.getDeclaredField(NativeStringDecoder.decode(new byte[]{}, 252));
                        executing.setAccessible(true);
                        if (executing.getBoolean(platformFragmentManager)) {
                            executing.setBoolean(platformFragmentManager, false);
                        }
                    } catch (NoSuchFieldException | IllegalAccessException noSuchFieldException) {
                    }
                }
            }
        }
    }

    @Override
    public int getCount() {
        // Count follows items directly; after changing items, notifyDataSetChanged on this adapter
        // lets the pager see the new count.
        return items.size();
    }

    @Override
    public Parcelable saveState() {
        // Stays null when there are no saved states and no live fragments, so nothing is stored.
        Bundle state = null;
        if (useSupportLibrary) {
            if (savedStates.size() > 0) {
                state = new Bundle();
                // All destroyed-page states go in together as one sparse array under a single key.
                state.putSparseParcelableArray(NativeStringDecoder.decode(new byte[]{}, 237), savedStates);
            }
            for (int i = 0; i < fragments.size(); i++) {
                Fragment f = fragments.get(fragments.keyAt(i));
                if (f != null) {
                    if (state == null) {
                        state = new Bundle();
                    }
                    // Each live fragment is stored through the manager under a prefix plus its
                    // position, e.g. pages at 0 and 2 give two keys ending in 0 and 2.
                    String key = NativeStringDecoder.decode(new byte[]{}, 183) + fragments.keyAt(i);
                    fragmentManager.putFragment(state, key, f);
                }
            }
        } else {
            if (platformSavedStates.size() > 0) {
                state = new Bundle();
                state.putSparseParcelableArray(StringDecoder.decode(new byte[]{}, 207), platformSavedStates);
            }
            for (int i = 0; i < platformFragments.size(); i++) {
                android.app.Fragment f = platformFragments.get(platformFragments.keyAt(i));
                if (f != null) {
                    if (state == null) {
                        state = new Bundle();
                    }
                    String key = StringDecoder.decode(new byte[]{}, 128) + platformFragments.keyAt(i);
                    platformFragmentManager.putFragment(state, key, f);
                }
            }
        }
        return state;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        if (useSupportLibrary) {
            if (state != null) {
                Bundle bundle = (Bundle) state;
                bundle.setClassLoader(loader);
                // Both caches are cleared first so entries from before recreation are not mixed
                // with restored ones.
                savedStates.clear();
                fragments.clear();
                SparseArray<Fragment.SavedState> savedSparse = bundle.getSparseParcelableArray(StringDecoder.decode(new byte[]{}, 72));
                if (savedSparse != null) {
                    // The restored array replaces the cache object itself; if absent, the
                    // just-cleared cache stays empty.
                    savedStates = savedSparse;
                }
                Iterator<String> iterator = bundle.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    if (key.startsWith(StringDecoder.decode(new byte[]{}, 56))) {
                        // The text after the first character is parsed as the position, so a
                        // matching key must have a one-character prefix; any other suffix makes
                        // parseInt throw NumberFormatException.
                        int index = Integer.parseInt(key.substring(1));
                        Fragment f = fragmentManager.getFragment(bundle, key);
                        if (f != null) {
                            // Restored pages start with menus hidden; setPrimaryItem shows the
                            // selected one.
                            f.setMenuVisibility(false);
                            fragments.put(index, f);
                        }
                    }
                }
            }
        } else {
            if (state != null) {
                Bundle bundle = (Bundle) state;
                bundle.setClassLoader(loader);
                platformSavedStates.clear();
                platformFragments.clear();
                SparseArray<android.app.Fragment.SavedState> savedSparse = bundle.getSparseParcelableArray(NativeStringDecoder.decode(new byte[]{}, 69));
                if (savedSparse != null) {
                    platformSavedStates = savedSparse;
                }
                Iterator<String> iterator = bundle.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    if (key.startsWith(NativeStringDecoder.decode(new byte[]{}, 121))) {
                        int index = Integer.parseInt(key.substring(1));
                        android.app.Fragment f = platformFragmentManager.getFragment(bundle, key);
                        if (f != null) {
                            f.setMenuVisibility(false);
                            platformFragments.put(index, f);
                        }
                    }
                }
            }
        }
    }

    /**
     * fragment可见状态改变
     */
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (useSupportLibrary) {
            Fragment fragment = (Fragment) object;
            // Acts only when the primary page changes, so repeated calls for the same page resend
            // no callbacks.
            if (fragment != primaryFragment) {
                // The old page is hidden before the new one is shown, so on a switch onHidden
                // comes before onShown.
                if (primaryFragment != null) {
                    primaryFragment.setMenuVisibility(false);
                    primaryFragment.setUserVisibleHint(false);
                    if (primaryFragment instanceof NewsTabPagerAdapter.FragmentVisibilityListener) {
                        ((NewsTabPagerAdapter.FragmentVisibilityListener) primaryFragment).onHidden();
                    }
                }
                // A null object leaves no page visible and records null as primary.
                if (fragment != null) {
                    fragment.setMenuVisibility(true);
                    fragment.setUserVisibleHint(true);
                    if (fragment instanceof NewsTabPagerAdapter.FragmentVisibilityListener) {
                        ((NewsTabPagerAdapter.FragmentVisibilityListener) fragment).onShown();
                    }
                }
                primaryFragment = fragment;
            }
        } else {
            // Platform branch repeats the same switch using platformPrimaryFragment.
            android.app.Fragment fragment = (android.app.Fragment) object;
            if (fragment != platformPrimaryFragment) {
                if (platformPrimaryFragment != null) {
                    platformPrimaryFragment.setMenuVisibility(false);
                    platformPrimaryFragment.setUserVisibleHint(false);
                    if (platformPrimaryFragment instanceof NewsTabPagerAdapter.FragmentVisibilityListener) {
                        ((NewsTabPagerAdapter.FragmentVisibilityListener) platformPrimaryFragment).onHidden();
                    }
                }
                if (fragment != null) {
                    fragment.setMenuVisibility(true);
                    fragment.setUserVisibleHint(true);
                    if (fragment instanceof NewsTabPagerAdapter.FragmentVisibilityListener) {
                        ((NewsTabPagerAdapter.FragmentVisibilityListener) fragment).onShown();
                    }
                }
                platformPrimaryFragment = fragment;
            }
        }
    }

    public final String getTabTitle(int index) {
        // Starts from a decoded default kept when the item or its tab is null; items.get throws
        // for an index outside the list, unlike a().
        String title = StringDecoder.decode(new byte[]{}, 41);
        TabItem item = items.get(index);
        if (item != null && item.tab != null) {
            title = item.tab.o00Oo0oo;
        }
        return title;
    }

    /**
     * Null for a position never instantiated or already destroyed.
     */
    public NewsOneTabFragment getTabHolder(int position) {
        return tabHolders.get(position);
    }

    public void refreshTab(int position) {
        NewsOneTabFragment fragment = tabHolders.get(position);
        // Skips missing holders and those whose host activity is gone or finishing; otherwise
        // casts the holder's binder to FeedAdLoader and loads ads with true and the holder's
        // channel category and scene type.
        if (fragment != null && fragment.getHostActivity() != null && !fragment.getHostActivity().isFinishing()) {
            ((FeedAdLoader) fragment.binder).loadAds(true, fragment.channelCategory, fragment.sceneType);
        }
    }

    /**
     * Optional callbacks a page fragment may implement; setPrimaryItem calls onShown when it
     * becomes primary and onHidden when it stops being primary.
     */
    public interface FragmentVisibilityListener {

        void onShown();

        void onHidden();

    }

}
