package app.log.util.text;

// The header value a key stands for: the key's text, or empty when there is none.
public final class KeyResolver {

    private KeyResolver() {
    }

    public static String resolveKey(String key) {
        return key == null ? "" : key;
    }
}
