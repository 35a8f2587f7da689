// Stand-in for Google Play services' advertising-id client (shaded under an obfuscated name),
// which the project does not hold. Play services are not on this device, so asking for the id
// fails the way the real client does; the tracker then tries its binder client.
package oo0Oo0oO.oooo0o0o.ooOOOoOo.o00Oo0oo.ooOOOoOo.ooOOOoOo;

import android.content.Context;

import java.io.IOException;

public final class ooOOOoOo {

    private ooOOOoOo() {
    }

    public static AdIdInfo getAdIdInfo(Context context) throws IOException {
        throw new IOException("Google Play services not available");
    }

    public static final class AdIdInfo {
        public final String id;
        public final boolean limitAdTracking;

        public AdIdInfo(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }
    }
}
