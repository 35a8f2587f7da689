package app.log.upload;

import android.content.Context;

/**
 * Stand-in helper for the OAID library's phone-maker id service clients that the sources do not hold: no such
 * service is on this machine, so a client is not supported and reads no id.
 */
abstract class UnsupportedIdProvider implements IdProvider2 {

    @Override
    public IdInfo fetchIdInfo(Context context) {
        return null;
    }

    @Override
    public boolean isSupported(Context context) {
        return false;
    }
}
