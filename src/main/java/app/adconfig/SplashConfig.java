package app.adconfig;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * Display settings of the splash and other full-screen ad pages, given as parameters by the ad config.
 */
public class SplashConfig {
    public static final String KEY_MARGIN_TOP = "marginTop";
    public static final String KEY_LOCAL_IMAGE = "localImage";
    public static final String KEY_SHARE_URL = "shareUrl";
    public static final String KEY_SHARE_TEXT = "shareText";
    public static final String KEY_LOGO_URL = "logoUrl";
    public static final String KEY_SHOW_LABEL = "showLabel";
    public static final String KEY_BUTTON_URL = "buttonUrl";
    public static final String KEY_CLOSE_STYLE = "closeStyle";
    private static final SplashConfig instance = new SplashConfig();
    private final HashMap<String, String> params = new HashMap<>();
    private boolean loaded;

    public static SplashConfig getInstance() {
        return instance;
    }

    public void putParams(Map<String, String> map) {
        if (map != null) {
            params.putAll(map);
        }
    }

    /** Set once the dialogs shown over the start (the update dialog) are done. */
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public String getParam(String key) {
        String value = params.get(key);
        return value == null ? "" : value;
    }

    /** How the ad views draw their close button: 0 (the default) for the plain one. */
    public int getCloseStyle() {
        try {
            return Integer.parseInt(getParam(KEY_CLOSE_STYLE));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getLocalImage() {
        return getParam(KEY_LOCAL_IMAGE);
    }

    public String getShareUrl() {
        return getParam(KEY_SHARE_URL);
    }

    public String getShareText() {
        return getParam(KEY_SHARE_TEXT);
    }

    public String getLogoUrl() {
        return getParam(KEY_LOGO_URL);
    }

    public String getShowLabel() {
        return getParam(KEY_SHOW_LABEL);
    }

    /** The page (activity class name) whose showing the analytics hub tells its trackers of. */
    public String getButtonUrl() {
        return getParam(KEY_BUTTON_URL);
    }

    /** The orientation of the ad pages as setRequestedOrientation takes it (0 landscape, 1 portrait): the ad config's, else the screen's. */
    public int getMarginTop() {
        try {
            return Integer.parseInt(getParam(KEY_MARGIN_TOP));
        } catch (NumberFormatException e) {
            DisplayMetrics screen = Resources.getSystem().getDisplayMetrics();
            return screen.widthPixels > screen.heightPixels ? 0 : 1;
        }
    }

    /** The app's bar shown with a splash ad (its icon); shown only when the ad config names portrait pages. */
    public View createView(Activity activity, boolean landscape) {
        if (activity == null) {
            return null;
        }
        ImageView icon = new ImageView(activity);
        icon.setImageDrawable(activity.getApplicationInfo().loadIcon(activity.getPackageManager()));
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        icon.setVisibility("1".equals(getParam(KEY_MARGIN_TOP)) ? View.VISIBLE : View.GONE);
        return icon;
    }
}
