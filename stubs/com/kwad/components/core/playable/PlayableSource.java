// Stand-in for the Kuaishou ad SDK internal com.kwad.components.core.playable.PlayableSource: hands the
// playable's events to its listeners.
package com.kwad.components.core.playable;

import com.kwad.components.core.webview.jshandler.PlayableEventHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayableSource {
    private final List<PlayableEventHandler.Listener> mListeners = new CopyOnWriteArrayList<>();

    public void addListener(PlayableEventHandler.Listener listener) {
        mListeners.add(listener);
    }

    public void removeListener(PlayableEventHandler.Listener listener) {
        mListeners.remove(listener);
    }

    public void dispatch(PlayableEventHandler.PlayableEvent event) {
        for (PlayableEventHandler.Listener listener : mListeners) {
            listener.onPlayableEvent(event);
        }
    }
}
