/*
 * Handles a click on one tab of a NewsPagerSlidingTab. When the clicked position differs from
 * tab.oOO0o00O, it notifies tab.o0oOooO0 if set, and if tab.o00O0o0 is true it animates from the
 * old tab to the new one before calling tab.oO000oO. The pager in tab.oo0Oo0oO_4 is then switched
 * to the clicked page without smooth scrolling, even on a repeat click.
 */
package news.tab.pager;

import android.view.View;

import com.bytedance.sdk.dp.core.bunews.tab.NewsPagerSlidingTab;

public class TabClickListener2 implements View.OnClickListener {
    public final NewsPagerSlidingTab tab;
    public final int position;

    public TabClickListener2(NewsPagerSlidingTab tab, int position) {
        this.tab = tab;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        int curPos = position;
        if (position != tab.oOO0o00O) {
            if (tab.o0oOooO0 != null) {
                tab.o0oOooO0.a(curPos);
            }
            if (tab.o00O0o0) {
                // The animator runs 0 to 1 over 240 ms, using start and end offsets that
                // tab.o00Oo0oo writes into two floats per tab index, and acts as its own update
                // listener; clearing listeners first keeps that to one.
                NewsPagerSlidingTab.ooOoOOO animator = tab.new ooOoOOO();
                animator.setFloatValues(0.0f, 1.0f);
                animator.setDuration(240L);
                int prePos = tab.oOO0o00O;
                int curPos2 = position;
                int childCount = tab.oOOOOoo.getChildCount();
                // The animation only runs when both indexes are valid children of tab.oOOOOoo;
                // tab.oO000oO is called either way.
                if (prePos >= 0 && prePos < childCount && curPos2 >= 0 && curPos2 < childCount) {
                    float[] positions = new float[2];
                    tab.o00Oo0oo(prePos, positions);
                    animator.ooOoOOO = positions[0];
                    animator.o00Oo0oo = positions[1];
                    tab.o00Oo0oo(curPos2, positions);
                    animator.o0O0OoOo = positions[0];
                    animator.oO000oO = positions[1];
                    animator.oOOOOoo = tab.getScrollX();
                    //计算滚动值
                    int scroll;
                    if (curPos2 >= 0 && curPos2 < tab.oOOOOoo.getChildCount()) {
                        View child = tab.oOOOOoo.getChildAt(curPos2);
                        int left = child.getLeft();
                        // Scroll that centres the clicked child, e.g. left 300, width 100, tab
                        // width 400 gives 50 + 300 - 200 = 150.
                        scroll = child.getWidth() / 2 + left - tab.getWidth() / 2;
                    } else {
                        scroll = 0;
                    }
                    animator.oo0Oo0oO_4 = scroll;
                    animator.removeAllUpdateListeners();
                    animator.addUpdateListener(animator);
                    animator.setInterpolator(tab.o000O0);
                    animator.start();
                }
                tab.oO000oO(position);
            }
        }
        tab.oo0Oo0oO_4.setCurrentItem(position, false);
    }
}
