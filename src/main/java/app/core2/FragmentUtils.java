package app.core2;

import android.app.Application;

/**
 * The application as the app's start records it in {@link AppHolder}.
 */
public final class FragmentUtils {

    private FragmentUtils() {
    }

    public static Application getApplication() {
        return AppHolder.application;
    }
}
