// Stand-in for the Kuaishou ad SDK internal com.kwad.components.core.webview.jshandler.live.LiveStatusInfo (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.components.core.webview.jshandler.live;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class LiveStatusInfo extends BaseJsonParse {
    public String displayLikeUserCount;
    public String displayWatchingUserCount;
    public int likeUserCount;
    public long liveDuration;
    public int status;
    public long totalWatchingDuration;
    public int watchingUserCount;
}
