/*
 * Holds a fixed list of fifteen decoded strings, filled once when the class is initialized, and
 * answers whether a given string is one of them.
 */
package com.kwad.sdk.core.webview.file;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.List;

import protect.runtime.decode.core.impl.StringDecoder;

public final class AllowedList {
    /**
     * Only the static initializer below writes to this list; afterwards it is only read, through
     * isAllowed.
     */
    private static final List<String> allowedList = new ArrayList();

    /**
     * Exact match through String.equals over a linear scan, so any difference in case or
     * whitespace makes a value not allowed.
     */
    public static boolean isAllowed(String value) {
        return allowedList.contains(value);
    }

    static {
        // The order of insertion has no effect on isAllowed; only membership counts.
        allowedList.add(StringDecoder.decode(new byte[]{}, 227));
        allowedList.add(StringDecoder.decode(new byte[]{}, 248));
        allowedList.add(StringDecoder.decode(new byte[]{}, 161));
        allowedList.add(NativeStringDecoder.decodeString(new byte[]{}, 214));
        allowedList.add(NativeStringDecoder.decodeString(new byte[]{}, 155));
        allowedList.add(StringDecoder.decode(new byte[]{}, 103));
        allowedList.add(StringDecoder.decode(new byte[]{}, 202));
        allowedList.add(StringDecoder.decode(new byte[]{}, 23));
        allowedList.add(StringDecoder.decode(new byte[]{}, 25));
        allowedList.add(NativeStringDecoder.decodeString(new byte[]{}, 207));
        allowedList.add(NativeStringDecoder.decodeString(new byte[]{}, 198));
        allowedList.add(StringDecoder.decode(new byte[]{}, 212));
        allowedList.add(NativeStringDecoder.decodeString(new byte[]{}, 126));
        allowedList.add(NativeStringDecoder.decodeString(new byte[]{}, 40));
        allowedList.add(StringDecoder.decode(new byte[]{}, 244));
    }
}
