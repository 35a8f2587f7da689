/*
 * Registered through DRouter's @Service as a ViewItem, it supplies a name from string resources, a
 * fixed tag, description and type code, and drawable ids through getSpanSize and getPosition.
 */
package app.plugin.provider

import app.core2.AppHolder
import app.view.item.ViewItem
import com.didi.drouter.annotation.Service
import com.vg.nativecodec.cUJLUO
import com.yzs.dorsalin.R

@Service(function = [ViewItem::class])
class ToolService : ViewItem {
    override fun getName(): String {
            // Resolved on each call from AppHolder.application's resources.
            return AppHolder.application.resources.getString(R.string.zzo)
        }

    override fun getTag(): String = oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 60)

    override fun getDescription(): String = cUJLUO.ooOOOoOo(byteArrayOf(), 107)

    override fun getType(): Int = 11001

    // Drawable resource id
    override fun getSpanSize(): Int = R.drawable.fu1

    // Drawable resource id
    override fun getPosition(): Int = R.drawable.wlt

    companion object {
        /**
         * Runs once when the class is initialized; the returned value is discarded.
         */
        init {
            oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 134)
        }
    }
}
