package com.encoding;

/** Writes a placement query as the engine's parameter text. */
public final class ParamEncoder {
    private ParamEncoder() {
    }

    public static String encode(String type, int rf, int a, int b, int c, int flag) {
        return "type=" + type + "&rf=" + rf + "&a=" + a + "&b=" + b + "&c=" + c + "&flag=" + flag;
    }
}
