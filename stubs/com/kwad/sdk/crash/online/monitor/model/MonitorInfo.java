// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.crash.online.monitor.model.MonitorInfo (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.crash.online.monitor.model;

import com.kwad.sdk.core.response.json.BaseJsonParse;

import java.util.List;

public class MonitorInfo extends BaseJsonParse {
    public int extraFlag;
    public List<String> firstKeywords;
    public int firstThreshold;
    public List<String> fourthKeywords;
    public List<MonitorEntry> monitorEntries;
    public double sampleRate;
    public List<String> secondKeywords;
    public int secondThreshold;
    public List<String> thirdKeywords;
}
