/*
 * Forwards playable events to JS. The constructor registers this handler as a listener on the
 * reward context's playable source, and each event the source reports is pushed unchanged.
 * onDestroy runs the parent's teardown first, then unregisters from the source and drops it.
 */
package com.kwad.components.ad.reward.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.components.ad.reward.RewardContext;
import com.kwad.components.core.playable.PlayableSource;
import com.kwad.components.core.webview.jshandler.PlayableEventHandler;
import com.kwad.components.core.webview.tachikoma.handler.PushHandler;
import com.vg.nativecodec.NativeStringDecoder;

public final class PlayableHandler extends PushHandler implements PlayableEventHandler.Listener {
    @Nullable
    private PlayableSource playable;

    public PlayableHandler(RewardContext rewardContext) {
        // The source may be null; in that case nothing is registered and no events arrive from it.
        this.playable = rewardContext.playableSource;
        if (this.playable != null) {
            this.playable.addListener(this);
        }
    }

    @Override
    public final void onPlayableEvent(PlayableEventHandler.PlayableEvent playableEvent) {
        push(playableEvent);
    }

    @Override
    @NonNull
    public final String getKey() {
        return NativeStringDecoder.decodeString(new byte[]{}, 8);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check lets a second onDestroy, or one with no source, skip unregistering.
        if (this.playable != null) {
            this.playable.removeListener(this);
            this.playable = null;
        }
    }
}
