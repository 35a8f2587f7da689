// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.utils.q (obfuscated name of a file helper): whether a file
// exists with content.
package com.kwad.sdk.utils;

import java.io.File;

public final class q {
    private q() {
    }

    public static boolean L(File file) {
        return file != null && file.exists() && file.length() > 0;
    }
}
