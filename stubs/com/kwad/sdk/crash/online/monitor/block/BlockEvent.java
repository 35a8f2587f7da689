// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.crash.online.monitor.block.BlockEvent (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.crash.online.monitor.block;

import com.kwad.sdk.core.response.json.BaseJsonParse;

import java.util.List;

public class BlockEvent extends BaseJsonParse {
    public long blockDuration;
    public long blockLoopInterval;
    public long blockTimeThreshold;
    public long calcBlockOverhead;
    public String currentActivity;
    public String processName;
    public List<BlockEvent.BlockEventInfo> stackTraceSample;

    // the model its adapter serves as com.kwad.sdk.crash.online.monitor.block.BlockEvent.a_2, under the name these adapters give it
    public static class BlockEventInfo extends BlockEvent.a_2 {
    }

    public static class a_2 extends BaseJsonParse {
        public long aHN;
        public boolean aHO;
        public String aHP;
        public long aHQ;
        public int repeatCount;
    }
}
