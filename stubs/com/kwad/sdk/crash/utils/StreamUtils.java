// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.crash.utils.StreamUtils: reads a stream as UTF-8 text.
package com.kwad.sdk.crash.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class StreamUtils {
    private StreamUtils() {
    }

    public static String readString(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        stream.transferTo(out);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
