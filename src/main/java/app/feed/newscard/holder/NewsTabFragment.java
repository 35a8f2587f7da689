/*
 * Builds a tabbed news screen. initData fills channels with the settings menu items whose header
 * matches, and onViewReady turns each one into a TabItem, loads the tabs into a
 * NewsTabPagerAdapter on the view pager, picks the starting tab and styles the tab strip.
 * onViewReady reads channels only once, so it relies on initData having run first. currentPosition
 * follows the shown page and is what refresh, scrollToTop and the visibility methods use to reach
 * the current tab. An AdPlayerRegistry callback, added in initData and removed in detach, rewrites
 * a matching tab's ooOOOoOo value as ad player events arrive.
 */
package app.feed.newscard.holder;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.bunews.tab.NewsPagerSlidingTab;
import com.bytedance.sdk.dp.core.bunews.tab.NewsViewPager;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.List;

import app.common.text.codec.StringDecoder;
import news.tab.pager.NewsTabPagerAdapter;
import news.tab.pager.TabItem;
import app.ad.loader.AdCacheManager;
import app.event.bus.AdPlayerCallback;
import app.event.bus.BusEvent;
import app.feed.news.core.ui.event.AdPlayerEvent;
import app.event.bus.AdPlayerRegistry;
import feed.fragment.BaseWidget;
import feed.fragment.Binder2;
import feed.fragment.PresenterWidget;
import app.feed.core.LuckViewProvider;
import app.feed.model.VideoInfo;
import app.config.remote2.SettingsManager;
import app.bitmap.util.ScreenUtils2;

public class NewsTabFragment extends PresenterWidget implements NewsListCallback {

    public NewsViewPager viewPager;
    public NewsPagerSlidingTab tabLayout;
    public DPWidgetNewsParams params;
    public NewsTabPagerAdapter adapter;
    public List<VideoInfo.Param> channels = new ArrayList<>();
    /**
     * -1 means no selection; getSelectedChannelId consults the adapter only when this is 0 or
     * more.
     */
    public int selectedIndex = -1;
    /**
     * Index of the tab on screen, kept in step by pageChangeListener and used to reach that tab's
     * widget.
     */
    public int currentPosition;

    @Override
    public Binder2 createPresenter() {
       return new FeedAdLoader();
    }

    @Override
    public Object provideLayout() {
        return R.layout.ttdp_news_frag_tabs;
    }

