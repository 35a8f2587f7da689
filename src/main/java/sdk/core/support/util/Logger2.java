/*
 * Gates Android log output on one shared threshold: each method writes only when level is at or
 * below its priority, and logDebug and logError drop null messages.
 */
package sdk.core.support.util;

import android.util.Log;

import sdk.text.decode.impl.StringDecoder;

public class Logger2 {

    /**
     * Starts at Log.INFO, so debug output stays off until some caller sets level to Log.DEBUG or
     * lower; any class can change it at runtime.
     */
    public static int level = Log.INFO;

    static {
        // decoded at class load; the result is not kept
        StringDecoder.decodeString(new byte[]{}, 59);
    }


    public static boolean isDebugEnabled() {
        
        return level <= Log.DEBUG;
    }

    public static void logDebug(String tag, String message) {

        if(null != message) {

            boolean debug = level <= Log.DEBUG;

            if (debug) {

                Log.d(tag, message);
            }
        }
    }

    public static void logError(String tag, String message) {


        if(null == message){

            return;
        }


        boolean error = level <= Log.ERROR;

        if (error) {

            Log.e(tag, message);
        }
    }

    public static void logErrorWithThrowable(String tag, String message, Throwable e) {


        // Unlike logError, this does not check message for null first.
        boolean error = level <= Log.ERROR;

        if (error) {

            Log.e(tag, message, e);
        }
    }
}
