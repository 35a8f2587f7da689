// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.h (obfuscated name): the SDK's request addresses. The
// host is the one setting "kwad.server" (a system property), pointing at this machine unless set otherwise;
// the paths are the SDK's own, unknown here, so each address is named after its method.
package com.kwad.sdk;

public final class h_2 {
    private h_2() {
    }

    private static String host() {
        return System.getProperty("kwad.server", "http://localhost:8080");
    }

    public static String yD() {
        return host() + "/yD";
    }

    public static String yE() {
        return host() + "/yE";
    }
}
