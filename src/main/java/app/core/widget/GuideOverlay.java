/*
 * A full-screen overlay that inflates the guide into itself, is added to a parent by show
 * (optionally fading in), and removes itself from that parent through dismiss when it is tapped
 * anywhere.
 */
package app.core.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.R;

/**
 * The draw feed's first-use guide: laid over the feed until the user taps it away.
 */
public class GuideOverlay extends FrameLayout {

    /** Told about the guide (no calls of its own yet). */
    public interface GuideOverlayListener {
    }

    public GuideOverlayListener listener;

    public GuideOverlay(Context context) {
        super(context);
        // With attachToRoot true, the guide's views become children of this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.ttdp_view_draw_guide, this, true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setListener(GuideOverlayListener listener) {
        this.listener = listener;
    }

    public void show(boolean animate, ViewGroup parent) {
        // With no parent there is nowhere to attach. A second show while the overlay is attached
        // returns early instead of adding a view that already has a parent.
        if (parent == null || getParent() != null) {
            return;
        }
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (animate) {
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            // Fades from fully transparent to opaque over 300 ms.
            fadeIn.setDuration(300L);
            startAnimation(fadeIn);
        }
    }

    public void dismiss() {
        // When the overlay is not attached, dismiss does nothing, so a repeated tap is harmless.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }
}
