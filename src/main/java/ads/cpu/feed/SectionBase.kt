package ads.cpu.feed

import app.auth.login.FeedItem
import app.auth.login.NewsTab

/**
 * 板块数据基类
 * 所有板块类型的父类，保存板块通用属性
 */
open class SectionBase(open val key: String) {
    /** 板块包含的 Feed 项列表 */
    var items: List<FeedItem>? = null

    /** 板块标题 */
    var title: String = ""

    /** 板块配置信息（频道 Tab） */
    var extra: NewsTab? = null
}
