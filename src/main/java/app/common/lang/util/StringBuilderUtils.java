package app.common.lang.util;

public final class StringBuilderUtils {

    // Appends the value and the two closing characters, then builds the string.
    public static String appendAndBuild(StringBuilder builder, Object value, char first, char last) {
        return builder.append(value).append(first).append(last).toString();
    }
}
