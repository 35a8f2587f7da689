/*
 * Registers a ViewItem service for the health home entry. The name is read from application string
 * resources on each call, while the tag, type, drawable ids and route path are fixed constants.
 */
package health.route.entry

import app.core2.AppHolder
import app.view.item.ViewItem
import com.didi.drouter.annotation.Service
import com.yzs.dorsalin.R

/**
 * 健康首页入口，以 [ViewItem] 服务形式注册。
 */
@Service(function = [ViewItem::class])
class HealthHomeEntry : ViewItem {

    override fun getName(): String {
            // The string is looked up on every call, so it follows the application's current
            // resources.
            val application = AppHolder.application
            val resources = application.getResources()
            return resources.getString(R.string.lbc)
        }

    override fun getTag(): String = "health_home"
    override fun getType(): Int = 90501
    override fun getPosition(): Int = R.drawable.tci
    override fun getSpanSize(): Int = R.drawable.cg7
    override fun getDescription(): String = "/h5/health/01"
}
