/*
 * Returns the channel value held in SdkSettings through one static getter.
 */
package app.bitmap.util;

import androidx.annotation.NonNull;

import app.feed.core.SdkSettings;

public final class AppConfig {

    @NonNull
    public static String getConstant() {
        return SdkSettings.channel;
    }
}
