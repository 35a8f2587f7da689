// Stand-in for the video engine's seek listener com.ss.ttvideoengine.SeekCompletionListener.
package com.ss.ttvideoengine;

public interface SeekCompletionListener {
    void onCompletion(boolean isComplete);
}
