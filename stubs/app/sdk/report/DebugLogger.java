// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.sdk.report;

import hiddenstring.HiddenString;

public final class DebugLogger {

    private DebugLogger() {
    }

    // Hand-written (the generator could not type them): the evident work of each call, as
    // app.text.helper.impl.StringHelper's putAdField/putAdFieldNamed do for the same map.
    public static final class StringAppender {

        private StringAppender() {
        }

        /** Puts the item's id under the key. */
        public static void appendEventParams(app.feed.model.FeedItem item, java.util.Map<String, Object> map, String key) {
            map.put(key, item.id);
        }

        /** Puts the item's title under the key. */
        public static void appendNewsParams(app.feed.model.FeedItem item, java.util.Map<String, Object> map, String key) {
            map.put(key, item.title);
        }
    }
}
