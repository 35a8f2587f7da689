package app.log.upload;

/**
 * Starts a builder for an engine log line.
 */
public final class TextBuilder {

    private TextBuilder() {
    }

    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }
}
