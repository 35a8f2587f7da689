// Stand-in for the Kuaishou ad SDK internal com.kwad.components.core.config.AdConfigManager: feature switches of
// the SDK's remote config per scene; off until the config turns one on.
package com.kwad.components.core.config;

import com.kwad.sdk.internal.api.SceneImpl;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class AdConfigManager {
    private static final AdConfigManager INSTANCE = new AdConfigManager();
    private final Set<String> mEnabled = new CopyOnWriteArraySet<>();

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean isFeatureEnabled(SceneImpl scene, String feature) {
        return mEnabled.contains(feature);
    }
}
