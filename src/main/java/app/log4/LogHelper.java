/*
 * Writes error-level log lines only while StringHelper.sHelperFlag is set. The short overloads
 * fill the missing extra values with empty strings and end in logErrorDetailed. That method joins
 * the prefix, a labelled field and four values with separator strings. logErrorThrowable logs one
 * value plus a throwable.
 */
package app.log4;

import android.util.Log;

import com.vg.nativecodec.NativeStringDecoder;

import app.text.builder.StringBuilders;
import app.text.decode.StringDecoder;

public class LogHelper {
    public static void logError(String str, String str2, Object obj) {
        logErrorWithExtras(str, str2, obj, "", "");
    }

    public static void logErrorWithExtras(String str, String str2, Object obj, Object obj2, Object obj3) {
        // Example: logError(a, b, x) becomes logErrorDetailed(a, b, x, "", "", ""), so unused
        // slots print as empty after their separators.
        logErrorDetailed(str, str2, obj, obj2, obj3, "");
    }

    public static void logErrorDetailed(String str, String str2, Object obj, Object obj2, Object obj3, Object obj4) {
        if (StringHelper.sHelperFlag) {
            String tag = NativeStringDecoder.decodeString(new byte[]{}, 161);
            StringBuilder builder = StringBuilders.newBuilder(str);
            StringBuilders.appendField(new byte[]{}, 150, builder, str2);
            Log.e(tag, builder.append(NativeStringDecoder.decodeString(new byte[]{}, 181)).append(obj)
                    .append(StringDecoder.decode(new byte[]{}, 174)).append(obj2)
                    .append(NativeStringDecoder.decodeString(new byte[]{}, 14)).append(obj3)
                    .append(StringDecoder.decode(new byte[]{}, 23)).append(obj4).toString());
        }
    }

    public static void logErrorThrowable(String str, String str2, Object obj, Throwable th) {
        if (StringHelper.sHelperFlag) {
            String tag = StringDecoder.decode(new byte[]{}, 119);
            StringBuilder builder = StringBuilders.newBuilder(str);
            StringBuilders.appendLabel(new byte[]{80}, 46, builder, str2);
            // Passing th to Log.e appends its stack trace to the logged message.
            Log.e(tag, builder.append(StringDecoder.decode(new byte[]{}, 182)).append(obj).toString(), th);
        }
    }

    public static void logErrorPair(String str, String str2, Object obj, Object obj2) {
        // Fills obj2 and leaves obj3 and obj4 empty.
        logErrorWithExtras(str, str2, obj, obj2, "");
    }
}
