package app.base.common.res.strings;

import app.core2.AppHolder;

import com.yzs.dorsalin.R;

/**
 * The texts the fragment loader reports when a page can't be loaded, from the app's resources.
 */
public final class AssetConstants {
    public static final AssetConstants INSTANCE = new AssetConstants();

    private AssetConstants() {
    }

    public String getErrorMessage() {
        return AppHolder.application.getString(R.string.tabs_page_unavailable);
    }

    public String getAvailableDetail() {
        return AppHolder.application.getString(R.string.tabs_check_available);
    }

    public String getEnabledDetail() {
        return AppHolder.application.getString(R.string.tabs_check_enabled);
    }

    public String getReadyDetail() {
        return AppHolder.application.getString(R.string.tabs_check_ready);
    }
}
