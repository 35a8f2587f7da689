/*
 * Runs the given action on every resume unless the shared ObserverHolder is enabled, which
 * StateTrackingCallback sets after a load; other lifecycle events only call the defaults.
 */
package ads.interstitial.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ResumeObserver(
    private val state: ObserverHolder,
    private val onResumeAction: () -> Unit
) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // 已启动广告 → 不再触发
        if (state.enabled) return


        // Each resume that comes before any result starts another load.
        onResumeAction()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
