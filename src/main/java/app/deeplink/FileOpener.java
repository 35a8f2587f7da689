/*
 * Abstracts opening a file path within a Context. The nested Factory singleton builds the
 * instances, and KEY and NAME are strings decoded once at class load.
 */
package app.deeplink;

import android.content.Context;

import app.util.codec.StringDecoder;
import kotlin.jvm.JvmStatic;

public interface FileOpener {

    Factory FACTORY = Factory.INSTANCE;

    String KEY = StringDecoder.decodeString(new byte[]{}, 237);

    void openFile(Context contextProvider, String filePath);
    
    /**
     * Factory for creating FileOpener instances.
     */
    final class Factory {
        public static final String NAME = StringDecoder.decodeString(new byte[]{}, 1);
        public static final Factory INSTANCE = new Factory();

        /**
         * Builds a new IntentFileOpener on every call instead of reusing one.
         */
        @JvmStatic
        public final FileOpener create() {
            return new IntentFileOpener();
        }

        private Factory() {
        }
    }
}
