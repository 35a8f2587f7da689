/*
 * Builds a tab strip over a NewsViewPager by hand and fills NewsTabPagerAdapter with two channels.
 * It checks that the strip gets one TabItemView per channel with its title, and that the first
 * list's fragment is added to the activity. It then checks that tapping the second tab moves the
 * pager and marks that list as user-visible, and the first as not. A second test starts the feed
 * host through FeedHost.start and expects the tabs fragment to have no pages, no tab views and no
 * channels.
 */
package news.tab.pager;

import static app.feed.core.FeedHost.CONTAINER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.core.bunews.tab.NewsPagerSlidingTab;
import com.bytedance.sdk.dp.core.bunews.tab.NewsViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.feed.core.AppContextHolder;
import app.feed.core.FeedHost;
import app.feed.newscard.holder.NewsTabFragment;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NewsTabPagerAdapterTest {

    @Test
    public void eachChannelGetsATabAndItsOwnNewsListAndATapOnATabShowsItsList() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppContextHolder.appContext = activity.getApplicationContext();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        NewsPagerSlidingTab strip = new NewsPagerSlidingTab(activity);
        NewsViewPager pager = new NewsViewPager(activity);
        // Page fragments are added into a container by its id, so the pager must have one.
        pager.setId(CONTAINER);
        // Fixed sizes give the strip and the pager a nonzero layout.
        root.addView(strip, new LinearLayout.LayoutParams(1080, 120));
        root.addView(pager, new LinearLayout.LayoutParams(1080, 1800));
        activity.setContentView(root);

        NewsTabPagerAdapter adapter = new NewsTabPagerAdapter(activity, activity.getSupportFragmentManager(), DPWidgetNewsParams.obtain());
        adapter.items.add(new TabItem(new NewsPagerSlidingTab.oO000oO_2("news_hot", "Hot")));
        adapter.items.add(new TabItem(new NewsPagerSlidingTab.oO000oO_2("news_tech", "Tech")));
        // Items are added before the adapter is set on the pager, so the strip sees both tabs once
        // it is bound.
        pager.setAdapter(adapter);
        strip.setViewPager(pager);
        // Idling the main looper runs the layout and fragment work posted while binding.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, strip.oOOOOoo.getChildCount());
        assertEquals("Hot", ((TabItemView) strip.oOOOOoo.getChildAt(0)).textView.getText().toString());
        assertEquals("Tech", ((TabItemView) strip.oOOOOoo.getChildAt(1)).textView.getText().toString());
        assertNotNull(adapter.getTabHolder(0));
        assertTrue(activity.getSupportFragmentManager().getFragments().contains(adapter.getTabHolder(0).getFragment()));
        assertEquals("news_hot", adapter.a(0).o00Oo0oo);

        // A click on the second tab view; after idling, both the pager's current item and the
        // strip's oOO0o00O read 1.
        strip.oOOOOoo.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, strip.oOO0o00O);
        // the tapped tab's list is the one shown to the user
        assertTrue(adapter.getTabHolder(1).getFragment().getUserVisibleHint());
        assertEquals(false, adapter.getTabHolder(0).getFragment().getUserVisibleHint());
        // each list reads its channel under a hidden argument key (written under another), so it has none
        assertTrue(activity.getSupportFragmentManager().getFragments().contains(adapter.getTabHolder(1).getFragment()));
        assertNull(adapter.getTabHolder(1).channelCategory);
        assertNull(adapter.a(2));
    }

    @Test
    public void theTabsFeedBuildsNoChannelWhileTheSettingsHoldNone() {
        // the channel list comes from remote settings the sources do not parse
        FragmentActivity activity = FeedHost.start();
        NewsTabFragment fragment = new NewsTabFragment();
        fragment.params = DPWidgetNewsParams.obtain();
        // commitNow attaches the fragment at once; the idle then lets work it posted finish before
        // the counts are read.
        activity.getSupportFragmentManager().beginTransaction().add(CONTAINER, fragment.getFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, fragment.adapter.getCount());
        assertEquals(0, fragment.tabLayout.oOOOOoo.getChildCount());
        assertTrue(fragment.channels.isEmpty());
    }
}
