// Stand-in for com.uyg.AdNativeBridge, the mediation's native library (no library for it here).
// The native code keeps the placement strategy and the loaded ads and answers the Java layer;
// without it no placement is known: nothing is loaded or ready, loads answer -1 (the failure the
// callers turn into their error callbacks), bodies are empty, and notices are only logged.
package com.uyg;

import android.text.TextUtils;
import android.util.Log;

public final class AdNativeBridge {
    private static final String TAG = "AdNativeBridge";

    private AdNativeBridge() {
    }

    /** Start of the native mediation. */
    public static void BvoVgkdmxUEOGKrOvfV() {
        Log.d(TAG, "init");
    }

    /** Whether the placement is known. */
    public static boolean SXmhMLacZMzUuHhXSXLd(String type) {
        return false;
    }

    /** Load a placement: its render id, or a negative failure code. */
    public static int MtRHFo(String type) {
        return -1;
    }

    /** Load a placement with a size: its render id, or a negative failure code. */
    public static int PtHnUft(String type, int width, int height) {
        return -1;
    }

    /** Load every placement. */
    public static void RWFGNbQm() {
        Log.d(TAG, "load all");
    }

    /** Whether an ad of the placement is ready. */
    public static boolean HubNyWXDJMRRXgDMhh(String type) {
        return false;
    }

    /** Whether the placement has reached its limit. */
    public static boolean sbZydpBqYLAkzBRRsDVl(String type) {
        return false;
    }

    /** Whether the unit may open at the level. */
    public static boolean BRwttJmoMxbtWAGfG(String tuid, int level) {
        return false;
    }

    /** The body of the ready ad for the placement; empty when none. */
    public static String aJJmjMKIXuamqtEcAYq(String type, int w, int h, int y, int debug, int flag) {
        return "";
    }

    /** The body of the ready ad for a strategy; empty when none. */
    public static String jRtD(String strategy) {
        return "";
    }

    /** The unit id of a placement. */
    public static String MMfe(String type) {
        return type;
    }

    /** Hands a strategy to the native side; whether it took it. */
    public static boolean FZLxCcEaQILjlIlubuOQ(String type, String strategy) {
        return false;
    }

    /** The web ad config of a placement; empty when none. */
    public static String quAygi(String type) {
        return "";
    }

    /** Opens the game-awaken ad; whether it opened. */
    public static boolean GIZuRzuQkqqRzLqocFdt() {
        return false;
    }

    /** Opens the debug panel. */
    public static void ewRyqjBHLy() {
        Log.d(TAG, "debug panel");
    }

    /** A click on the tracked ad. */
    public static void MMzH(int trackId) {
        Log.d(TAG, "click " + trackId);
    }

    /** The open result of the tracked ad: 0 opened, 1 failed. */
    public static void dshFfYuVxWksyAP(int trackId, int result) {
        Log.d(TAG, "open result " + trackId + " " + result);
    }

    /** Closes the placement's ad. */
    public static void Wajsvo(String type) {
        Log.d(TAG, "close " + type);
    }

    /** Closes the banner, at once when 1. */
    public static void TrFphwldnGCrqRGDXV(int immediately) {
        Log.d(TAG, "close banner " + immediately);
    }

    public static String nativeNormalize(String key) {
        return key == null ? "" : key.trim();
    }

    public static String nativeTrim(String key) {
        return key == null ? "" : key.trim();
    }

    public static void nativeLog(String message) {
        Log.d(TAG, message);
    }

    /** Whether the placement is valid. */
    public static boolean nativeCheck(String key) {
        return false;
    }

    public static String encodeTag(String tag) {
        return tag == null ? "" : tag;
    }

    /** The key a render's request is filed under. */
    public static String buildRequestKey(String tag, int size, int extra, int type, int slot, int ratio) {
        return TextUtils.join("_", new Object[]{tag, size, extra, type, slot, ratio});
    }
}
