// Stand-in for the Kuaishou ad SDK internal com.kwad.components.core.request.OnRequestStartListener.
package com.kwad.components.core.request;

public interface OnRequestStartListener {
    void onStartRequest();
}
