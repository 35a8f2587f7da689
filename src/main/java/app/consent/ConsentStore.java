/*
 * Holds the privacy-agreement flag in a singleton, loading it once from session storage when the
 * class initializes and defaulting to false when nothing is stored.
 */
package app.consent;

import com.vg.nativecodec.NativeStringDecoder;

import app.session.store.SessionManager;
import app.util.text.codec.StringDecoder;

public final class ConsentStore {
    public static final ConsentStore INSTANCE = new ConsentStore();

    private ConsentStore() {}

    private static final int BAD_REQUEST = 400;
    private static final int NOT_FOUND = 404;
    private static final int FORBIDDEN = 403;
    private static final int SERVER_ERROR = 500;

    /**
     * Read only at class load, so later writes to storage do not refresh this field.
     */
    private static boolean privacyAgreed = SessionManager.INSTANCE.getStorage()
            .getBoolean(NativeStringDecoder.decodeString(new byte[] {}, 12), false);

    /**
     * Changes only the in-memory flag and writes nothing to storage.
     */
    public final void setPrivacyAgreed(boolean value) {
        privacyAgreed = value;
    }

    public final boolean getPrivacyAgreed() {
        return privacyAgreed;
    }

    /**
     * Writes true to session storage without touching the in-memory flag, so getPrivacyAgreed
     * keeps its old value until setPrivacyAgreed is called.
     */
    public final void markAgreed(int operationType) {
        SessionManager.INSTANCE.getStorage()
                .putBoolean(StringDecoder.decodeString(new byte[] {}, 235), true);
    }
}
