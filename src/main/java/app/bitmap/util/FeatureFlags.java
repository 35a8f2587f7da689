package app.bitmap.util;

import android.text.TextUtils;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Channels whose feeds carry no ads between the cards. The SDK's list of such channels is not in
 * the sources, so it starts empty; a channel is marked with {@link #addSpecialValue}.
 */
public final class FeatureFlags {

    public static final Set<String> specialValues = new CopyOnWriteArraySet<>();

    public static void addSpecialValue(String value) {
        if (!TextUtils.isEmpty(value)) {
            specialValues.add(value);
        }
    }

    public static boolean isSpecialValue(String value) {
        return !TextUtils.isEmpty(value) && specialValues.contains(value);
    }
}
