// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.imageloader.ImageLoaderInfo (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.core.imageloader;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class ImageLoaderInfo extends BaseJsonParse {
    public double duration;
    public int failedCount;
    public int successCount;
    public int totalCount;
}
