/*
 * Registers a ListItem service whose label is the same health path that HealthHomeEntry returns.
 */
package health.route.provider

import app.view.item.ListItem
import com.didi.drouter.annotation.Service

/**
 * 以 [ListItem] 服务形式注册的健康页路由。
 */
@Service(function = [ListItem::class])
class HealthRouteProvider : ListItem {
    override fun getId(): Any = ""
    override fun getLabel(): String = "/h5/health/01"
}
