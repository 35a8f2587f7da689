package app.bitmap.util;

/**
 * Probes whether this device has the platform web view.
 */
public final class DeviceProbe {

    private DeviceProbe() {
    }

    public static boolean isClassPresent() {
        try {
            Class.forName("android.webkit.WebView");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
