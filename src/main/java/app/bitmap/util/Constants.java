/*
 * Holds two shared empty String arrays for use as zero-length defaults.
 */
package app.bitmap.util;

public class Constants {

    public static final String[] EMPTY_STRINGS_1 = new String[]{};
    public static final String[] EMPTY_STRINGS_2 = new String[]{};
}
