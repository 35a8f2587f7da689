/*
 * Drives the player UI of a draw-feed video ad holder from the ad's video callbacks and forwards
 * pause, resume, start, progress and replay signals to the host's listener. onVideoPause and
 * onVideoStart share the holder's pendingResume flag. A pause sets it, and the next start at the
 * current position resumes instead of starting fresh, then clears it. onVideoError marks the
 * holder finished, and after that a pause no longer plays the next video. Starting, resuming and
 * showing the end state happen only for the item at the host's current position.
 */
package app.draw.comment;

import android.view.View;

import com.bytedance.sdk.dp.core.view.DPDrawAdCommLayout;

import app.ad.loader.AdData;

public class DrawVideoListener implements AdData.AdVideoListener {
    public final DrawVideoAdHolder2 holder;
    public final int position;

    public DrawVideoListener(DrawVideoAdHolder2 holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onVideoStart(AdData ad) {
        // The ad view is detached first and reattached from the holder's adData when present, so a
        // null adData leaves it detached.
        this.holder.detachAd();
        if (this.holder.adData != null) {
            this.holder.attachAd(this.holder.adData);
        }

        DrawItemHolder.Callback clickListener = this.holder.clickListener;
        if (clickListener != null && ((DrawClickListener) clickListener).outer.currentPosition == this.position) {
            // pendingResume is true only after a pause that did not follow an error. In that case
            // playback resumes instead of restarting.
            if (this.holder.pendingResume) {
                DrawVideoAdHolder2.resumeAfterPause(this.holder);
                this.holder.pendingResume = false;
            } else {
                DrawVideoAdHolder2.startPlayback(this.holder);
            }
        }

        DrawItemHolder.Callback clickListener2 = this.holder.clickListener;
        if (clickListener2 != null) {
            AdCallbackHolder callbackHolder = ((DrawClickListener) clickListener2).outer.listener;
            if (callbackHolder != null) {
                callbackHolder.notifyResume();
            }
        }
    }

    @Override
    public void onVideoPause(AdData ad) {
        // Set first so the next onVideoStart resumes. It is cleared again below when the video has
        // already finished.
        this.holder.pendingResume = true;
        DrawPDrawAdCommLayoutPlaceholder:
        ;
        DPDrawAdCommLayout commLayout = this.holder.commLayout;
        if (commLayout != null) {
            commLayout.o0O0OoOo();
            this.holder.bindAdData(ad);
        }
        // Before any error the holder moves on to the next video. Once onVideoError has set
        // videoFinished, no next video is played and no resume stays pending.
        if (!this.holder.videoFinished) {
            this.holder.playNextVideo();
        } else {
            this.holder.pendingResume = false;
        }

        DrawItemHolder.Callback clickListener = this.holder.clickListener;
        if (clickListener != null) {
            AdCallbackHolder callbackHolder = ((DrawClickListener) clickListener).outer.listener;
            if (callbackHolder != null) {
                callbackHolder.notifyPause();
            }
        }
    }

    @Override
    public void onVideoResume(AdData ad) {
        // Unlike onVideoStart, a resume detaches without reattaching. It always starts fresh
        // playback rather than checking pendingResume.
        this.holder.detachAd();
        DrawItemHolder.Callback clickListener = this.holder.clickListener;
        if (clickListener != null && ((DrawClickListener) clickListener).outer.currentPosition == this.position) {
            DrawVideoAdHolder2.startPlayback(this.holder);
        }
        DrawItemHolder.Callback clickListener2 = this.holder.clickListener;
        if (clickListener2 != null) {
            ((DrawClickListener) clickListener2).updateMatchingItem(this.holder.feedItem);
        }
        DrawItemHolder.Callback clickListener3 = this.holder.clickListener;
        if (clickListener3 != null && ((DrawClickListener) clickListener3).outer.listener != null) {
            ((DrawClickListener) clickListener3).outer.listener.onPlayStart();
        }
    }

    @Override
    public void onVideoError(AdData ad) {
        this.holder.videoFinished = true;
        // The counter is reset at 2, so hiding recurs on every second error. The first error
        // leaves count 1 and the layout shown. The second reaches 2, stops the countdown, hides
        // the layout and resets the count to 0.
        this.holder.completedCount++;
        // Hide the ad layout after the second time
        if (this.holder.completedCount >= 2) {
            this.holder.completedCount = 0;
            this.holder.stopCountdown();
            this.holder.commLayout.setVisibility(View.GONE);
        }
        DrawItemHolder.Callback clickListener = this.holder.clickListener;
        if (clickListener != null && ((DrawClickListener) clickListener).outer.currentPosition == this.position) {
            // The end state is shown only for the item at the current position, but the replay
            // request below is sent for any item.
            DrawVideoAdHolder2.showEndState(this.holder);
        }
        DrawItemHolder.Callback clickListener2 = this.holder.clickListener;
        if (clickListener2 != null && ((DrawClickListener) clickListener2).outer.listener != null) {
            ((DrawClickListener) clickListener2).outer.listener.onReplay();
        }
    }

    @Override
    public void onVideoComplete(AdData ad) {
    }

    @Override
    public void onVideoProgress(int currentMs, int durationMs) {
        DrawItemHolder.Callback clickListener = this.holder.clickListener;
        if (clickListener != null && ((DrawClickListener) clickListener).outer.listener != null) {
            ((DrawClickListener) clickListener).outer.listener.onPlayProgress();
        }
    }

    @Override
    public void onVideoProgressMs(long durationMs, long totalTimeMs) {
        // Both millisecond values are passed on unchanged to the holder's static reportProgress.
        DrawVideoAdHolder2.reportProgress(this.holder, durationMs, totalTimeMs);
    }
}
