/*
 * Feeds the ad SDK's playback callbacks for one native draw ad page into its VideoPresenter's
 * flags and notifications, and then on to the page's AdCallbackHolder when the ad listener
 * provides one. The flags playInterrupted, videoFinished and pausedByUser are shared with
 * VideoFrameClickListener, and they decide which pause and resume callbacks pass through.
 */
package app.draw.comment;

import app.ad.loader.AdData;

/**
 * Playback of a native draw ad whose video the ad SDK plays itself: reported to the ad listener and to the
 * feed's luck callbacks the way the page reports the videos it plays in its own player.
 */
public class VideoStateListener implements AdData.AdVideoListener {
    public final VideoPresenter holder;
    public final int position;

    public VideoStateListener(VideoPresenter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onVideoProgress(int percent, int progressTime) {
    }

    @Override
    public void onVideoProgressMs(long current, long duration) {
        holder.updateProgressUi(current, duration);
        // progress keeps the furthest position reported, so a later lower report, such as 3000
        // after 5000, leaves it at 5000.
        if (holder.progress < current) {
            holder.progress = current;
        }
    }

    @Override
    public void onVideoStart(AdData adData) {
        holder.playInterrupted = false;
        holder.videoFinished = false;
        holder.videoStarted = true;
        holder.notifyPlayStart();
        AdCallbackHolder controller = callbacks();
        if (controller != null) {
            controller.notifyError();
        }
    }

    @Override
    public void onVideoPause(AdData adData) {
        // A pause the user made by tapping the video has already been reported by
        // VideoFrameClickListener, so it is not reported a second time.
        if (holder.pausedByUser) {
            return;
        }
        holder.notifyPause();
        // Marks this pause as one the user did not make, which is the only case the next
        // onVideoResume acts on.
        holder.playInterrupted = true;
        AdCallbackHolder controller = callbacks();
        if (controller != null) {
            controller.notifyPause();
        }
    }

    @Override
    public void onVideoResume(AdData adData) {
        // An SDK resume passes only after a pause recorded above and before completion; a resume
        // after a tap-pause or after the video ended does nothing.
        if (!holder.playInterrupted || holder.videoFinished) {
            return;
        }
        holder.resumeAdPlayback();
        holder.playInterrupted = false;
        AdCallbackHolder controller = callbacks();
        if (controller != null) {
            controller.notifyResume();
        }
    }

    @Override
    public void onVideoComplete(AdData adData) {
        holder.videoFinished = true;
        holder.notifyPlayComplete();
        AdCallbackHolder controller = callbacks();
        if (controller != null) {
            controller.notifyComplete();
        }
    }

    @Override
    public void onVideoError(AdData adData) {
        AdCallbackHolder controller = callbacks();
        if (controller != null) {
            controller.notifyClose();
        }
    }

    /**
     * Returns null when the presenter has no ad listener, and every caller checks for null before
     * forwarding.
     */
    public AdCallbackHolder callbacks() {
        return holder.adListener == null ? null : holder.adListener.getContextHandler();
    }
}
