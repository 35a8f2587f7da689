package app.dp.sdk.core.main.utils;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The feed category each scene asks for; a scene with none set uses its own name.
 */
public final class CategoryUtils {

    public static final Map<String, String> categories = new ConcurrentHashMap<>();

    public static String categoryOf(String scene) {
        if (TextUtils.isEmpty(scene)) {
            return null;
        }
        String category = categories.get(scene);
        return category != null ? category : scene;
    }
}
