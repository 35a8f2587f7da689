/*
 * Callback that copies the built component's fragment into a shared Ref, so a caller can read it
 * after handleResult runs.
 */
package app.ui.common2

import app.intent.deeplink.ComponentBuilder
import app.intent.deeplink.ResultCallback2
import kotlin.jvm.internal.Ref

class ValueRefSetter(val target: Ref.ObjectRef<Any?>) : ResultCallback2 {
    override fun handleResult(componentBuilder: ComponentBuilder) {
        target.element = componentBuilder.fragment
    }
}
