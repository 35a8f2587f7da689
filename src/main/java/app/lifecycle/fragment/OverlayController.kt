/*
 * Logger4 with Int results whose fallback result for an already-present tag is 0.
 */
package app.lifecycle.fragment

import androidx.lifecycle.LifecycleOwner

class OverlayController : Logger4<Int> {

    constructor() : super() {}

    constructor(owner: LifecycleOwner) : super(owner)

    override fun provideValue() = 0

}
