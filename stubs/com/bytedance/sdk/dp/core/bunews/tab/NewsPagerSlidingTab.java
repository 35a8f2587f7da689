// Stand-in for the content SDK's (Pangrowth DP SDK) news channel strip
// com.bytedance.sdk.dp.core.bunews.tab.NewsPagerSlidingTab: a scrolling row of the project's
// news.tab.pager.TabItemView labels, one a page of its ViewPager, with an indicator line under the
// selected one. The pager's adapter names each tab (oO000oO_2.ooOOOoOo); a tap on a label goes to its page
// through the project's TabClickListener2, which moves the indicator with the animator ooOoOOO.
// Obfuscated member names are those the project's files use.
package com.bytedance.sdk.dp.core.bunews.tab;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import news.tab.pager.BezierInterpolator;
import news.tab.pager.TabClickListener2;
import news.tab.pager.TabInvalidateTask;
import news.tab.pager.TabItemView;

public class NewsPagerSlidingTab extends HorizontalScrollView {

    /** One tab: its channel (o00Oo0oo) and the text it shows (ooOOOoOo). */
    public static class oO000oO_2 {
        public String o00Oo0oo;
        public String ooOOOoOo;

        public oO000oO_2(String category, String title) {
            this.o00Oo0oo = category;
            this.ooOOOoOo = title;
        }

        public void ooOOOoOo(String title) {
            this.ooOOOoOo = title;
        }

        /** What the pager's adapter answers: the tab of a page. */
        public interface ooOOOoOo {
            oO000oO_2 a(int position);
        }
    }

    /** Hears a tap on a tab other than the selected one. */
    public interface TabSelectListener {
        void a(int position);
    }

    /** Moves the indicator from one tab (ooOoOOO..o00Oo0oo) to another (o0O0OoOo..oO000oO) and scrolls. */
    public class ooOoOOO extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener {
        public float ooOoOOO;
        public float o00Oo0oo;
        public float o0O0OoOo;
        public float oO000oO;
        public int oOOOOoo;
        public int oo0Oo0oO_4;

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float f = (float) animation.getAnimatedValue();
            indicatorLeft = ooOoOOO + (o0O0OoOo - ooOoOOO) * f;
            indicatorRight = o00Oo0oo + (oO000oO - o00Oo0oo) * f;
            scrollTo((int) (oOOOOoo + (oo0Oo0oO_4 - oOOOOoo) * f), 0);
            invalidate();
        }
    }

    /** The selected tab. */
    public int oOO0o00O = 0;
    public TabSelectListener o0oOooO0;
    /** Whether the indicator moves with an animation. */
    public boolean o00O0o0;
    /** The row of tabs. */
    public LinearLayout oOOOOoo;
    public Interpolator o000O0 = new BezierInterpolator(0.25, 0.1, 0.25, 1.0);
    public ViewPager oo0Oo0oO_4;
    public ViewPager.OnPageChangeListener pageChangeListener;
    public boolean roundCorner;
    public int indicatorWidth;
    public int indicatorHeight;
    public float indicatorLeft;
    public float indicatorRight;
    public int selectedColor = Color.BLACK;
    public int normalColor = Color.GRAY;
    public final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NewsPagerSlidingTab(Context context) {
        this(context, null);
    }

    public NewsPagerSlidingTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        indicatorHeight = (int) (3 * context.getResources().getDisplayMetrics().density);
        oOOOOoo = new LinearLayout(context);
        oOOOOoo.setOrientation(LinearLayout.HORIZONTAL);
        addView(oOOOOoo, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        oo0Oo0oO_4 = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                oO000oO(position);
                float[] bounds = new float[2];
                o00Oo0oo(position, bounds);
                indicatorLeft = bounds[0];
                indicatorRight = bounds[1];
                invalidate();
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        o0O0OoOo(this);
        post(new TabInvalidateTask(this));
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setRoundCornor(boolean round) {
        roundCorner = round;
    }

    public void setEnableIndicatorAnim(boolean enable) {
        o00O0o0 = enable;
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        selectedColor = color;
        invalidate();
    }

    public void setIndicatorWidth(int width) {
        indicatorWidth = width;
        invalidate();
    }

    /** Rebuilds the row from the pager's adapter and places the indicator under the selected tab. */
    public static void o0O0OoOo(NewsPagerSlidingTab tab) {
        tab.oOOOOoo.removeAllViews();
        PagerAdapter adapter = tab.oo0Oo0oO_4 == null ? null : tab.oo0Oo0oO_4.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            String title = null;
            if (adapter instanceof oO000oO_2.ooOOOoOo) {
                oO000oO_2 info = ((oO000oO_2.ooOOOoOo) adapter).a(i);
                title = info == null ? null : info.ooOOOoOo;
            }
            if (title == null) {
                CharSequence pageTitle = adapter.getPageTitle(i);
                title = pageTitle == null ? "" : pageTitle.toString();
            }
            TabItemView itemView = new TabItemView(tab.getContext(), 10, LinearLayout.LayoutParams.WRAP_CONTENT);
            itemView.setText(title);
            itemView.setOnClickListener(new TabClickListener2(tab, i));
            tab.oOOOOoo.addView(itemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        tab.oO000oO(tab.oo0Oo0oO_4.getCurrentItem());
        float[] bounds = new float[2];
        tab.o00Oo0oo(tab.oOO0o00O, bounds);
        tab.indicatorLeft = bounds[0];
        tab.indicatorRight = bounds[1];
    }

    /** Left and right of the indicator under a tab. */
    public void o00Oo0oo(int position, float[] out) {
        if (position < 0 || position >= oOOOOoo.getChildCount()) {
            out[0] = 0;
            out[1] = 0;
            return;
        }
        View child = oOOOOoo.getChildAt(position);
        float center = child.getLeft() + child.getWidth() / 2f;
        float half = indicatorWidth > 0 ? indicatorWidth / 2f : child.getWidth() / 2f;
        out[0] = center - half;
        out[1] = center + half;
    }

    /** Marks a tab selected. */
    public void oO000oO(int position) {
        oOO0o00O = position;
        for (int i = 0; i < oOOOOoo.getChildCount(); i++) {
            View child = oOOOOoo.getChildAt(i);
            child.setSelected(i == position);
            if (child instanceof TabItemView) {
                ((TabItemView) child).setTextColor(i == position ? selectedColor : normalColor);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        float[] bounds = new float[2];
        o00Oo0oo(oOO0o00O, bounds);
        indicatorLeft = bounds[0];
        indicatorRight = bounds[1];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indicatorRight <= indicatorLeft) {
            return;
        }
        RectF rect = new RectF(indicatorLeft, getHeight() - indicatorHeight, indicatorRight, getHeight());
        float radius = roundCorner ? indicatorHeight / 2f : 0f;
        canvas.drawRoundRect(rect, radius, radius, indicatorPaint);
    }
}
