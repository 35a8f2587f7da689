/*
 * Restarts the fragment's video from the start. It clears maxWatchedPosition and the reporter's
 * playReported and overReported flags so those events can be reported again. It then runs the two
 * player calls, turns looping off and rebinds the URL through bindVideoUrl.
 */
package app.feed.ad.loader;

import android.view.View;

import com.bytedance.sdk.dp.core.vod.DPPlayerView;

public class ReplayClickListener implements View.OnClickListener {
    
    public final NewsDetailVideoFragment holder;
    
    public ReplayClickListener(NewsDetailVideoFragment holder) {
        this.holder = holder;
    }
    
    @Override
    public void onClick(View v) {
        holder.maxWatchedPosition = 0L;
        holder.reporter.playReported = false;
        holder.reporter.overReported = false;

        DPPlayerView player = holder.videoPlayer;
        player.oOOOOoo();
        player.o0ooO0o();
        holder.videoPlayer.setLooping(false);
        holder.bindVideoUrl();

    }
}