    @Override
    public void onViewReady(View view) {
        addToContainer(LuckViewProvider.createLuckView(getHostContext(), DPLuck.SCENE_NEWS_FEED_TABS));
        tabLayout = (NewsPagerSlidingTab) findView(R.id.ttdp_news_tab_channel);
        viewPager = (NewsViewPager) findView(R.id.ttdp_news_vp_content);
        // Takes the child fragment manager from whichever host kind is present, support or legacy;
        // the adapter is built the same way either way.
        if (hasSupportFragment()) {
            FragmentManager fragmentManager = supportFragment.getChildFragmentManager();
            adapter = new NewsTabPagerAdapter(getHostActivity(), fragmentManager, params);
        } else {
            android.app.FragmentManager fragmentManager = legacyFragment.getChildFragmentManager();
            adapter = new NewsTabPagerAdapter(getHostActivity(), fragmentManager, params);
        }
        // This is null when channels is empty. In that case the page limit and starting tab are
        // skipped, but the pager still gets its adapter and the strip is still bound.
        List<TabItem> tabItemList = convert2TabList(channels);
        viewPager.setAdapter(adapter);
        if (tabItemList != null && !tabItemList.isEmpty()) {
            // The limit defaults to the tab count, is overridden by a positive
            // mOffscreenPageLimit, then clamped to 1..size. For example, 5 tabs with a limit of 8
            // give 5, with 0 give 5, and with 2 give 2.
            int limit = tabItemList.size();
            if (params != null && params.mOffscreenPageLimit > 0) {
                limit = params.mOffscreenPageLimit;
            }
            if (limit < 1) {
                limit = 1;
            }
            if (limit > tabItemList.size()) {
                limit = tabItemList.size();
            }
            viewPager.setOffscreenPageLimit(limit);
            // The list is cleared before adding so that a second onViewReady does not duplicate
            // the tabs.
            adapter.items.clear();
            adapter.items.addAll(tabItemList);
            adapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
            // This runs after the items are loaded because getDefaultSelectedPosition searches
            // adapter.items.
            currentPosition = getDefaultSelectedPosition();
            // A tab position in the fragment arguments is applied without animation; otherwise the
            // default position is used.
            if (getFragmentArguments() != null && getFragmentArguments().containsKey(NativeStringDecoder.decodeString(new byte[]{}, 141))) {
                viewPager.setCurrentItem(getFragmentArguments().getInt(StringDecoder.decode(new byte[]{}, 102)), false);
            } else {
                viewPager.setCurrentItem(currentPosition);
            }
        }
        // The strip is bound only after the pager has its adapter and items, and its page listener
        // keeps currentPosition current.
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnPageChangeListener(pageChangeListener);
        tabLayout.setRoundCornor(true);
        tabLayout.setEnableIndicatorAnim(true);
        String indicatorColor = SettingsManager.getInstance().data.indicatorColor;
        String defaultColor = StringDecoder.decode(new byte[]{}, 3);
        // Fall back to the default color when the configured one cannot be parsed
        try {
            // This parse only validates the color, and any Throwable it raises swaps in the
            // default before the real parse below.
            Color.parseColor(indicatorColor);
        } catch (Throwable e) {
            indicatorColor = defaultColor;
        }
        tabLayout.setIndicatorColor(Color.parseColor(indicatorColor));
        tabLayout.setIndicatorWidth(ScreenUtils2.dpToPx(20.0F));
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
            // Only the field changes here; no tab is refreshed on a page switch.
            if (currentPosition != i) {
                currentPosition = i;
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };

    /**
     * Returns the index of the first tab whose o00Oo0oo equals the selected channel id. A null id,
     * null adapter, empty id or no match gives 0. For example, tabs with ids x, y, z and a
     * selected id of y give 1. While selectedIndex is -1 the id is empty, so the first tab is
     * chosen.
     */
    private int getDefaultSelectedPosition() {
        if (getSelectedChannelId() == null || adapter == null) {
            return 0;
        }
        String defaultChannelId = getSelectedChannelId();
        List<TabItem> items = adapter.items;
        int position = -1;
        if (items != null && !TextUtils.isEmpty(defaultChannelId)) {
            for (int i = 0; i < items.size(); i++) {
                TabItem item = items.get(i);
                if (item != null && item.tab != null && defaultChannelId.equals(item.tab.o00Oo0oo)) {
                    position = i;
                    break;
                }
            }
        }
        if (position < 0) {
            position = 0;
        }
        return position;
    }


    /**
     * Returns the o00Oo0oo of the entry that adapter.a gives for selectedIndex, or an empty string
     * when no index is set or that entry or its value is null.
     */
    public String getSelectedChannelId() {
        if (!TextUtils.isEmpty(null)) {
            return null;
        }
        if (selectedIndex >= 0) {
            NewsPagerSlidingTab.oO000oO_2 info = adapter.a(selectedIndex);
            if (info != null && info.o00Oo0oo != null) {
                return info.o00Oo0oo;
            }
        }
        return "";
    }


    /**
     * Returns null for a null or empty list; otherwise it makes one TabItem per channel, in order,
     * from paramValue and paramName.
     */
    private List<TabItem> convert2TabList(List<VideoInfo.Param> params) {
        if (params == null || params.isEmpty()) {
            return null;
        }
        List<TabItem> list = new ArrayList<>();
        for (VideoInfo.Param param : params) {
            TabItem item = new TabItem(new NewsPagerSlidingTab.oO000oO_2(param.paramValue, param.paramName));
            // The ooOOOoOo value is rewritten when it matches one decoded value with tabBadgeMode
            // 0, or another with mode 1. At most one rewrite applies, since the two need different
            // modes; any other mode leaves the value as it is.
            if (StringDecoder.decode(new byte[]{}, 135).contentEquals(item.tab.ooOOOoOo) && SettingsManager.getInstance().data.tabBadgeMode == 0) {
                item.tab.ooOOOoOo(StringDecoder.decode(new byte[]{}, 206));
            }
            if (StringDecoder.decode(new byte[]{}, 128).contentEquals(item.tab.ooOOOoOo) && SettingsManager.getInstance().data.tabBadgeMode == 1) {
                item.tab.ooOOOoOo(StringDecoder.decode(new byte[]{}, 150));
            }
            list.add(item);
        }
        return list;
    }


    @Override
    public void onListLoaded(boolean isPop, List list) {

    }

    @Override
    public void destroy() {
        // The cache listener is keyed by the params hash code, so nothing is removed when params
        // is null.
        if (params != null) AdCacheManager.getInstance().removeListener(params.hashCode());
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Cleared first so repeated calls do not pile up channels; list is only another reference
        // to channels.
        channels.clear();
        List<VideoInfo.Param> list = channels;
        // A null params falls back to an empty scene for the settings lookup.
        String scene = params == null ? "" : params.mScene;
        List<VideoInfo.Param> temp = new ArrayList<>();
        List<VideoInfo.Param> channelList = SettingsManager.getInstance().getMenuItems(scene);
        if (channelList != null && !channelList.isEmpty()) {
            for (VideoInfo.Param param : channelList) {
                // Keeps only non-null entries whose header equals the decoded value, ignoring
                // case.
                if (param != null && StringDecoder.decode(new byte[]{}, 157).equalsIgnoreCase(param.header)) {
                    temp.add(param);
                }
            }
        }
        list.addAll(temp);
        // The same field instance is removed in detach, so adding and removal must both use
        // channelListener.
        AdPlayerRegistry.getInstance().addListener(channelListener);
    }

    public AdPlayerCallback channelListener = new AdPlayerCallback() {

        @Override
        public void onProgress(BusEvent event) {
            // Events of other types, and events arriving before the adapter exists, are ignored.
            if (event instanceof AdPlayerEvent) {
                if (adapter == null) return;
                int index = -1;
                // Finds the first tab whose ooOOOoOo matches either of two decoded values; with no
                // match, no tab changes.
                for (int i = 0; i < adapter.getCount(); i++) {
                    NewsPagerSlidingTab.oO000oO_2 tabInfo = adapter.a(i);
                    if (NativeStringDecoder.decodeString(new byte[]{}, 193).contentEquals(tabInfo.ooOOOoOo) || NativeStringDecoder.decodeString(new byte[]{}, 132).contentEquals(tabInfo.ooOOOoOo)) {
                        index = i;
                        break;
                    }
                }
                if (index < 0) return;
                // Status 1 sets one value and any other status sets another; either way only that
                // tab is redrawn.
                if (((AdPlayerEvent) event).status == 1) {
                    adapter.a(index).ooOOOoOo(NativeStringDecoder.decodeString(new byte[]{}, 60));
                    adapter.refreshTab(index);
                } else {
                    adapter.a(index).ooOOOoOo(NativeStringDecoder.decodeString(new byte[]{}, 4));
                    adapter.refreshTab(index);
                }
            }
        }
    };

    @Override
    public void refresh() {
        // Nothing is done while the host activity is missing or finishing; otherwise only the
        // current tab is refreshed.
        if (getHostActivity() == null || getHostActivity().isFinishing()) {
            return;
        }
        if (adapter != null) {
            adapter.refreshTab(currentPosition);
        }
    }

    @Override
    public void scrollToTop() {
        if (getHostActivity() == null || getHostActivity().isFinishing()) {
            return;
        }
        if (adapter != null) {
            // A tab whose widget or layout manager is not there yet is left alone.
            NewsOneTabFragment fragment = adapter.tabHolders.get(currentPosition);
            if (fragment != null && fragment.layoutManager != null) {
                fragment.layoutManager.scrollToPosition(0);
            }
        }
    }

    @Override
    public void detach() {
        super.detach();
        AdPlayerRegistry registry = AdPlayerRegistry.getInstance();
        // Removal goes straight to the registry's listener list, and any failure is swallowed so
        // it does not escape detach.
        try {
            registry.listeners.remove(channelListener);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void setHidden(boolean isHidden) {
        super.setHidden(isHidden);
        // Hidden state is passed on only to the current tab's widget, not to the other tabs.
        if (adapter != null && currentPosition >= 0) {
            BaseWidget fragment = adapter.getTabHolder(currentPosition);
            if (fragment != null) {
                fragment.setHidden(isHidden);
            }
        }
    }

    @Override
    public void setUserVisible(boolean isVisibleToUser) {
        super.setUserVisible(isVisibleToUser);
        // Forwards user visibility to the current tab's widget, in the same way as setHidden.
        if (adapter != null && currentPosition >= 0) {
            BaseWidget fragment = adapter.getTabHolder(currentPosition);
            if (fragment != null) {
                fragment.setUserVisible(isVisibleToUser);
            }
        }
    }
}
