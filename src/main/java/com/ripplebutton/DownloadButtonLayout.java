/*
 * Wraps a centred TextView that fills the frame and rebuilds its background as a press ripple over
 * a solid colour. The background is rebuilt each time either colour is set.
 */
package com.ripplebutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The call-to-action button of the self-rendered ad views: a text button with its colour and a press ripple. */
public class DownloadButtonLayout extends FrameLayout {
    private final TextView buttonView;
    private int buttonColor;
    /**
     * Ripple colour in ARGB, a translucent white, used until setRipplesColor is called.
     */
    private int ripplesColor = 0x33FFFFFF;

    public DownloadButtonLayout(Context context) {
        this(context, null);
    }

    public DownloadButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        buttonView = new TextView(context);
        buttonView.setGravity(Gravity.CENTER);
        addView(buttonView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextView getButtonView() {
        return buttonView;
    }

    public void setButtonColor(int color) {
        buttonColor = color;
        updateBackground();
    }

    public void setRipplesColor(int color) {
        ripplesColor = color;
        updateBackground();
    }

    /**
     * Builds a new RippleDrawable with no mask layer on each call. buttonColor starts at 0, which
     * is transparent, so setting only the ripple colour gives a ripple over a clear background.
     */
    private void updateBackground() {
        buttonView.setBackground(new RippleDrawable(ColorStateList.valueOf(ripplesColor),
                new ColorDrawable(buttonColor), null));
    }
}
