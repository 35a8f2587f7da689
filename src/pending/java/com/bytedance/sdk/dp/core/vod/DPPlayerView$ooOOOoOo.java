// Stand-in for the content SDK's player view's bus listener (the inner class DPPlayerView$ooOOOoOo of
// com.bytedance.sdk.dp.core.vod.DPPlayerView): news.detail.message.DetailMessageHandler reads the player
// view it belongs to through this$0.
// It waits in src/pending/java (not stubs/, which always builds) until DetailMessageHandler (with
// app.feed.ad.loader.NewsDetailVideoFragment) and VideoTextureView (with app.draw.comment.DrawFragment)
// build; then it moves to stubs/.
package com.bytedance.sdk.dp.core.vod;

import news.detail.message.DetailMessageHandler;

public class DPPlayerView$ooOOOoOo implements DetailMessageHandler.ActionListener {
    public final DPPlayerView this$0;

    public DPPlayerView$ooOOOoOo(DPPlayerView playerView) {
        this.this$0 = playerView;
    }
}
