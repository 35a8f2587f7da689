package app.draw.comment;

import android.view.View;

import app.ad.loader.AdData;

/** A tap on a native draw ad's video (played by the page itself) pauses it, a second tap goes on. */
public class VideoFrameClickListener implements View.OnClickListener {
    public final VideoPresenter holder;
    public final AdData ad;

    public VideoFrameClickListener(VideoPresenter holder, AdData ad) {
        this.holder = holder;
        this.ad = ad;
    }

    @Override
    public void onClick(View view) {
        if (holder.videoPlayer.isPlaying()) {
            holder.pausedByUser = true;
            holder.videoPlayer.pause();
            holder.playIcon.setVisibility(View.VISIBLE);
            holder.notifyPause();
        } else {
            holder.pausedByUser = false;
            holder.playIcon.setVisibility(View.GONE);
            holder.videoPlayer.start();
            holder.resumeAdPlayback();
        }
    }
}
