package rxbinding.lifecycle

import androidx.lifecycle.LifecycleOwner

class OwnerLifecycleDisposable : LifecycleDisposable<Any?> {

    constructor()

    constructor(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(DisposeOnDestroyObserver(this))
    }

    override fun getValue(): Any? {
        return 0
    }
}
