/*
 * Adapts a given ViewGroup to ItemModel without any Activity. It holds one value that hasValue
 * compares with equals.
 */
package app.target

import android.app.Activity
import android.view.ViewGroup
import app.target.api.ItemModel
import app.text.decode.StringDecoder

public class ViewGroupTarget(
        override val parent: ViewGroup
) : ItemModel {

    /**
     * Always null, because this target is built from a ViewGroup alone.
     */
    override val activity: Activity? get()=null;

    private var value: Any? = null

    override fun close() {
    }

    override fun hasValue(value: Any): Boolean = this.value == value

    override fun setValue(value: Any) {
        this.value = value
    }

    companion object {

        @JvmField
        val label = StringDecoder.decodeString(byteArrayOf(), 157);
    }
}
