/*
 * Wraps a Context with the shared Router; navigateTo builds a Postcard for a path, applies the
 * caller's block, then navigates from the base context.
 */
package app.nav.fragment

import android.content.Context
import android.content.ContextWrapper
import app.router.Router
import com.alibaba.android.arouter.facade.Postcard

class ArouterContext(context: Context) : ContextWrapper(context) {
    val router: Router = Router.getInstance()

    fun navigateTo(path: String, block: Postcard.() -> Unit): Any? {
        return router.build(path).apply(block).navigation(baseContext)
    }
}
