package app.bitmap.util;

/**
 * Argument checks of the content SDK's init: a missing value stops the init with the given message.
 */
public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
