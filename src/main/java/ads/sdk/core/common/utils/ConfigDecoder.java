package ads.sdk.core.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Decodes a shipped config file (Base64 text). */
public final class ConfigDecoder {
    private ConfigDecoder() {
    }

    public static String decode(String text) {
        return new String(Base64.decode(text.trim(), Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
