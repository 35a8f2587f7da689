package app.dorsalin.service

import app.core2.AppHolder
import app.view.item.ViewItem
import com.didi.drouter.annotation.Service
import com.vg.nativecodec.NativeStringDecoder
import com.yzs.dorsalin.R
import app.strings.StringDecoder

@Service(function = [ViewItem::class])
class DorsaLinService : ViewItem {
    override val name: String
        get() = AppHolder.application.resources.getString(R.string.yjn)
    override val tag: String
        get() = StringDecoder.decode(byteArrayOf(), 119)

    override val description: String
        get() = NativeStringDecoder.decode(byteArrayOf(), 62)

    override val type: Int
        get() = 60009

    override val spanSize: Int
        get() = R.drawable.z6t

    override val position: Int
        get()= R.drawable.at1
}
