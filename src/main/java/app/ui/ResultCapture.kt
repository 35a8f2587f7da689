/*
 * Copies a load result's fragment into a caller-owned reference for createFragment.
 */
package app.ui

import androidx.fragment.app.Fragment
import app.intent.deeplink.ComponentBuilder
import app.intent.deeplink.ResultCallback2
import kotlin.jvm.internal.Ref

class ResultCapture(private val result: Ref.ObjectRef<Fragment?>) : ResultCallback2 {
    override fun handleResult(componentBuilder: ComponentBuilder) {
        // A non-Fragment value throws ClassCastException here; null passes through.
        result.element = componentBuilder.fragment as Fragment?
    }
}
