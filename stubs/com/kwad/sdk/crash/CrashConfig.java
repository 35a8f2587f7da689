// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.crash.CrashConfig (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.crash;

import com.kwad.sdk.core.response.json.BaseJsonParse;

import java.util.List;

public class CrashConfig extends BaseJsonParse {
    public List<String> blackList;
    public List<String> ignoreKeywords;
    public double sampleRate;
    public List<String> whiteList;
}
