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

    override val name: String
        get() {
            val application = AppHolder.application
            val resources = application.getResources()
            return resources.getString(R.string.lbc)
        }

    override val tag: String get() = "health_home"
    override val type: Int get() = 90501
    override val position: Int get() = R.drawable.tci
    override val spanSize: Int get() = R.drawable.cg7
    override val description: String get() = "/h5/health/01"
}
