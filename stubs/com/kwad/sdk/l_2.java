// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.l (obfuscated name), the SDK implementation's entry:
// whether the SDK has finished starting. The stand-in SDK needs no start step, so it is ready from the first use.
package com.kwad.sdk;

public final class l_2 {
    private static final l_2 INSTANCE = new l_2();

    public static l_2 zJ() {
        return INSTANCE;
    }

    public boolean yY() {
        return true;
    }
}
