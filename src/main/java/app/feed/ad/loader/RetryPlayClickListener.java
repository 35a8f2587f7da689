/*
 * Retries playback on click only when NetworkUtils reports a connection. In that case it runs the
 * same player calls, looping off and bindVideoUrl sequence as a replay, but leaves
 * maxWatchedPosition and the reporter flags unchanged. Without a connection it shows the
 * no-network toast and does not touch the player.
 */
package app.feed.ad.loader;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.vod.DPPlayerView;

import app.bitmap.util.NetworkUtils;
import app.bitmap.util.ToastUtils;
import app.feed.core.AppContextHolder;

public class RetryPlayClickListener implements View.OnClickListener {

    public final NewsDetailVideoFragment holder;
    
    public RetryPlayClickListener(NewsDetailVideoFragment holder) {
        this.holder = holder;
    }
    
    @Override
    public void onClick(View v) {
        // The application context serves both the network check and the toast, so neither depends
        // on the clicked view's context.
        Context context = AppContextHolder.appContext;
        if (NetworkUtils.isNetworkConnected(context)) {
            DPPlayerView player = holder.videoPlayer;
            player.oOOOOoo();
            player.o0ooO0o();
            holder.videoPlayer.setLooping(false);
            holder.bindVideoUrl();

        } else {
            ToastUtils.showToast(context, context.getString(R.string.ttdp_str_no_network_tip), DPToastType.NONE);
        }
    }
}
