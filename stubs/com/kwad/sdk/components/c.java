// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.components.c (obfuscated name of ComponentsManager).
package com.kwad.sdk.components;

public final class c {
    private c() {
    }

    public static <T> T f(Class<T> type) {
        return ComponentsManager.getComponent(type);
    }
}
