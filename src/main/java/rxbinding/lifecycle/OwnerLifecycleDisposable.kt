/*
 * A LifecycleDisposable whose second constructor registers it to be disposed when the given owner
 * is destroyed.
 */
package rxbinding.lifecycle

import androidx.lifecycle.LifecycleOwner

class OwnerLifecycleDisposable : LifecycleDisposable<Any> {

    constructor() : super()

    constructor(lifecycleOwner: LifecycleOwner) : super() {
        lifecycleOwner.lifecycle.addObserver(DisposeOnDestroyObserver(this))
    }

    override fun getValue(): Any? {
        return 0
    }
}
