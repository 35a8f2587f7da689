/*
 * An ActivityProvider whose getActivity always returns null instead of an Activity.
 */
package ads.interstitial.lifecycle;

import android.app.Activity;

public final class EmptyActivityProvider implements ActivityProvider {
    @Override
    public Activity getActivity() {
        return null;
    }
}
