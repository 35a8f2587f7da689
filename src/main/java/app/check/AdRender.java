/*
 * Probes for classes by name. The single shared HookProbe instance walks the static classNames
 * list in order, and isPresent reports whether any entry can be loaded, logging lookup failures at
 * debug level on the way.
 */
package app.check;

import java.util.ArrayList;

import app.asset.loader.LogHelper;
import app.util.strings.codec.decoder.StringDecoder;
import app.util.text.builder.StringAppender;

public final class AdRender {

    public static final AdRender HookProbe = new AdRender();
    private static final ArrayList<String> classNames =
        new ArrayList<>();

    private AdRender() {
    }

    private final void log(String message) {
        LogHelper.logDebugMessage(StringDecoder.decode(new byte[0], 67), message);
    }

    // True as soon as one of the listed classes can be loaded.
    private final boolean hasAnyClass() {
        for (String className : classNames) {
            try {
                Class.forName(className);
                return true;
            } catch (ClassNotFoundException e) {
                String message = e.getMessage();
                // Failures without a message are skipped without logging, and both cases move on
                // to the next name, so one missing class never ends the scan.
                if (message == null) continue;
                AdRender.HookProbe.log(StringAppender.buildDecodedText(new byte[0], 36, new StringBuilder(), message));
            }
        }
        // Reached when the list is empty or when no name in it loads.
        return false;
    }

    public final boolean isPresent() {
        return hasAnyClass();
    }
}
