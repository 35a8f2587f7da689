// Stand-in for the Kuaishou ad SDK internal com.kwad.components.core.webview.jshandler.PlayableEventHandler:
// its listener and event types.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class PlayableEventHandler {
    public static class PlayableEvent extends BaseJsonParse {
    }

    public interface Listener {
        void onPlayableEvent(PlayableEvent playableEvent);
    }
}
