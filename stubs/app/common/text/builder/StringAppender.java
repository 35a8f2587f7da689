// Stand-in for a hidden-string helper that is not in the project: appends the value and the
// separator to the builder given (the builder already holds its marker, see HiddenString).
package app.common.text.builder;

public final class StringAppender {

    private StringAppender() {
    }

    public static String appendSeparated(StringBuilder builder, Object value, char separator) {
        return builder.append(value).append(separator).toString();
    }
}
