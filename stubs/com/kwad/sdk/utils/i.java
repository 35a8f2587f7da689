// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.utils.i (obfuscated name of ReportUtils).
package com.kwad.sdk.utils;

public final class i {
    private i() {
    }

    public static void ao(String name, String value) {
        ReportUtils.report(name, value);
    }
}
