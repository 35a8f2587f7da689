package app.log.upload;

import android.content.Context;

/**
 * Stand-in for the OAID library's NullOaidProvider (a phone maker's id service that also answers an
 * extra value, not in the sources). No such service is on this machine: it is not available and
 * reads no id.
 */
public final class NullOaidProvider extends UnsupportedIdProvider {

    public static final class NullIdInfo extends IdInfo {
        public Long extraValue;
    }

    public static boolean isAvailable(Context context) {
        return false;
    }

    @Override
    public boolean isSupported(Context context) {
        return isAvailable(context);
    }
}
