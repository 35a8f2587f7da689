// Stand-in for the Kuaishou ad SDK internal com.kwad.components.core.request.model.ImpInfo: the impression request
// for a scene, sent as the scene's JSON (written by its JSON adapter).
package com.kwad.components.core.request.model;

import com.kwad.sdk.internal.api.SceneImpl;

import org.json.JSONObject;

public class ImpInfo {
    public final SceneImpl adScene;

    public ImpInfo(SceneImpl adScene) {
        this.adScene = adScene;
    }

    public JSONObject toJson() {
        return adScene.toJson();
    }
}
