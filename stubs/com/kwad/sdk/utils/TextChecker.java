// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.utils.TextChecker: a text is invalid when it is null
// or blank.
package com.kwad.sdk.utils;

public final class TextChecker {
    private TextChecker() {
    }

    public static boolean isInvalid(String text) {
        return text == null || text.trim().isEmpty();
    }
}
