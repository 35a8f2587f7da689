// Stand-in for the content SDK's player view's bus listener (the inner class DPPlayerView$ooOOOoOo of
// com.bytedance.sdk.dp.core.vod.DPPlayerView): news.detail.message.DetailMessageHandler reads the player
// view it belongs to through this$0.
// It waits in src/pending/java (not stubs/, which always builds) with news.detail.message.DetailMessageHandler,
// which needs app.feed.ad.loader.NewsDetailVideoFragment (part dpnews). When they build, it moves to stubs/
// and the stand-in DPPlayerView (stubs/) gains the bus and its layers: a final DetailMessageHandler
// messageHandler whose listener is this class, a list of app.media.core.video.player.view.VideoLayer,
// o00Oo0oo(layer) (bindPlayer(this, messageHandler), keep, add its view over the video), each playback step
// of its player handed to every layer (onPrepared, onStarted, onInfo, onProgress, onVideoSizeChanged,
// onCompletion, onError), and oO000oO handing each bus action to every layer's onAction.
package com.bytedance.sdk.dp.core.vod;

import news.detail.message.DetailMessageHandler;

public class DPPlayerView$ooOOOoOo implements DetailMessageHandler.ActionListener {
    public final DPPlayerView this$0;

    public DPPlayerView$ooOOOoOo(DPPlayerView playerView) {
        this.this$0 = playerView;
    }
}
