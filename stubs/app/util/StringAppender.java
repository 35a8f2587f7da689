// Stand-in for a hidden-string helper that is not in the project (a builder helper with no hidden
// text of its own): appends the values given to the builder and answers its text.
package app.util;

public final class StringAppender {

    private StringAppender() {
    }

    public static String appendTo(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }
}
