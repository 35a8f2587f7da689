// Stand-in for the content SDK's player view's bus listener (the inner class DPPlayerView$ooOOOoOo of
// com.bytedance.sdk.dp.core.vod.DPPlayerView): the listener of the player view's bus
// news.detail.message.DetailMessageHandler, which reads the player view it belongs to through this$0.
package com.bytedance.sdk.dp.core.vod;

import news.detail.message.DetailMessageHandler;

public class DPPlayerView$ooOOOoOo implements DetailMessageHandler.ActionListener {
    public final DPPlayerView this$0;

    public DPPlayerView$ooOOOoOo(DPPlayerView playerView) {
        this.this$0 = playerView;
    }
}
