package app.route.core.router

import com.alibaba.android.arouter.launcher.ARouter

/**
 * Holds the app's router (ARouter under the name the app start imports it by).
 */
object RouterHolder {

    object Router {
        @JvmStatic
        fun getInstance(): ARouter = ARouter.getInstance()
    }
}
