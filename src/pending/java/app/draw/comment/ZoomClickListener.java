/*
 * Handles taps on an ad's zoom control, either resetting zoomState or delegating to zoomLayout,
 * then hiding the zoom image or replaying a scale-down animation on it and reporting the zoom for
 * the given ad.
 */
package app.draw.comment;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import app.ad.loader.AdData;

public class ZoomClickListener implements View.OnClickListener {
    public final DrawVideoAdHolder2 parent;
    public final AdData item;

    public ZoomClickListener(DrawVideoAdHolder2 controller, AdData item) {
        parent = controller;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (!parent.zoomEnabled) {
            return;
        }
        // When the holder is zoomed but zoomState is not, the click goes to zoomLayout instead;
        // with no zoomLayout it falls through to the code below.
        if (!parent.zoomed || parent.zoomState.isZoomed()) {
            parent.zoomState.reset();
        } else {
            if (parent.zoomLayout != null) {
                parent.zoomLayout.performClick();
                return;
            }
        }

        parent.zoomImage.clearAnimation();
        if (parent.zoomState.isZoomed()) {
            parent.zoomImage.setVisibility(View.GONE);
            parent.resetZoom();
        } else {
            parent.zoomImage.setVisibility(View.VISIBLE);
            ImageView zoomImage = parent.zoomImage;
            // The animation is built once and cached on the holder, shrinking from 1.5x to 1x
            // around the image centre over 150 ms and holding the last frame.
            if (parent.zoomAnimation == null) {
                parent.zoomAnimation = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                parent.zoomAnimation.setFillAfter(true);
                parent.zoomAnimation.setDuration(150L);
                parent.zoomAnimation.setInterpolator(new AccelerateInterpolator());
            }
            zoomImage.startAnimation(parent.zoomAnimation);

            parent.statsReporter.report();

            parent.reportZoom(item);
        }
    }
}
