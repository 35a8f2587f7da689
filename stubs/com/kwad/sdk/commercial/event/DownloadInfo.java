// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.commercial.event.DownloadInfo (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.commercial.event;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class DownloadInfo extends BaseJsonParse {
    public String downloadId;
    public String downloadPath;
    public long downloadTime;
    public int errorCode;
    public String fileName;
    public String mimeType;
    public int retryCount;
    public long startTime;
    public int status;
    public long totalSize;
    public String url;
}
