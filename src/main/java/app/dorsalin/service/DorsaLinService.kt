/*
 * Registers a ViewItem through the DRouter @Service annotation. Its name comes from a string
 * resource, its tag and description come from decoded strings, and its type, span size and
 * position are fixed integers.
 */
package app.dorsalin.service

import app.core2.AppHolder
import app.view.item.ViewItem
import com.didi.drouter.annotation.Service
import com.vg.nativecodec.NativeStringDecoder
import com.yzs.dorsalin.R
import app.strings.StringDecoder

@Service(function = [ViewItem::class])
class DorsaLinService : ViewItem {
    override fun getName(): String = AppHolder.application.resources.getString(R.string.yjn)
    override fun getTag(): String = StringDecoder.decode(byteArrayOf(), 119)

    override fun getDescription(): String = NativeStringDecoder.decode(byteArrayOf(), 62)

    override fun getType(): Int = 60009

    override fun getSpanSize(): Int = R.drawable.z6t

    override fun getPosition(): Int = R.drawable.at1
}
