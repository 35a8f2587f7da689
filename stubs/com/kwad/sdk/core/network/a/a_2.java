// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.network.a.a (obfuscated name of the downloader): a_3
// is the outcome of one download (its error message).
package com.kwad.sdk.core.network.a;

public final class a_2 {
    private a_2() {
    }

    public static final class a_3 {
        public String msg = "";
    }
}
