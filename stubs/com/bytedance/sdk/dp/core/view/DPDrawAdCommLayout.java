// Stand-in for the content SDK's side bar of a draw-feed ad page com.bytedance.sdk.dp.core.view.DPDrawAdCommLayout
// (obfuscated names kept): keeps the page's click listener and its bottom offset; shown by ooOOOoOo,
// reset by o0O0OoOo; holds the ad's avatar and music disc.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.draw.comment.DrawClickListener;

public class DPDrawAdCommLayout extends FrameLayout {

    public DrawClickListener clickListener;
    public int bottomOffset;
    public final DPCircleImage avatarView;
    public final ImageView musicImgView;
    public boolean marqueeVisible;

    public DPDrawAdCommLayout(Context context) {
        this(context, null);
    }

    public DPDrawAdCommLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        avatarView = new DPCircleImage(context);
        musicImgView = new ImageView(context);
        addView(avatarView);
        addView(musicImgView);
    }

    /** The ad's avatar in the bar. */
    public DPCircleImage getAvatarView() {
        return avatarView;
    }

    /** The spinning music disc of the bar. */
    public ImageView getMusicImgView() {
        return musicImgView;
    }

    /** Shows or hides the scrolling music title of the bar. */
    public void setMarqueeVisible(boolean visible) {
        marqueeVisible = visible;
    }

    public void setClickDrawListener(DrawClickListener listener) {
        clickListener = listener;
    }

    /** Sets the bottom offset (dp) the bar keeps above the navigation bar. */
    public void ooOoOOO(int offset) {
        bottomOffset = offset;
    }

    /** Shows the bar. */
    public void ooOOOoOo() {
        setVisibility(View.VISIBLE);
    }

    /** Resets the bar when the page is recycled. */
    public void o0O0OoOo() {
        clickListener = null;
        setVisibility(View.GONE);
    }
}
