/*
 * Seek-completion callback that ignores its result; the player passed to the constructor is not
 * kept.
 */
package vod.player.engine;

import com.ss.ttvideoengine.SeekCompletionListener;

public class EmptySeekListener implements SeekCompletionListener {

    public EmptySeekListener(VodPlayer player) {}

    @Override
    public void onCompletion(boolean isComplete) { }
}
