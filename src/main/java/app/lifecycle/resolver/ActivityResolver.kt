package app.lifecycle.resolver

import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.LifecycleOwner

/** Finds the lifecycle owner (an activity) behind a context, through its context wrappers. */
object ActivityResolver {

    @JvmStatic
    fun resolveOwner(context: Context?): LifecycleOwner? {
        var current = context
        while (current != null) {
            if (current is LifecycleOwner) return current
            current = (current as? ContextWrapper)?.baseContext
        }
        return null
    }
}
