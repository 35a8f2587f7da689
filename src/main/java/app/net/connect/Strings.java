package app.net.connect;

import java.util.Locale;

/** Text helpers of the connection classes. */
public final class Strings {

    private Strings() {
    }

    /** Formats with the US locale, so that thread names do not change with the device's language. */
    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
