package app.device.identifier.provider.impl.reader;

import android.content.Context;

/**
 * Stand-in for the optional device-id SDK's reader that the event engine's
 * {@code app.log.upload.DeviceIdProvider} asks first (it expects the class may be absent). No such
 * SDK or service is on this machine: the info it answers holds no id, so the engine uses the id it
 * stored itself.
 */
public final class IdInfoFetcher {

    public static final class IdInfo {
        public String id;
    }

    private IdInfoFetcher() {
    }

    public static IdInfo fetchInfo(Context context) {
        return new IdInfo();
    }
}
