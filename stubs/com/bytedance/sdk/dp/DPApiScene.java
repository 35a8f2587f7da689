// Stand-in for the content SDK's (Pangrowth DP SDK) enum com.bytedance.sdk.dp.DPApiScene: the scene an API
// params string is built for.
package com.bytedance.sdk.dp;

public enum DPApiScene {
    WINDOW("window"),
    API_STREAM("api_stream");

    private final String scene;

    DPApiScene(String scene) {
        this.scene = scene;
    }

    public String getScene() {
        return scene;
    }
}
