// Stand-in for the content SDK's video manager com.bytedance.sdk.dp.core.vod.DPVodManager: it hands
// out video engines (the TTVideoEngine stand-in).
package com.bytedance.sdk.dp.core.vod;

import com.ss.ttvideoengine.TTVideoEngine;

public class DPVodManager {

    /** The SDK's video-config callback (obfuscated name kept). */
    public static class ooOoOOO {
    }

    public static TTVideoEngine newPlayer() {
        return new TTVideoEngine();
    }
}
