package app.routing

/**
 * ARouter under the name this module imports it by (the library was relocated in the build this
 * code comes from): paths go to the components ARouter has in its route table.
 */
typealias Router = com.alibaba.android.arouter.launcher.ARouter
