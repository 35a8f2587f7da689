package app.log.upload;

import android.content.Context;

/**
 * Source of the device's advertising id (OAID) chosen by {@link OaidHelper}: whether it can answer on
 * this device, and the id it reads.
 */
public interface IdProvider2 {

    IdInfo fetchIdInfo(Context context);

    boolean isSupported(Context context);

    /**
     * The id read, and whether ad tracking is limited (null when the source does not say).
     */
    class IdInfo {
        public String id;
        public Boolean limited;
    }
}
