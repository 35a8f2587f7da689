/*
 * Keeps process-wide session state in static fields: a params map, a token string built from it,
 * and an enabled flag. setParams stores the caller's map and then builds the token from decoded
 * labels, values read from that map, and the current time. Until setParams runs, getToken and
 * getSessionKey both return null. getSessionKey reads one more entry from the stored map at call
 * time. The enabled flag is separate from the params and starts false.
 */
package app.session2;

import com.velraria.probe.DeviceInfo;
import com.vg.nativecodec.NativeStringDecoder;
import app.common.util.text.codec.StringDecoder;

import java.util.HashMap;

public class Session {

    /**
     * Null until the first setParams call; each call replaces it, and later edits to the map do
     * not change it.
     */
    private static String token;
    /**
     * The caller's map is kept by reference, not copied.
     */
    private static HashMap params;
    private static boolean enabled = false;

    /**
     * Stores the params and builds the token from some of their values and the current time.
     */
    public static void setParams(final HashMap params) {
        // Stored before the token is built, so getSessionKey reads the same map the token came
        // from.
        Session.params = params;

        final StringBuilder builder = new StringBuilder();

        // The token is seven pairs, each a decoded label followed by a value; the first six values
        // are looked up in params under decoded keys.
        builder.append(StringDecoder.decode(new byte[]{}, 115))
                .append(DeviceInfo.getMapValue(params, NativeStringDecoder.decode(new byte[]{}, 33)));
        builder.append(NativeStringDecoder.decode(new byte[]{}, 128))
                .append(DeviceInfo.getMapValue(params, StringDecoder.decode(new byte[]{}, 182)));
        builder.append(NativeStringDecoder.decode(new byte[]{}, 18))
                .append(DeviceInfo.getMapValue(params, StringDecoder.decode(new byte[]{}, 53)));
        builder.append(NativeStringDecoder.decode(new byte[]{}, 5))
                .append(DeviceInfo.getMapValue(params, StringDecoder.decode(new byte[]{}, 198)));
        builder.append(NativeStringDecoder.decode(new byte[]{}, 13))
                .append(DeviceInfo.getMapValue(params, StringDecoder.decode(new byte[]{}, 25)));
        builder.append(StringDecoder.decode(new byte[]{}, 6))
                .append(DeviceInfo.getMapValue(params, StringDecoder.decode(new byte[]{}, 68)));
        // The last pair is the current time formatted with a decoded pattern, so two calls with
        // equal params can still give different tokens.
        builder.append(StringDecoder.decode(new byte[]{}, 79))
                .append(DeviceInfo.formatDate(System.currentTimeMillis(), NativeStringDecoder.decode(new byte[]{}, 53)));

        Session.token = builder.toString();
    }

    public static String getSessionKey() {
        // Guards the lookup before setParams has ever run.
        if (Session.params == null) {
            return null;
        }

        return DeviceInfo.getMapValue(Session.params, StringDecoder.decode(new byte[]{}, 95));
    }

    public static String getToken() {
        return Session.token;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        Session.enabled = enabled;
    }

    /**
     * Same effect as setEnabled(false).
     */
    public static void disable() {
        enabled = false;
    }
}
