/*
 * Only the end callback does anything: it calls the static closeComment with the fragment given at
 * construction, so the page closes after the animation instead of cutting it short.
 */
package app.draw.comment;

import android.view.animation.Animation;

/**
 * Closes the comment page once its closing animation has run.
 */
public class AdReporter implements Animation.AnimationListener {
    public final DrawCommentFragment host;

    public AdReporter(DrawCommentFragment fragment) {
        host = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        DrawCommentFragment.closeComment(host);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
