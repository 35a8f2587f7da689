/*
 * Finds the Activity that hosts the container view from its context, unwrapping one ContextWrapper
 * layer; deeper wrapping or a non-Activity context gives null.
 */
package ads.interstitial.lifecycle

import android.app.Activity
import android.content.ContextWrapper
import android.view.ViewGroup

class ViewActivityProvider(
    val container: ViewGroup
) : ActivityProvider {

    override fun getActivity(): Activity? {
        var context = container.context

        return when (context) {
            is Activity -> context
            is ContextWrapper -> context.baseContext as? Activity
            else -> null
        }
    }
}
