/*
 * Provides empty versions of every animator lifecycle and frame-update callback. A subclass or
 * anonymous instance overrides only the events it needs, and one object can be registered as both
 * the lifecycle listener and the update listener.
 */
package app.bitmap.util;

import android.animation.Animator;
import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

/**
 * Animator listener and update listener with empty default callbacks.
 */
@SuppressWarnings("EmptyMethod")
public class AnimatorCallbacks implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
	@Override
	public void onAnimationStart(@NonNull final Animator animation) {
	}

	@Override
	public void onAnimationEnd(@NonNull final Animator animation) {
	}

	@Override
	public void onAnimationCancel(final Animator animation) {
	}

	@Override
	public void onAnimationRepeat(@NonNull final Animator animation) {
	}

	@Override
	public void onAnimationUpdate(final ValueAnimator animation) {
	}

	@Override
	public void onAnimationStart(final Animator animation, final boolean isReverse) {
	}

	/**
	 * The reverse-aware end callback hands off to the single-argument one, so an override of
	 * onAnimationEnd(Animator) runs whichever variant the framework calls. The reverse-aware start
	 * callback does not hand off.
	 */
	@Override
	public void onAnimationEnd(final Animator animation, final boolean isReverse) {
		onAnimationEnd(animation);
	}
}
