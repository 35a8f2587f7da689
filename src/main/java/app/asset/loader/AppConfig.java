package app.asset.loader;

import android.content.Context;

import com.yzs.dorsalin.R;

/**
 * The app's build settings the asset loaders read.
 */
public final class AppConfig {
    private AppConfig() {
    }

    /** The channel the app was built for. */
    public static String readChannelName(Context context) {
        return context.getString(R.string.cl_);
    }
}
