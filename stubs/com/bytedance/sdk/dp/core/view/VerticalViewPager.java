// Stand-in for the content SDK's vertical pager com.bytedance.sdk.dp.core.view.VerticalViewPager: a
// ViewPager turned on its side (pages slide up and down, vertical swipes page), with its page-change
// listener list oOO0O0O and setCurrentItem oOOoOo (obfuscated names kept) and the fling thresholds.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a horizontal ViewPager vertical: the transformer cancels the sideways slide and moves each
 * page by its height, and touches are rescaled with x and y swapped so vertical swipes page. One
 * internal listener forwards each page event to a copy of oOO0O0O, so listeners can be added or
 * removed mid-callback.
 */
public class VerticalViewPager extends ViewPager {

    public final List<OnPageChangeListener> oOO0O0O = new ArrayList<>();
    public int minFlingDistance;
    public int minFlingVelocity;
    public float minScrollDistance;

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
            }
        });
        setOverScrollMode(OVER_SCROLL_NEVER);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (OnPageChangeListener listener : new ArrayList<>(oOO0O0O)) {
                    listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                for (OnPageChangeListener listener : new ArrayList<>(oOO0O0O)) {
                    listener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (OnPageChangeListener listener : new ArrayList<>(oOO0O0O)) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public void oOOoOo(int item, boolean smoothScroll) {
        setCurrentItem(item, smoothScroll);
    }

    public void setMinFlingDistance(int distance) {
        minFlingDistance = distance;
    }

    public void setMinFlingVelocity(int velocity) {
        minFlingVelocity = velocity;
    }

    public void setMinScrollDistance(float distance) {
        minScrollDistance = distance;
    }

    // A vertical swipe is handed to the horizontal pager with its axes swapped.
    public MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width > 0 && height > 0) {
            float newX = (ev.getY() / height) * width;
            float newY = (ev.getX() / width) * height;
            ev.setLocation(newX, newY);
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
