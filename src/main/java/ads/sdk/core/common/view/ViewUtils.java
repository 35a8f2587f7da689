/*
 * Detaches a view from its parent ViewGroup; a null view, or one with no ViewGroup parent, is left
 * alone.
 */
package ads.sdk.core.common.view;

import android.view.View;
import android.view.ViewGroup;

/** View helpers of the ad layer. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void removeView(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
