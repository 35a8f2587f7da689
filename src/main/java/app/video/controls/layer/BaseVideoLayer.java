package app.video.controls.layer;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.core.vod.DPPlayerView;

import app.media.core.video.player.view.VideoLayer;
import news.detail.message.DetailMessageHandler;

/**
 * Base of the video layers: a frame over the video that knows its player view and the player's
 * message bus once the player view has added it.
 */
public abstract class BaseVideoLayer extends FrameLayout implements VideoLayer {
    public DPPlayerView player;
    public DetailMessageHandler messageHandler;

    public BaseVideoLayer(@NonNull Context context) {
        super(context);
    }

    @Override
    public void bindPlayer(DPPlayerView player, DetailMessageHandler messageHandler) {
        this.player = player;
        this.messageHandler = messageHandler;
    }
}
