package app.support.util;

import java.util.IllegalFormatException;

import app.log.AppLogger;

/**
 * The deep-link router's logger ({@code app.intent.deeplink}): each message is a format filled
 * with its arguments, written through the app's {@link AppLogger} under the router's tag.
 */
public final class TaggedLogger {
    public static final TaggedLogger shared = new TaggedLogger("DeepLinkRouter");

    private final AppLogger.TaggedLogger logger;

    private TaggedLogger(String tag) {
        this.logger = AppLogger.getTaggedLogger(tag);
    }

    public void debug(String msg, Object... args) {
        logger.debug(format(msg, args));
    }

    public void warn(String msg, Object... args) {
        logger.warnWithThrowable("", format(msg, args), null);
    }

    public void error(String msg, Object... args) {
        logger.errorWithThrowable("", format(msg, args), null);
    }

    private static String format(String msg, Object... args) {
        if (msg == null || args == null || args.length == 0) {
            return msg;
        }
        try {
            return String.format(msg, args);
        } catch (IllegalFormatException e) {
            return msg;
        }
    }
}
