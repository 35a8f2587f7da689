/*
 * Provides a second DRouter-registered ViewItem with type 10088, a name from R.string.rhn, a
 * description decoded by NativeStringDecoder, and drawable ids returned as span size and position.
 */
package app.service.impl

import app.common.text.codec.decoder.StringDecoder
import app.core2.AppHolder
import app.view.item.ViewItem
import com.didi.drouter.annotation.Service
import com.vg.nativecodec.NativeStringDecoder
import com.yzs.dorsalin.R

@Service(function = [ViewItem::class])
class SecondaryBrowserService : ViewItem {

    override fun getType(): Int = 10088

    /**
     * Reads the string through the AppHolder.application resources on every call, so it resolves
     * against the configuration current at that time.
     */
    override fun getName(): String = AppHolder.application.resources.getString(R.string.rhn)

    override fun getDescription(): String = NativeStringDecoder.decode(byteArrayOf(), 100)

    override fun getSpanSize(): Int = R.drawable.e0g

    override fun getPosition(): Int = R.drawable.u3y

    override fun getTag(): String = ""

    companion object {
        init {
            // 类初始化时解码一次，结果不使用
            StringDecoder.decode(byteArrayOf(), 241)
        }
    }
}
