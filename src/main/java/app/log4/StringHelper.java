/*
 * Passes the parameter and a fresh builder to StringAppender.decodeAndAppend and returns its
 * result; also holds a shared volatile flag.
 */
package app.log4;

import app.codec.text.builder.StringAppender;

public class StringHelper {
    public static volatile boolean sHelperFlag = false;

    public static String transform(String param) {
        StringBuilder sb = new StringBuilder();
        return StringAppender.decodeAndAppend(new byte[]{}, 31, sb, param);
    }
}
