// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.adlog.client.ClientParams: the client values an
// ad log carries.
package com.kwad.sdk.core.adlog.client;

public class ClientParams {
    private long mPlayDuration = -1;

    public long getPlayDuration() {
        return mPlayDuration;
    }

    public void setPlayDuration(long playDuration) {
        mPlayDuration = playDuration;
    }
}
