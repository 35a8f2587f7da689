package common.routing.core.api.launcher

/**
 * ARouter under the name this module imports it by (the library was relocated in the build this
 * code comes from): paths go to the components ARouter has in its route table.
 */
typealias RouterHolder = com.alibaba.android.arouter.launcher.ARouter
