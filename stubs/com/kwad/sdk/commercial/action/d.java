// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.commercial.action.d (obfuscated name of the scene
// reporter): hands on to the project's SceneReporter.
package com.kwad.sdk.commercial.action;

import com.kwad.sdk.internal.api.SceneImpl;

public final class d {
    private d() {
    }

    public static void b(SceneImpl scene) {
        SceneReporter.reportScene(scene);
    }

    public static void a(SceneImpl scene, int count) {
        SceneReporter.reportSceneCount(scene, count);
    }
}
