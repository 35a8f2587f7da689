// Stand-in for the content SDK's (Pangrowth DP SDK) internal screen helper, seen by the news tab strip
// as sdk.dp.core.ui.common.utils.ScreenUtils: dp to px on the display's density.
package sdk.dp.core.ui.common.utils;

import android.content.res.Resources;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
