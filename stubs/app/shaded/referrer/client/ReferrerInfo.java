// Stand-in for the Play install-referrer library's details, which the project does not hold: the
// bundle of referrer fields.
package app.shaded.referrer.client;

import android.os.Bundle;

public class ReferrerInfo {
    public final Bundle bundle;

    public ReferrerInfo(Bundle bundle) {
        this.bundle = bundle;
    }
}
