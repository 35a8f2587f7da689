/*
 * Registers a ViewItem through the DRouter @Service annotation with a fixed type of 10086, a
 * localized name, a decoded description, and two drawable ids returned as span size and position.
 */
package app.service.impl

import app.core2.AppHolder
import app.view.item.ViewItem
import com.didi.drouter.annotation.Service
import com.vg.nativecodec.NativeStringDecoder
import com.yzs.dorsalin.R

@Service(function = [ViewItem::class])
class PrimaryBrowserService : ViewItem {

    /**
     * Differs from SecondaryBrowserService's type, 10088.
     */
    override fun getType(): Int = 10086

    override fun getName(): String = AppHolder.application.resources.getString(R.string.wyw)

    override fun getDescription(): String = NativeStringDecoder.decode(byteArrayOf(), 159)

    override fun getSpanSize(): Int = R.drawable.m9u

    override fun getPosition(): Int = R.drawable.ocx

    override fun getTag(): String = ""

    companion object {
        init {
            // 类初始化时解码一次，结果不使用
            NativeStringDecoder.decode(byteArrayOf(), 61)
        }
    }
}
