/*
 * Dismisses the comment fragment once its animation ends, and ignores animation start and repeat.
 */
package app.draw.comment;

import android.view.animation.Animation;

public class VideoAnimationListener implements Animation.AnimationListener {
    public VideoAnimationListener(DrawCommentFragment2 fragment) {
        host = fragment;
    }
    @Override
    public void onAnimationStart(Animation animation) {

    }
    @Override
    public void onAnimationEnd(Animation animation) {

        // Dismissal waits for the end callback, so the fragment stays until the animation
        // finishes.
        DrawCommentFragment2.dismissFragment(host);
    }
    @Override
    public void onAnimationRepeat(Animation animation) {

    }
    public final DrawCommentFragment2 host;
}
