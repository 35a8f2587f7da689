// Stand-in for the content SDK's factory of like animation helpers (relocated as
// dpsdk.lib.core.main.ui.widget.like.TouchHelperFactory): one helper per activity.
package dpsdk.lib.core.main.ui.widget.like;

import android.app.Activity;

public final class TouchHelperFactory {

    private TouchHelperFactory() {
    }

    public static TouchHelper create(Activity activity) {
        return new TouchHelper(activity);
    }
}
