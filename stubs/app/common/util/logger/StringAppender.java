// Stand-in for a builder helper of the hidden-string kind that is not in the project (no hidden text
// of its own here): each method does the evident work of its name on the values passed.
package app.common.util.logger;

import android.widget.RemoteViews;

import java.util.Random;

import app.asset.loader.KvStore;
import app.asset.loader.LogHelper;

public final class StringAppender {
    private static final Random RANDOM = new Random();

    private StringAppender() {
    }

    public static int randomInt(int bound) {
        return RANDOM.nextInt(bound);
    }

    public static StringBuilder newBuilder(Object first) {
        return new StringBuilder().append(first);
    }

    public static StringBuilder builderOf(Object first, Object second) {
        return new StringBuilder().append(first).append(second);
    }

    /** Sets the image of the view and answers the message to log. */
    public static String setImageAndBuild(RemoteViews views, int viewId, int imageRes, String message) {
        views.setImageViewResource(viewId, imageRes);
        return message;
    }

    /** Appends the value, stores the built text under the key and answers the message to log. */
    public static String storeAndBuild(StringBuilder builder, Object value, String key, String message) {
        KvStore.putString4(key, builder.append(value).toString());
        return message;
    }

    public static void appendAndLog(String message, Object value, String tag) {
        LogHelper.logTagged(tag, message + value);
    }
}
