/*
 * Retries video playback when the user taps a retry view, checking connectivity first. With no
 * network it only shows a no-network toast. Otherwise it calls two methods on the holder's player
 * view, sets the player's source from the feed item's track data, and schedules the line bar.
 */
package app.draw.comment;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.dp.R;

import app.bitmap.util.NetworkUtils;
import app.bitmap.util.ToastUtils;
import app.feed.core.AppContextHolder;
import app.feed.model.FeedItem;
import app.feed.model.TrackInfo;

public class PlayRetryListener implements View.OnClickListener {
    public final DrawItemViewHolder player;
    public final FeedItem item;
    public PlayRetryListener(DrawItemViewHolder holder, FeedItem feedItem) {
        player = holder;
        item = feedItem;
    }
    @Override
    public void onClick(View view) {
        Context context = AppContextHolder.appContext;
        if (!NetworkUtils.isNetworkConnected(context)) {
            ToastUtils.showToast(context,
                    context.getString(R.string.ttdp_str_no_network_tip),
                    DPToastType.NONE);
        } else {
            player.playerView.oOOOOoo();
            player.playerView.o0ooO0o();
            // The scale track info takes precedence, and timeline is used only when scale is null.
            TrackInfo videoData = item.scale;
            if (videoData != null) {
                player.playerView.setUrl(videoData);
            } else {
                player.playerView.setUrl(
                        item.timeline);
            }
            player.showLineBarDelayed();
        }
    }
}
