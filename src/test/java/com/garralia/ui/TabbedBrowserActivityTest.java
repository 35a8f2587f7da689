/*
 * Checks the tabbed home screen. The tabs follow the order of the tab source, each tab's custom
 * view shows its title, and selecting a tab moves the ViewPager2 there and resumes only that
 * page's fragment. setUp fills the static tab registry, router and repository the activity reads.
 * tearDown clears the source and the registry so other tests start empty. A second test binds one
 * TabView while the SDK start flag is forced on.
 */
package com.garralia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.yzs.dorsalin.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.activity.tracker.util.AppContextHolder;
import app.core2.AppHolder;
import app.model3.MediaResponse;
import app.model3.TabItem;
import app.router.core.Router;
import app.tabs.ui.TabRepository;
import app.tabs.ui.data.TabRegistry;
import app.ui.fragment.ViewCacheFragment;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TabbedBrowserActivityTest {

    @Before
    public void setUp() {
        // what the app start and the tab plugin set up before the home opens
        AppHolder.application = RuntimeEnvironment.getApplication();
        AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        // Both tabs route to ViewCacheFragment, so the page type can be checked without real tab
        // content.
        TabRegistry.tabMap.put(1, new TabItem(1, 0, 0, "News", "", "/tabs/news", null));
        TabRegistry.tabMap.put(2, new TabItem(2, 0, 0, "Video", "", "/tabs/video", null));
        Router.register("/tabs/news", ViewCacheFragment.class);
        Router.register("/tabs/video", ViewCacheFragment.class);
        // The source lists t 2 before t 1. That is why the titles are expected as Video then News,
        // the reverse of the order they were put in the registry.
        TabRepository.INSTANCE.setSource(new Gson().fromJson(
                "{\"data\":[{\"t\":2},{\"t\":1}]}", MediaResponse.class));
    }

    @After
    public void tearDown() {
        TabRepository.INSTANCE.setSource(null);
        TabRegistry.tabMap.clear();
    }

    @Test
    public void showsTheTabsAndEachTabsPageWhenSelected() {
        TabbedBrowserActivity activity = Robolectric.buildActivity(TabbedBrowserActivity.class).setup().get();
        // Idling the main looper runs any posted work before the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabLayout = activity.findViewById(R.id.tabLayout);
        ViewPager2 viewPager = activity.findViewById(R.id.viewPager);
        assertEquals(2, tabLayout.getTabCount());
        String[] titles = {"Video", "News"};
        for (int i = 0; i < titles.length; i++) {
            TextView title = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.titleText);
            assertEquals(titles[i], title.getText().toString());
        }

        // Selecting index 1 first and then 0 moves each page from shown to hidden in turn, so the
        // resumed and not-resumed checks run for both pages.
        for (int i : new int[]{1, 0}) {
            tabLayout.getTabAt(i).select();
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(i, viewPager.getCurrentItem());
            // FragmentStateAdapter tags each page's fragment "f" plus its item id, which by
            // default is the position, so f0 and f1 are the two pages.
            Fragment page = activity.getSupportFragmentManager().findFragmentByTag("f" + i);
            assertTrue(page instanceof ViewCacheFragment);
            assertTrue(page.isResumed());
            assertTrue(page.getView().isShown());
            Fragment other = activity.getSupportFragmentManager().findFragmentByTag("f" + (1 - i));
            assertFalse(other.isResumed());
        }
    }

    @Test
    public void aTabStyledWithOnlyItsNormalColourBindsOnceTheSdkHasStarted() {
        app.ui.tab.TabView tab = new app.ui.tab.TabView(RuntimeEnvironment.getApplication());
        tab.setTabConfig(new app.tabs.host.model.TabStyle(12.0f, 0, R.color.c1_));
        // initStateLiveData is static and shared, so its value is saved first and put back in
        // finally. A null value is put back as false.
        Boolean state = app.cache.AppSdk.initStateLiveData.getValue();
        app.cache.AppSdk.initStateLiveData.setValue(true);
        try {
            tab.setTabData(new TabItem(1, R.drawable.u6p, R.drawable.xj7, "News", "", "/tabs/news", null));
        } finally {
            app.cache.AppSdk.initStateLiveData.setValue(Boolean.TRUE.equals(state));
        }
        assertEquals("News", ((TextView) tab.findViewById(R.id.titleText)).getText().toString());
    }
}
