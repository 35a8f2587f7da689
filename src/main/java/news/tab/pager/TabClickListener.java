/*
 * Switches the given ViewPager to the page index captured at construction each time the clicked
 * tab view fires, using setCurrentItem with that stored position.
 */
package news.tab.pager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.dp.core.bunews.tab.NewsPagerSlidingTab;

public class TabClickListener implements View.OnClickListener {

    public final ViewPager pager;

    public final int position;

    public TabClickListener(NewsPagerSlidingTab.oO000oO_2 owner, ViewPager pager, int position) {
        this.pager = pager;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        pager.setCurrentItem(position);
    }
}
