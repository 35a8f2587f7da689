package app.dp.sdk.core.main.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Decodes the awake data a host hands to a draw feed ({@code setAwakeData}): Base64 of the list
 * response's JSON.
 */
public final class AwakeDecoder {

    public static final AwakeDecoder instance = new AwakeDecoder();

    public static AwakeDecoder getInstance() {
        return instance;
    }

    public String decode(String awakeData) {
        if (TextUtils.isEmpty(awakeData)) {
            return null;
        }
        try {
            return new String(Base64.decode(awakeData, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
