// Stand-in for the Kuaishou ad SDK internal com.kwad.components.core.s.m (obfuscated name of AdConfigManager).
package com.kwad.components.core.s;

import com.kwad.components.core.config.AdConfigManager;
import com.kwad.sdk.internal.api.SceneImpl;

public final class m {
    private static final m INSTANCE = new m();

    public static m rI() {
        return INSTANCE;
    }

    public boolean a(SceneImpl scene, String feature) {
        return AdConfigManager.getInstance().isFeatureEnabled(scene, feature);
    }
}
