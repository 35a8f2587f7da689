package app.web.browser2

import com.tencent.smtt.sdk.QbSdk

/**
 * initX5Environment needs a callback; both results are ignored here.
 */
class EmptyPreInitCallback : QbSdk.PreInitCallback {
    override fun onCoreInitFinished() {
        // 核心库初始化完成，此处可记录日志
    }
    override fun onViewInitFinished(isX5: Boolean) {
        // WebView 初始化完成，传入 true 表示使用 X5 内核
    }
}
